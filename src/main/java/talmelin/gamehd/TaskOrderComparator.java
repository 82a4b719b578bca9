package talmelin.gamehd;

import archer.common.Mission;

import java.util.Comparator;

final class TaskOrderComparator implements Comparator<Mission> {
	final DailyTaskActivity activity;

	TaskOrderComparator(DailyTaskActivity dailyTaskActivity) {
		activity = dailyTaskActivity;
	}

	@Override
	public final int compare(Mission first, Mission second) {
		// A lower status ordinal sorts first. Equal statuses compare as 0.
		return Integer.compare((first).getStatus().ordinal(), (second)
				.getStatus().ordinal());
	}
}
