package archer.client.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one short toast when run, and MessageUtils posts it to an activity's UI thread.
 */
final class ToastRunnable implements Runnable
{
    private final Context context;
    private final String message;

    ToastRunnable(final Context context, final String message)
    {
        this.context = context;
        this.message = message;
    }

    public final void run()
    {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
