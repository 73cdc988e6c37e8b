/*
 * A dialog button handler that ends the given MainActivity whichever button was pressed; the
 * dialog and button index are ignored.
 */
package app.onair.handlers;

import android.content.DialogInterface;

import com.obrotix.onair.MainActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    public FinishDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
