package app.download;

import androidx.compose.runtime.MonotonicFrameClock;

/**
 * compose-runtime's DefaultChoreographerFrameClock (a package-private object) as FrameCallbackAdapter's kind 1
 * reads it: INSTANCE holds the real object, reached by reflection.
 */
public final class FrameDispatcher {
    public static final FrameDispatcher INSTANCE = new FrameDispatcher(defaultClock());

    public final MonotonicFrameClock clock;

    private FrameDispatcher(MonotonicFrameClock clock) {
        this.clock = clock;
    }

    private static MonotonicFrameClock defaultClock() {
        try {
            java.lang.reflect.Field field = Class.forName("androidx.compose.runtime.DefaultChoreographerFrameClock")
                    .getDeclaredField("INSTANCE");
            field.setAccessible(true);
            return (MonotonicFrameClock) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
