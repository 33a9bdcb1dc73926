/*
 * A singleton that reports hostView as invalidated to its parent through onDescendantInvalidated,
 * passing the view as both child and target; a view with no parent is skipped.
 */
package app.download;

import android.view.ViewParent;
import android.view.View;

public final class ViewInvalidator {
    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    public final void invalidate(View hostView) {
        ViewParent parent = hostView.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(hostView, hostView);
        }
    }
}
