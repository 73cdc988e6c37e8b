/*
 * Shows a native ad in a dialog that spans the full screen width with a transparent background.
 * onCreate inflates the activity_ad layout, resizes the window and starts an ad load. The load's
 * listener is given this dialog, so it can reach the public view fields. The system back key and
 * outside touches are both ignored, so closeAd is the only way out shown here; its View argument
 * is not used.
 */
package app.onair.handlers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrotix.onair.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

/* ==========================================================
Dialog
========================================================== */
public class ExitAdDialog extends AlertDialog {
    /**
     * Created anew in each onCreate, so a dialog created twice starts a second load rather than
     * reusing the first ad.
     */
    public NativeAd nativeAd;
    /**
     * These view fields are public so the AdLoadListener holding this dialog can fill and toggle
     * them; onCreate here assigns none of them, so they stay null until something else does.
     */
    public TextView finishView;
    public TextView cancelView;
    public ProgressBar spinner;
    public NativeAdLayout adContainer;
    public LinearLayout adView;
    public LinearLayout buttonLayout;

    /**
     * Closes through the parent's back handling, because this class's own override does nothing.
     */
    public void closeAd(View v) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {}

    public ExitAdDialog(Context context) {
        // Theme id 0 lets AlertDialog resolve its default dialog theme from the context.
        super(context, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the ad load starts, so its views exist when the listener's
        // callback arrives.
        setContentView(R.layout.activity_ad);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copies the current attributes first, so only width and height change.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setAttributes(params);
        // Touches outside do not dismiss it either.
        this.setCanceledOnTouchOutside(false);

        nativeAd = new NativeAd(getContext(), "YOUR_NATIVE_AD_PLACEMENT_ID");
        // Views are filled in by AdLoadListener once loading succeeds; a failure ends the process.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new AdLoadListener(this)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
    }
}
