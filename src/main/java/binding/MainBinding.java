/*
 * Holds the root layout, progress bar and web view that MainActivity builds its screen from. The
 * fields are final, so one instance always refers to the same views.
 */
package binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_main.xml, as MainLayoutBinder finds them. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final WebView webView;

    public MainBinding(ConstraintLayout root, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
