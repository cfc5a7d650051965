/*
 * Runs MainActivity under Robolectric and checks its behaviour through shadows. start() launches
 * the activity from the package's launch intent. Each test then drives the web view's clients or
 * the welcome dialog directly and reads back loaded URLs, started intents, toasts and dialog
 * state. request and openPopup are static so that MoreActivityTest can reuse them. Started intents
 * are taken from the shadow one at a time in order, so each test consumes exactly the intents it
 * caused.
 */
package com.cniapp.cni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cniapp.uyyy.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    /**
     * Read back from the web view's shadow because the activity keeps no field for its chrome
     * client.
     */
    private WebChromeClient chromeClient;

    /** Starts MainActivity as the launcher does, from the package's launch intent. */
    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cniapp.uyyy");
        // Fails early if the manifest's launcher entry does not resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the home page is loaded
        // and the dialog shown before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        webView = activity.getBinding().webView;
        chromeClient = shadowOf(webView).getWebChromeClient();
    }

    /**
     * Every proxied method answers with the parsed Uri, so the code under test may call only
     * getUrl. A method with another return type, such as isForMainFrame, would throw
     * ClassCastException.
     */
    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    /**
     * Simulates a page opening a window. onCreateWindow must accept it by returning true and put
     * the new WebView into the transport, which is then read back.
     */
    static WebView openPopup(WebChromeClient chromeClient, WebView opener) {
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        assertTrue(chromeClient.onCreateWindow(opener, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        return transport.getWebView();
    }

    @Test
    public void startShowsLayoutAndLoadsHomePage() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root must be the single view under the content frame, which shows that
        // setContentView received getBinding's root.
        assertSame(activity.getBinding().root, content.getChildAt(0));
        assertEquals(activity.getString(R.string.home_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void welcomeDialogToastsFinishesAndKeepsOnBack() {
        // The latest dialog is the welcome dialog shown in onCreate.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = activity.getString(R.string.welcome_text);
        assertEquals(text, shadowOf(dialog).getMessage());

        // A full Back press, down then up; the dialog must still be showing afterwards, so
        // BackKeyListener has to consume both events.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks reach their listeners through a Handler message, so the main looper
        // is idled before the effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // The positive button only toasts; the activity must keep running.
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messengerLinksGoOutAndOthersStayInWebView() {
        for (String link : new String[]{"https://line.me/ti/p/a", "https://wa.me/1", "https://t.me/a",
                "tg://resolve?domain=a", "https://vm.th/a", "https://example.org/?wt=1"}) {
            assertTrue(activity.webViewClient.shouldOverrideUrlLoading(webView, link));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
        // A local link also returns true but is loaded into the same web view, through both the
        // String and the request overloads, and starts no activity.
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(webView, "http://localhost:8080/a"));
        assertEquals("http://localhost:8080/a", shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(webView, request("http://localhost:8080/b")));
        assertEquals("http://localhost:8080/b", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The client must still return true and leave the web view on
        // its last page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(webView, "tg://resolve?domain=a"));
        assertEquals("http://localhost:8080/b", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sslErrorIsCancelled() {
        // An array so that the anonymous handler can set the flag. The SslError argument is null,
        // so the client must cancel without reading it.
        boolean[] cancelled = {false};
        activity.webViewClient.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void progressBarShowsProgressAndHidesAtHundred() {
        ProgressBar bar = activity.getBinding().progressBar;
        // Below 100 the bar shows that exact progress; at 100 it must be GONE.
        chromeClient.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chromeClient.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void popupGetsMainWebViewClient() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportMultipleWindows());
        // The popup must carry the same client instance, so its links follow the main page's
        // routing.
        WebView popup = openPopup(chromeClient, webView);
        assertSame(activity.webViewClient, shadowOf(popup).getWebViewClient());
    }

    @Test
    public void fileChooserResultReachesPageCallback() {
        // Collects every value passed to the page callback, including null.
        List<Uri[]> received = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/1");

        assertTrue(chromeClient.onShowFileChooser(webView, received::add, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(activity.fileChooserRequestCode, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A picked Uri must arrive as a one-element array, after which the activity has dropped
        // the callback.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertNull(activity.filePathCallback);

        // A second chooser followed by a cancel: the callback's second value must be null, not an
        // empty array.
        chromeClient.onShowFileChooser(webView, received::add, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }
}
