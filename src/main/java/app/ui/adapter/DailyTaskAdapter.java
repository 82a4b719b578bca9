/*
 * Shows the player's daily missions, one row per Mission, with its reward, its progress and a
 * status-dependent control. Each row's bonus button gets a DailyTaskClickListener that sends the
 * claim for that mission. When the claim result comes back, completeTask updates the matching
 * Mission in the shared list and calls notifyDataSetChanged, which rebinds the rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.Mission;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class DailyTaskAdapter extends BaseAdapter {
	private Context context;
	private List<Mission> tasks;
	private LayoutInflater inflater;

	public DailyTaskAdapter(Context context, List<Mission> tasks) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tasks = tasks;
	}

	public int getCount() {
		return tasks.size();
	}

	public Object getItem(int position) {
		return tasks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a row only when there is no recycled view, caching the views in a DailyTaskHolder
	 * kept in the view's tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		DailyTaskHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.daily_task_item, null);
			holder = new DailyTaskHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_dailytask_name);
			holder.bonus = (TextView) convertView
					.findViewById(R.id.tv_dailytask_bonus);
			holder.currentResult = (TextView) convertView
					.findViewById(R.id.tv_dailytask_currentresult);
			holder.getBonusButton = (Button) convertView
					.findViewById(R.id.btn_dailytask_getbonus);
			holder.completedLabel = (TextView) convertView
					.findViewById(R.id.tv_dailytask_completed);
			holder.doingLabel = (TextView) convertView
					.findViewById(R.id.tv_dailytask_doing);
			holder.icon = convertView.findViewById(R.id.img_dailytask);
			// Stores the layout's original icon under the img_dailytask key, so a recycled row
			// that last showed the got-bonus image can restore it for REACHTARGET or DOING.
			convertView.setTag(R.id.img_dailytask, holder.icon.getDrawable());
			convertView.setTag(holder);
		} else
			holder = (DailyTaskHolder) convertView.getTag();

		Mission task = tasks.get(position);
		holder.title.setText(task.getTypeName());
		String amc = String.valueOf(task.getProgress());
		// Html.fromHtml renders the font tag, so the amount shows in yellow; the value is
		// getProgress, not a count.
		String str1 = String.format(
				"Mức thưởng: <font color=\"yellow\"> %s$ </font>", amc);
		holder.bonus.setText(Html.fromHtml(str1));
		String str2 = String.format(
				"Đã thực hiện: <font color=\"yellow\"> %d / %d </font>",
				task.getCurrent(), task.getTarget());
		holder.currentResult.setText(Html.fromHtml(str2));

		// Exactly one of the button, the completed label and the doing label is left visible per
		// status; a status not listed here leaves whatever the recycled row last showed.
		switch (task.getStatus()) {
		case REACHTARGET:
			holder.icon.setImageDrawable((Drawable) convertView.getTag(R.id.img_dailytask));
			holder.getBonusButton.setVisibility(View.VISIBLE);
			holder.completedLabel.setVisibility(View.INVISIBLE);
			holder.doingLabel.setVisibility(View.INVISIBLE);
			break;
		case DOING:
			holder.icon.setImageDrawable((Drawable) convertView.getTag(R.id.img_dailytask));
			holder.doingLabel.setVisibility(View.VISIBLE);
			holder.getBonusButton.setVisibility(View.INVISIBLE);
			holder.completedLabel.setVisibility(View.INVISIBLE);
			break;
		case GOTBONUS:
			holder.completedLabel.setVisibility(View.VISIBLE);
			holder.doingLabel.setVisibility(View.INVISIBLE);
			holder.getBonusButton.setVisibility(View.INVISIBLE);
			holder.icon.setImageResource(R.drawable.daily_task_gotbonus);
			break;
		}
		// A new listener is attached on every bind, so a recycled button always claims the task id
		// of the row it now shows.
		final byte taskId = task.getType();
		holder.getBonusButton.setOnClickListener(new DailyTaskClickListener(
				this, taskId));

		return convertView;
	}

	/**
	 * Looks up the first mission whose type equals taskId; if there is none, nothing happens and
	 * no dialog appears. With autoReward, the mission is only marked as rewarded. Otherwise the
	 * same Mission object is reused for the next task: its type, progress, target, current count
	 * and title are replaced, and the got-bonus flag is set to false. For example, newTaskId 5,
	 * total 10 and numTimesLeft 0 make the row read 0 / 10 under the new title.
	 */
	public void completeTask(byte taskId, int moneyGift, byte newTaskId, int progressLeft, int total, int numTimesLeft, boolean autoReward, String newTitle) {
		Mission currentTask = null;
		if(tasks!=null && tasks.size()>0){
			for(Mission task : tasks){
				if(task.getType() == taskId){
					currentTask = task;
					break;
				}
			}
		}
		if (currentTask != null) {
			if (autoReward) {
				currentTask.setGotBonus(true);
				String message = String
						.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", moneyGift);
				ClientUtils.showConfirmDialog(context, message);
				notifyDataSetChanged();
			} else {
				String message = String
						.format("Chúc mừng bạn đã hoàn thành nhiệm vụ. Bạn vừa được thưởng %d xu", moneyGift);
				ClientUtils.showConfirmDialog(context, message);
				currentTask.setType(newTaskId);
				currentTask.setProgress(progressLeft);
				currentTask.setTarget(total);
				currentTask.setCurrent(numTimesLeft);
				currentTask.setTitle(newTitle);
				currentTask.setGotBonus(autoReward);
				notifyDataSetChanged();
			}
		}
	}
}
