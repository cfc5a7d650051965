/*
 * Starts MoreActivity with different url extras and checks what its WebView loads and what its
 * clients do with links. The WebView is found as the content frame's only child, since the
 * activity keeps no field for it. The popup and request helpers come from MainActivityTest.
 */
package com.cniapp.cni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * Each call builds a fresh activity, and its intent must carry a url extra or onCreate fails.
     */
    private static WebView start(Intent intent) {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loadsUrlExtraGivenAsStringOrUri() {
        // String and Uri extras must both reach loadUrl as the plain URL text, which
        // String.valueOf gives for a Uri.
        WebView fromString = start(new Intent().putExtra("url", "http://localhost:8080/s"));
        assertEquals("http://localhost:8080/s", shadowOf(fromString).getLastLoadedUrl());
        WebView fromUri = start(new Intent().putExtra("url", Uri.parse("http://localhost:8080/u")));
        assertEquals("http://localhost:8080/u", shadowOf(fromUri).getLastLoadedUrl());
    }

    @Test
    public void linksLoadInSameWebView() {
        WebView webView = start(new Intent().putExtra("url", "http://localhost:8080/"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // In the page's own WebView, a link is overridden and loaded in place rather than starting
        // an activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, MainActivityTest.request("http://localhost:8080/next")));
        assertEquals("http://localhost:8080/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void popupLinksStartNewMoreActivity() {
        WebView webView = start(new Intent().putExtra("url", "http://localhost:8080/"));
        WebView popup = MainActivityTest.openPopup(shadowOf(webView).getWebChromeClient(), webView);
        WebViewClient popupClient = shadowOf(popup).getWebViewClient();
        // The WebView's context is the activity itself, which gives access to its shadow's started
        // intents.
        MoreActivity activity = (MoreActivity) webView.getContext();

        // In a popup, a String link starts a new MoreActivity with the URL as a String extra
        // instead of loading it.
        assertTrue(popupClient.shouldOverrideUrlLoading(popup, "http://localhost:8080/p"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8080/p", started.getStringExtra("url"));

        assertTrue(popupClient.shouldOverrideUrlLoading(popup, MainActivityTest.request("http://localhost:8080/q")));
        started = shadowOf(activity).getNextStartedActivity();
        // A request link puts the URL in as a Uri extra instead, which is why MoreActivity reads
        // the extra with get rather than getStringExtra.
        assertEquals(Uri.parse("http://localhost:8080/q"), started.getParcelableExtra("url"));
    }
}
