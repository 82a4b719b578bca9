package archer.common;

// reasons for leaving a game
public enum KickReason {
	/**
	 * Reasons a player leaves a game, either by choice or by removal.
	 */
	PLAYER_LEAVE_GAME,
	OWNER_KICK,
	RUN_OUT_OF_CASH_KICK,
	TIME_OUT_KICK,
	UNREADY_TIMEOUT,
	LOW_CASH;
}
