/*
 * Callback that receives the new checked state of the avoid-invite checkbox.
 */
package app.dialog;

public interface AvoidInviteListener {
	void onAvoidInviteChanged(boolean avoidInvite);
}
