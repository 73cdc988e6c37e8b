// Stand-in for ExoPlayer's AspectRatioFrameLayout: only its resize-mode constant (fill is the literal 3).
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;

    private AspectRatioFrameLayout() {
    }
}
