/*
 * Opens the system share sheet with the app's store page address as plain text and a Korean title,
 * letting the user pick the target app.
 */
package app.onair.handlers;

import android.content.Intent;
import android.view.View;

import com.obrotix.onair.MainActivity;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.obrotix.onair");
        intent.putExtra("android.intent.extra.TITLE", "온에어티비");
        intent.setType("text/plain");
        // Wrapping the intent in a chooser makes the picker appear each time instead of reusing a
        // default app.
        activity.startActivity(Intent.createChooser(intent, "공유할 앱을 선택하세요."));
    }
}
