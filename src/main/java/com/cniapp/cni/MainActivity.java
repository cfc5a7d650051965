/*
 * Hosts the app's main web view. onCreate inflates the layout through getBinding, attaches
 * RoutingWebViewClient and MainWebChromeClient, loads the home URL and shows a welcome dialog. The
 * chrome client is given this activity and parks a page's file-upload callback in
 * filePathCallback. onActivityResult answers that callback with the chooser's result and then
 * clears it. getBinding inflates lazily, so views must be reached through it rather than by
 * findViewById before the first call.
 */
package com.cniapp.cni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cniapp.uyyy.R;

import app.web.BackKeyListener;
import app.web.FinishOnClickListener;
import app.web.MainLayoutBinder;
import app.web.MainWebChromeClient;
import app.web.RoutingWebViewClient;
import app.web.ToastOnClickListener;
import binding.MainBinding;
import common.WelcomeMessage;

public final class MainActivity extends Activity {
    /**
     * Kept in a field so that popups opened from this page get this same instance, as
     * popupGetsMainWebViewClient checks.
     */
    public final RoutingWebViewClient webViewClient = new RoutingWebViewClient(0, this);
    /**
     * Set only while a page's file chooser is open and null otherwise; onActivityResult ignores
     * results while it is null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The chooser is started with this code, and onActivityResult matches on it.
     */
    public final int fileChooserRequestCode = 1;
    private MainBinding binding;

    /**
     * Inflates on the first call and returns the cached binding afterwards, so onCreate and the
     * tests see the same views.
     */
    public final MainBinding getBinding() {
        if (binding == null) {
            binding = new MainLayoutBinder(this).inflateBinding();
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        WebView webView = getBinding().webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without multiple windows the chrome client's onCreateWindow is never called.
        settings.setSupportMultipleWindows(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new MainWebChromeClient(this, 0));
        webView.loadUrl(getString(R.string.home_url));

        // The positive button toasts this text, the negative button finishes the activity, and
        // BackKeyListener keeps the dialog open on Back, as
        // welcomeDialogToastsFinishesAndKeepsOnBack checks.
        WelcomeMessage welcomeMessage = new WelcomeMessage(getString(R.string.welcome_text));
        new AlertDialog.Builder(this)
                .setMessage(welcomeMessage.text)
                .setPositiveButton(R.string.welcome_ok, new ToastOnClickListener(this, welcomeMessage))
                .setNegativeButton(R.string.welcome_exit, new FinishOnClickListener(this))
                .setOnKeyListener(new BackKeyListener())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code reach only super.
        if (requestCode == fileChooserRequestCode && filePathCallback != null) {
            // The picked Uri, or null when the chooser was cancelled.
            Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so that a later result cannot reach a callback that has already been
            // answered; a WebView file callback takes exactly one value.
            filePathCallback = null;
        }
    }
}
