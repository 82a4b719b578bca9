/*
 * Sorts the activity's tasks, then builds a new adapter over them and sets it on the list view, so
 * the list shows them sorted.
 */
package talmelin.gamehd;

import app.ui.adapter.DailyTaskAdapter;

final class RefreshTaskListRunnable implements Runnable {
	final DailyTaskActivity activity;
	RefreshTaskListRunnable(DailyTaskActivity dailyTaskActivity) {
		this.activity = dailyTaskActivity;
	}

	@Override
	public final void run() {
		DailyTaskActivity.sortTasks(activity);
		activity.adapter = new DailyTaskAdapter(activity, activity.tasks);
		activity.listView.setAdapter(activity.adapter);
	}
}
