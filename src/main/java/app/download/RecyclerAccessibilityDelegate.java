/*
 * Accessibility delegate for RecyclerView item views that lets a per-item delegate, looked up by
 * host view in itemDelegates, override default handling. Each callback first checks that map and
 * forwards to the item's delegate when one is registered; otherwise it falls back to the framework
 * delegate or the superclass. Node info and actions also consult the recycler's layout manager,
 * but only while recyclerView.I() is false and a layout manager is set. Keys are held weakly, so
 * entries for item views no longer referenced elsewhere can drop out without explicit removal.
 */
package app.download;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegate {
    /**
     * Keys are host views; values are the per-item AccessibilityDelegate overrides, and a missing
     * entry means default handling.
     */
    public final WeakHashMap itemDelegates = new WeakHashMap<>();
    public final RecyclerViewAccessibilityDelegate recyclerDelegate;

    public RecyclerAccessibilityDelegate(RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate) {
        this.recyclerDelegate = recyclerViewAccessibilityDelegate;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(host, event);
        }
        // Without an item override, the framework delegate is called directly rather than super.
        return this.frameworkDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final MultiHolder getAccessibilityNodeProvider(View host) {
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        return delegate != null ? delegate.getAccessibilityNodeProvider(host) : super.getAccessibilityNodeProvider(host);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.recyclerDelegate;
        // When I() is true, or no layout manager is set, only the framework delegate fills the
        // node info.
        boolean ignored = recyclerViewAccessibilityDelegate.recyclerView.I();
        View.AccessibilityDelegate frameworkDelegate = this.frameworkDelegate;
        AccessibilityNodeInfo nodeInfo = info.frameworkInfo;
        if (!ignored) {
            RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
            if (recyclerView.getLayoutManager() != null) {
                // The layout manager's Q runs first, so an item override or the framework delegate
                // acts on info that Q has already touched.
                recyclerView.getLayoutManager().Q(host, info);
                AccessibilityDelegate accessibilityDelegate = (AccessibilityDelegate) this.itemDelegates.get(host);
                if (accessibilityDelegate != null) {
                    accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info);
                    return;
                }
                frameworkDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                return;
            }
        }
        frameworkDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
    }

    @Override
    public final void sendAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, event);
        } else {
            super.sendAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The lookup uses the parent host, not child, so an override registered only for the child
        // does not intercept requests passing through this parent.
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
        }
        return this.frameworkDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        RecyclerViewAccessibilityDelegate recyclerViewAccessibilityDelegate = this.recyclerDelegate;
        // With I() true or no layout manager, the action goes straight to the superclass and skips
        // any item override.
        if (recyclerViewAccessibilityDelegate.recyclerView.I() || recyclerViewAccessibilityDelegate.recyclerView.getLayoutManager() == null) {
            return super.performAccessibilityAction(host, action, args);
        }
        RecyclerView recyclerView = recyclerViewAccessibilityDelegate.recyclerView;
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            // Once the layout manager is usable, an item override gets the action first; true from
            // the override or the superclass ends the call, and otherwise the result is false.
            if (delegate.performAccessibilityAction(host, action, args)) {
                return true;
            }
        } else if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        androidx.recyclerview.widget.f state = recyclerView.getLayoutManager().b.c;
        return false;
    }

    @Override
    public final void sendAccessibilityEventByType(View host, int eventType) {
        // The send methods follow the same pattern: the item override when one is registered, the
        // superclass otherwise.
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEventByType(host, eventType);
        } else {
            super.sendAccessibilityEventByType(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegate delegate = (AccessibilityDelegate) this.itemDelegates.get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
