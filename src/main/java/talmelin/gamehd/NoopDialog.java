/*
 * A progress-wait dialog whose show and dismiss do nothing, so it can stand wherever a wait dialog
 * is expected without anything appearing.
 */
package talmelin.gamehd;

import android.app.Activity;

import app.dialog.ProgressWaitDialog;

final class NoopDialog 
    extends ProgressWaitDialog 
{
    public NoopDialog(Activity activity) {
        super(activity, false);
    }

    @Override
    public final void show() {
        
    }
    
    @Override
    public final void dismiss() {
        
    }
}
