/*
 * Shows a web page in a WebView with JavaScript enabled. The URL comes from the "channel_url"
 * extra of the starting intent. Back calls ExitHelper.onExit and then finishes. Links followed
 * inside the page are loaded in the same view.
 */
package com.obrotix.onair;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {
    public String channelUrl = null;
    public WebView mWebView;

    @Override
    public void onBackPressed() {
        ExitHelper.onExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        channelUrl = intent.getStringExtra("channel_url");
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadUrl(channelUrl);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new UrlLoadingClient());
    }

    // Keeps every navigation inside this WebView
    public class UrlLoadingClient extends WebViewClient {

        /**
         * Loading the URL here and returning true keeps each navigation in this WebView rather
         * than handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
