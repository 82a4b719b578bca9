/*
 * Lists the outcomes that an activation attempt can report, as plain constants.
 */
package archer.common;

public enum ActivationResult {
	Success,
	Used,
	Expired,
	Locked,
	NotActivated,
	WrongFormat,
	Unavailable,
	UndefineError;
}
