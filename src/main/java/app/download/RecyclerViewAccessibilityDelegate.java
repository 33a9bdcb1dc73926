/*
 * Accessibility delegate for a RecyclerView that defers to its layout manager. Event and node-info
 * initialization are passed to O() and P(). Scroll actions the base class leaves unhandled become
 * a scroll by one visible extent. Every layout-manager step requires I() to be false and a layout
 * manager to be set. When either check fails, events and node info get only the base handling and
 * a scroll action returns false.
 */
package app.download;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegate {
    public final RecyclerAccessibilityDelegate itemDelegate;
    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new RecyclerAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(host, accessibilityEvent);
        // The host and the stored view are checked separately: I() is read on recyclerView, while
        // the event goes to the host's layout manager.
        if(host instanceof RecyclerView && !this.recyclerView.I()) {
            RecyclerView target = (RecyclerView) host;
            if(target.getLayoutManager() != null) {
                target.getLayoutManager().O(accessibilityEvent);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        // originalDelegate fills the wrapped platform node first. P() then receives owner.c,
        // owner.i0 and the wrapper, where owner is the layout manager's b field.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        RecyclerView recyclerView = this.recyclerView;
        if(!recyclerView.I() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView owner = layoutManager.b;
            layoutManager.P(owner.c, owner.i0, info);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // A scroll is only attempted when the base delegate did not handle the action.
        boolean handled = super.performAccessibilityAction(host, action, args);
        boolean scrolled = true;
        if(handled) {
            return true;
        }

        RecyclerView recyclerView = this.recyclerView;
        if(!recyclerView.I() && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            androidx.recyclerview.widget.f recycler = layoutManager.b.c;
            // The extent defaults to the layout manager's n and m. The global visible rectangle
            // replaces them only when the view's matrix is identity and some part of it is
            // visible.
            int height = layoutManager.n;
            int width = layoutManager.m;
            Rect rect = new Rect();
            if(layoutManager.b.getMatrix().isIdentity() && layoutManager.b.getGlobalVisibleRect(rect)) {
                height = rect.height();
                width = rect.width();
            }

            int verticalScroll;
            int horizontalScroll;
            // 4096 is ACTION_SCROLL_FORWARD and 8192 is ACTION_SCROLL_BACKWARD. Any other action
            // leaves both amounts at 0, so the method returns false.
            if(action != 4096) {
                if(action != 8192) {
                    verticalScroll = 0;
                    horizontalScroll = 0;
                }
                else {
                    if(layoutManager.b.canScrollVertically(-1)) {
                        // Each axis moves only if the view can scroll that way. The vertical
                        // amount is the extent less B() and y(); the horizontal amount is the
                        // extent less z() and A(); both are negated for backward scrolls. Example:
                        // height 1200, B() 16 and y() 24 give -1160.
                        verticalScroll = -(height - layoutManager.B() - layoutManager.y());
                    }
                    else {
                        verticalScroll = 0;
                    }

                    if(layoutManager.b.canScrollHorizontally(-1)) {
                        horizontalScroll = -(width - layoutManager.z() - layoutManager.A());
                    }
                    else {
                        horizontalScroll = 0;
                    }
                }
            }
            else {
                if(layoutManager.b.canScrollVertically(1)) {
                    verticalScroll = height - layoutManager.B() - layoutManager.y();
                }
                else {
                    verticalScroll = 0;
                }

                if(layoutManager.b.canScrollHorizontally(1)) {
                    horizontalScroll = width - layoutManager.z() - layoutManager.A();
                }
                else {
                    horizontalScroll = 0;
                }
            }

            if(verticalScroll == 0 && horizontalScroll == 0) {
                scrolled = false;
            }
            else {
                // a0 receives the horizontal amount first, then the vertical. The method returns
                // true only when at least one amount is nonzero.
                layoutManager.b.a0(horizontalScroll, verticalScroll, true);
            }

            return scrolled;
        }

        return false;
    }
}
