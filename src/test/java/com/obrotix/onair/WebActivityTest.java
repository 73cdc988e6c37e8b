/*
 * Builds WebActivity with only a channel_url extra and checks, through the WebView shadow, that
 * the page loads with JavaScript on. It also checks that a followed link is taken by the
 * activity's own client and loaded into the same view, and that back finishes the activity.
 */
package com.obrotix.onair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Loads channel_url with JavaScript on, keeps a link inside, and back leaves. */
    @Test
    public void loadsPageKeepsLinksAndLeaves() {
        String page = "http://127.0.0.1:8765/web/live";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("channel_url", page)).setup().get();
        ShadowWebView view = shadowOf(web.mWebView);
        assertEquals(page, view.getLastLoadedUrl());
        assertTrue(web.mWebView.getSettings().getJavaScriptEnabled());
        // Returning true from shouldOverrideUrlLoading means the client handles the link itself,
        // and the next line shows it loaded the link into the same WebView.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(web.mWebView, page + "/2"));
        assertEquals(page + "/2", view.getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
