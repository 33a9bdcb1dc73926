package app.download;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.jvm.functions.Function1;

/**
 * StateHolder's scroll scope (DefaultScrollableState's scrollScope): a delta goes through the holder's
 * callback, and the direction it moved is kept in the holder's forward and backward states.
 */
public final class StateListener implements ScrollScope {
    private final StateHolder holder;

    public StateListener(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public float scrollBy(float pixels) {
        if (Float.isNaN(pixels)) {
            return 0.0f;
        }
        float delta = ((Number) ((Function1) holder.source).invoke(Float.valueOf(pixels))).floatValue();
        holder.loadingState.setValue(Boolean.valueOf(delta > 0.0f));
        holder.errorState.setValue(Boolean.valueOf(delta < 0.0f));
        return delta;
    }
}
