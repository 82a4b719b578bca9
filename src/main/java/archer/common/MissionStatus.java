package archer.common;

/**
 * Lists the three states that Mission.getStatus can return.
 */
public enum MissionStatus {
	REACHTARGET, DOING, GOTBONUS
}
