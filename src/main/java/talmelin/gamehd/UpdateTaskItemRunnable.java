/*
 * Carries one task's update and applies it to the activity's adapter when run.
 */
package talmelin.gamehd;

final class UpdateTaskItemRunnable implements Runnable {
	final DailyTaskActivity activity;

	private final byte type, state;
	
	private final boolean claimable;
	
	private final int taskId, progress, target, reward;
	private final String title;
	
	UpdateTaskItemRunnable(DailyTaskActivity dailyTaskActivity, byte type, int taskId, byte status, int progress, int target, int reward, boolean claimable, String title) {
		this.activity = dailyTaskActivity;
		this.type = type;
		this.taskId = taskId;
		this.state = status;
		this.progress = progress;
		this.target = target;
		this.reward = reward;
		this.claimable = claimable;
		this.title = title;
	}

	@Override
	public final void run() {
		// The adapter must exist by the time this runs; all eight values pass to completeTask in
		// the same order the constructor took them.
		activity.adapter.completeTask(type, taskId, state, progress, target, reward, claimable, title);
	}
}
