// Stands in for AppCompat's AlertDialog and its Builder, on the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Title, message and cancelable are set through P. */
    public static class Builder {
        public final AlertParams P;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            P = new AlertParams(context);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = P.mContext.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = P.mContext.getText(textId);
            negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            // Both buttons are set even when never given, with null text and listener, while
            // AppCompat's Builder adds only the buttons that were given.
            AlertDialog dialog = new AlertDialog(P.mContext, 0);
            dialog.setTitle(P.mTitle);
            dialog.setMessage(P.mMessage);
            dialog.setCancelable(P.mCancelable);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }

    /** Stands in for AlertController.AlertParams. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;

        AlertParams(Context context) {
            mContext = context;
        }
    }
}
