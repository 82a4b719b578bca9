/*
 * Shows short toast messages for plain text, string resources and numeric table-join error codes.
 * Each path ends in showMessageIfBackground, which first checks which task is on top. When an
 * Activity is available, the toast is posted to its UI thread.
 */
package archer.client.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class MessageUtils
{
    /**
     * The toast appears only when this package's task is the top one or the task list is empty. An
     * Activity context posts it through runOnUiThread, and any other context shows it on the
     * calling thread.
     */
    public static void showMessageIfBackground(final Context context, final String message)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        // true when another package's task is in front
        boolean running = (!taskInfo.isEmpty() && 
                !taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName()));
        if (!running)
        {
            if (context instanceof Activity)
            {
                final Activity activity = (Activity) context;
                activity.runOnUiThread(new ToastRunnable(context, message));
            }
            else
            {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    public static void showMessage(final Context context, final int resId)
    {
        String message = context.getResources().getString(resId);
        showMessageIfBackground(context, message);
    }
    
    /**
     * Codes without a case pass an empty message on. The dai gia and VIP messages get the fixed
     * amounts 100000 and 200000 inserted into their patterns.
     */
    public static void showGameError(final Context context, final int errorCode)
    {
        String message = "";
        switch (errorCode)
        {
            case 0x01:
                message = context.getResources().getString(R.string.msg_table_is_full);
                break;
            case 0x02:
                message = context.getResources().getString(R.string.msg_player_has_not_enough_money);
                break;
            case 0x04:
                message = context.getResources().getString(R.string.msg_table_password_is_not_correct);
                break;
            case 0x05:
                message = String.format(context.getResources().getString(R.string.msg_do_not_have_enough_money_to_join_daigia_room), 100000);
                break;
            case 0x06:
                message = String.format(context.getResources().getString(R.string.msg_do_not_have_enough_money_to_join_vip_room), 200000);
                break;
            case 0x07:
                message = context.getResources().getString(R.string.msg_do_not_have_vip_card_to_join_vip_room);
                break;
        }
        showMessageIfBackground(context, message);
    }
}
