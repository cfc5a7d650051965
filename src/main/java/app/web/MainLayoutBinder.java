/*
 * Inflates activity_main for a MainActivity and wraps its root, progress bar and web view in a
 * MainBinding, throwing with the missing view's resource name if either child is absent. toString
 * reports this class's first generic interface as text.
 */
package app.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cniapp.cni.MainActivity;
import com.cniapp.uyyy.R;

import java.io.Serializable;

import viewutil.ViewLookup;
import binding.MainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainLayoutBinder implements Serializable {

    public final MainActivity activity;

    /**
     * The first declared interface is taken; this class declares only Serializable, so that is the
     * one described.
     */
    public final String lambdaDescription() {
        String str = MainLayoutBinder.class.getGenericInterfaces()[0].toString();
        if (str.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so only that prefix is dropped, e.g.
            // "kotlin.jvm.functions.Function0<...>" becomes "Function0<...>".
            str = str.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(str, "renderLambdaToString(this)");
        return str;
    }

    public MainLayoutBinder(MainActivity activity) {
        this.activity = activity;
    }

    public final MainBinding inflateBinding() {
        // With a null parent and attachToRoot false, the inflated root comes back unattached to
        // any parent.
        View rootView = this.activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // viewId always holds the ID being looked up, so the exception below names the view that
        // was missing.
        int viewId = R.id.progressBar;
        ProgressBar bar = (ProgressBar) ViewLookup.findChildView(rootView, viewId);
        if (bar != null) {
            viewId = R.id.webView;
            WebView webView = (WebView) ViewLookup.findChildView(rootView, viewId);
            if (webView != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with ClassCastException.
                return new MainBinding((ConstraintLayout) rootView, bar, webView);
            }
        }
        // Reached when either lookup returns null; getResourceName turns viewId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final String toString() {
        return lambdaDescription();
    }
}
