// Stands in for AppCompat's AlertDialog (obfuscated b.b.c.d) and its Builder d.a_2, on the platform AlertDialog.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class d extends AlertDialog {
    public d(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder: title, message and cancelable are set through a. */
    public static class a_2 {
        public final Params a;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            a = new Params(context);
        }

        public a_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = a.a.getText(textId);
            positiveListener = listener;
            return this;
        }

        public a_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = a.a.getText(textId);
            negativeListener = listener;
            return this;
        }

        public d create() {
            d dialog = new d(a.a, 0);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setCancelable(a.k);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }

        /** AlertParams: context a, title d, message f, cancelable k. */
        public static class Params {
            public final Context a;
            public CharSequence d;
            public CharSequence f;
            public boolean k = true;

            Params(Context context) {
                a = context;
            }
        }
    }
}
