/*
 * Handles a tap on a daily task's bonus button by scheduling a BonusSendTask for the task id fixed
 * when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

import archer.client.utils.ClientUtils;

final class DailyTaskClickListener implements View.OnClickListener {
	final DailyTaskAdapter adapter;
	private final byte taskId;

	DailyTaskClickListener(DailyTaskAdapter adapter, byte taskId) {
		this.adapter = adapter;
		this.taskId = taskId;
	}

	public void onClick(View view) {
		ClientUtils.runOnGameActivity(view, new BonusSendTask(this, taskId));
	}

}
