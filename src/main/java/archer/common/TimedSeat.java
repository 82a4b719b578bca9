/*
 * Seat copy carrying a duration in milliseconds that it renders as days, hours and minutes.
 */
package archer.common;

public final class TimedSeat extends Seat{

	private long duration;
	
	/**
	 * Copies every seat field except ready, which starts false.
	 */
	public TimedSeat(Seat seat){
		super(seat.getPlayerName(), seat.getChips(), seat.getLevel());
		super.setSeatIndex(seat.getSeatIndex());
		super.setTable(seat.getTable());
		super.setAvatarUrl(seat.getAvatarUrl());
		super.setDisplayName(seat.getDisplayName());
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final String formatDuration() {
		// E.g. 90061000 ms gives "1 ngày 1 giờ 1 phút " with a trailing space; seconds are dropped
		// and zero parts omitted, so under a minute yields an empty string.
		long day = duration / (24 * 3600 * 1000);
		long tmpInt = duration - day * (24 * 3600 * 1000);
		long hour = tmpInt / (3600 * 1000);
		tmpInt = tmpInt - hour * (3600 * 1000);
		long minute = tmpInt / (60 * 1000);
		StringBuilder builder = new StringBuilder();
		if(day > 0){
			builder.append(day + " ngày ");
		}
		if(hour >0){
			builder.append(hour + " giờ ");
		}
		if(minute >0){
			builder.append(minute + " phút ");
		}
		return builder.toString();
	}
}
