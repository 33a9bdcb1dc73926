package app.download;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewTouchHandler extends Lambda implements Function1 {
    public final EmbeddedViewGroup target;
    public final int kind;

    public ViewTouchHandler(EmbeddedViewGroup viewGroup, int i) {
        super(1);
        this.kind = i;
        this.target = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ViewNode node = (ViewNode) obj;
                ViewGroup viewGroup = this.target;
                ViewItem viewItem = node instanceof ViewItem ? (ViewItem) node : null;
                if (viewItem != null) {
                    ActionTask actionTask = new ActionTask(viewItem, 1, viewGroup);
                    ActionList actionList = viewItem.children;
                    // The contains check, which depends on ActionTask equality, stops repeated
                    // calls from adding the same task twice.
                    if (!actionList.contains(actionTask)) {
                        actionList.add(actionTask);
                    }
                }
                // The views are removed even when the node is not a ViewItem.
                viewGroup.removeAllViewsInLayout();
                return Unit.INSTANCE;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                View view = this.target;
                // Masked actions 0 to 6, from ACTION_DOWN to ACTION_POINTER_UP, go through
                // dispatchTouchEvent; all others, such as hover or scroll, go through
                // dispatchGenericMotionEvent.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return Boolean.valueOf(view.dispatchTouchEvent(motionEvent));
                    default:
                        return Boolean.valueOf(view.dispatchGenericMotionEvent(motionEvent));
                }
        }
    }
}
