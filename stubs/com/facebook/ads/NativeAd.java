// Stand-in for Facebook's ad SDK NativeAd: loading at once reports an ad with empty texts; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Tells the listener, synchronously, that this ad has loaded.
     */
    public void loadAd(LoadAdConfig config) {
        // Reports before returning, unlike the SDK, which loads over the network and reports later
        // or calls onError.
        if (!destroyed && config.listener != null) {
            config.listener.onAdLoaded(this);
        }
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Does nothing, unlike the SDK, which sets up click and impression tracking.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The load configuration and its own builder.
     */
    public static final class LoadAdConfig {
        private NativeAdListener listener;

        private LoadAdConfig() {
        }

        public LoadAdConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
