/*
 * Finds a view by id among a root's descendants by calling findViewById on each direct child in
 * turn. When ids repeat, the earliest child's subtree wins.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLookup {
    /** The view with this id under root, not root itself; null when there is none. */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
