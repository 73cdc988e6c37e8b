/*
 * Click handler that destroys the owning dialog's native ad and then ends the whole process with
 * exit code 0.
 */
package app.onair.handlers;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final ExitAdDialog owner;

    public ExitClickListener(ExitAdDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.nativeAd.destroy();
        System.exit(0);
    }
}
