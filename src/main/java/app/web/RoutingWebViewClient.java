/*
 * WebViewClient whose behaviour is chosen by kind, with target read differently per kind. Kind 0
 * parses each navigated URL and passes it to handleUrl, which either fires an ACTION_VIEW intent
 * from the activity or loads the URL in the same WebView; it also cancels loads that hit a
 * certificate error. Kind 1 reloads request URLs in place, and kind 2 starts a new MoreActivity
 * carrying the URL in the "url" extra.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cniapp.cni.MainActivity;
import com.cniapp.cni.MoreActivity;

import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

// kind 0: main page client, target is the MainActivity;
// kind 1: loads every requested URL in the same WebView;
// kind 2: opens requested URLs in a new MoreActivity.
public final class RoutingWebViewClient extends WebViewClient {
    /**
     * Fixed at construction; in the request overload any value other than 0 and 1 takes the
     * MoreActivity branch, while the String overload sends everything except 0 and 2 to super.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: a MainActivity for kind 0, a MainWebChromeClient whose
     * host is a MoreActivity for kind 2, or a ClassCastException is thrown when a link is
     * followed.
     */
    public final Object target;

    public RoutingWebViewClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Messenger and share links go to an external app; everything else stays in the WebView.
    public final void handleUrl(Uri uri, WebView webView) {
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
        // These are plain substring tests on the whole URL, so a match anywhere counts, e.g. "wt="
        // in a query string sends the link out just as a host match does.
        if (StringUtils.contains(uriString, "line.me") || StringUtils.contains(uriString, "wa.me") || StringUtils.contains(uriString, "t.me") || StringUtils.contains(uriString, "tg://res") || StringUtils.contains(uriString, "vm.th") || StringUtils.contains(uriString, "wt=")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                ((MainActivity) target).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link: the current page stays.
            }
            // The WebView does not load the link whether or not an app handled the intent.
            return;
        }
        // The callers return true after this, so this explicit load is the only load of the URL.
        webView.loadUrl(uriString);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Kind 1 has no branch in this String overload and falls to super.
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            Intrinsics.checkNotNullParameter(str, "url");
            Uri uri = Uri.parse(str);
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            handleUrl(uri, webView);
            // Returning true tells the WebView the callback has taken over this navigation.
            return true;
        }
        if (kind == 2) {
            Log.e("MainActivity", "shouldOverrideUrlLoading: " + str);
            MoreActivity moreActivity = (MoreActivity) ((MainWebChromeClient) target).host;
            // The URL is passed as a String extra here, whereas the request overload passes a Uri.
            moreActivity.startActivity(new Intent(moreActivity, MoreActivity.class).putExtra("url", str));
            return true;
        }
        // Reached for kind 1 and any kind other than 0 and 2.
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            Uri url = webResourceRequest.getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "uri");
            handleUrl(url, webView);
            return true;
        }
        // The same WebView loads the URL, so navigation stays in place.
        if (kind == 1) {
            webView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
        // Every kind other than 0 and 1 ends here.
        MoreActivity moreActivity = (MoreActivity) ((MainWebChromeClient) this.target).host;
        // putExtra with a Uri stores it as a Parcelable, unlike the String extra in the other
        // overload.
        moreActivity.startActivity(new Intent(moreActivity, MoreActivity.class).putExtra("url", webResourceRequest.getUrl()));
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(sslErrorHandler, "sslErrorHandler");
            // Cancelling aborts the load on any certificate error instead of continuing with the
            // response.
            sslErrorHandler.cancel();
            return;
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
