/*
 * Shows one page in a WebView built in code, with RoutingWebViewClient given 1. As
 * MoreActivityTest checks, links stay in this view while popup links start another MoreActivity.
 * The starting intent must carry extras, because getExtras() is null otherwise and onCreate
 * throws.
 */
package com.cniapp.cni;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.web.MainWebChromeClient;
import app.web.RoutingWebViewClient;

/** Shows the page in the "url" extra, which popups of another page open. */
public final class MoreActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new RoutingWebViewClient(1, this));
        webView.setWebChromeClient(new MainWebChromeClient(this, 1));
        // RoutingWebViewClient puts the extra as a String or as a Uri: both print as the URL.
        webView.loadUrl(String.valueOf(getIntent().getExtras().get("url")));
    }
}
