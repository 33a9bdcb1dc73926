/*
 * Single-argument function that acts for an AccessibilityOwner's view, with its behaviour set by
 * the kind fixed at construction. Kind 0 takes an AccessibilityEvent, hands it to the view's
 * parent through requestSendAccessibilityEvent and returns the parent's boolean answer. Any other
 * kind takes an ObservedScope and asks the view's snapshot observer to observe it on the owner's
 * handler, with an ActionTask built from the scope and the owner.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityHandler extends Lambda implements Function1 {
    public final int kind;
    public final AccessibilityOwner owner;

    public AccessibilityHandler(AccessibilityOwner accessibilityOwner, int i) {
        super(1);
        this.kind = i;
        this.owner = accessibilityOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AccessibilityEvent accessibilityEvent = (AccessibilityEvent) obj;
                AccessibilityOwner accessibilityOwner = this.owner;
                return Boolean.valueOf(accessibilityOwner.view.getParent().requestSendAccessibilityEvent(accessibilityOwner.view, accessibilityEvent));
            default:
                ObservedScope observedScope = (ObservedScope) obj;
                AccessibilityOwner accessibilityOwner2 = this.owner;
                accessibilityOwner2.getClass();
                // A scope that is not in its own scopes collection is not observed, and Unit is
                // still returned.
                if (observedScope.scopes.contains(observedScope)) {
                    SnapshotObserver snapshotObserver = accessibilityOwner2.view.getSnapshotObserver();
                    ActionTask actionTask = new ActionTask(observedScope, 2, accessibilityOwner2);
                    snapshotObserver.observe(observedScope, accessibilityOwner2.handler, actionTask);
                }
                return Unit.INSTANCE;
        }
    }
}
