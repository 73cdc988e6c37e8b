/*
 * Fills the exit dialog with a loaded native ad and wires its buttons. When the host's nativeAd
 * finishes loading, onAdLoaded looks up the dialog's views and stores them back on the host. It
 * then inflates the ad layout into the container, copies the ad's text into it and registers the
 * clickable views. Last, it swaps the spinner for the button row. On an ad error the ad is
 * destroyed and the process exits.
 */
package app.onair.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrotix.onair.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

/* ==========================================================
Listener
========================================================== */
public class AdLoadListener implements NativeAdListener {

    /**
     * Dialog that owns the native ad and receives the views looked up in onAdLoaded.
     */
    public final ExitAdDialog host;

    public void onAdLoaded(Ad ad) {
        // Ignores a callback for any ad other than the one the host currently holds, so a replaced
        // or stale request cannot fill the dialog.
        if (host.nativeAd == null || host.nativeAd != ad) {
            return;
        }

        // Create native UI using the ad metadata.
        host.adContainer = host.findViewById(R.id.native_ad_container);
        host.spinner = host.findViewById(R.id.layout_spin);
        host.buttonLayout = host.findViewById(R.id.layout_btn);
        host.finishView = host.findViewById(R.id.tv_finish);
        host.cancelView = host.findViewById(R.id.cancel);

        host.finishView.setOnClickListener(new ExitClickListener(host));

        host.cancelView.setOnClickListener((View v) -> {host.closeAd(v);});

        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added on the next line; without that add the ad is never shown.
        host.adView = (LinearLayout) inflater.inflate(R.layout.native_ads, host.adContainer, false);
        host.adContainer.addView(host.adView);

        MediaView nativeAdIcon = host.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = host.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = host.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = host.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = host.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = host.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = host.adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(host.nativeAd.getAdvertiserName());
        nativeAdBody.setText(host.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(host.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(host.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(host.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(host.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the body and social text
        // are not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        host.nativeAd.registerViewForInteraction(
                host.adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // The finish and cancel buttons become visible here, only after the ad views are filled
        // and registered.
        host.spinner.setVisibility(View.GONE);
        host.buttonLayout.setVisibility(View.VISIBLE);
    }

    public void onAdClicked(Ad ad) {

    }

    public void onError(Ad ad, AdError error) {
        host.nativeAd.destroy();
        System.exit(0);
    }

    public void onLoggingImpression(Ad ad) {

    }

    public void onMediaDownloaded(Ad ad) {

    }

    public AdLoadListener(ExitAdDialog dialog) {
        host = dialog;
    }
}
