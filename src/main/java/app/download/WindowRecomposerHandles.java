/*
 * Reaches private members of compose-ui's window recomposer code and the Recomposer by name
 * through reflection. Each public method looks its target up again on every call, makes it
 * accessible, then invokes, reads or constructs it; field reads share field and constructor calls
 * share construct. Every path wraps a reflective failure in an IllegalStateException, so a renamed
 * or missing member fails when called, not when the class loads.
 */
package app.download;

import android.content.Context;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.Recomposer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

/**
 * WindowRecomposerOnCreate (compose-ui's createLifecycleAwareWindowRecomposer ON_CREATE launch)
 * calls private parts of WindowRecomposer.android.kt and the Recomposer; this reaches them by
 * reflection.
 */
public final class WindowRecomposerHandles {
    private WindowRecomposerHandles() {}

    /** The private getAnimationScaleFlowFor(context): the system animator duration scale. */
    @SuppressWarnings("unchecked")
    public static StateFlow<Float> animationScaleFlowFor(Context context) {
        try {
            Method m = Class.forName("androidx.compose.ui.platform.WindowRecomposer_androidKt")
                    .getDeclaredMethod("getAnimationScaleFlowFor", Context.class);
            m.setAccessible(true);
            // The target is static, so invoke gets a null receiver; the cast is unchecked because
            // StateFlow's type argument is erased.
            return (StateFlow<Float>) m.invoke(null, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MutableFloatState behind MotionDurationScaleImpl's scaleFactor. */
    public static MutableFloatState scaleFactorState(Object motionDurationScale) {
        // Reads the backing field a delegated Kotlin property compiles to, looked up on the
        // object's runtime class, so the argument must be the implementing object itself.
        return (MutableFloatState) field(motionDurationScale.getClass(), "scaleFactor$delegate", motionDurationScale);
    }

    /** The Recomposer's private broadcastFrameClock. */
    public static MonotonicFrameClock broadcastFrameClock(Recomposer recomposer) {
        return (MonotonicFrameClock) field(Recomposer.class, "broadcastFrameClock", recomposer);
    }

    /** The block runRecomposeAndApplyChanges hands to recompositionRunner. */
    public static Object runRecomposeBlock(Recomposer recomposer) {
        // The trailing null fills the Continuation parameter of the compiled suspend lambda's
        // constructor.
        return construct("androidx.compose.runtime.Recomposer$runRecomposeAndApplyChanges$2",
                new Class<?>[] {Recomposer.class, Continuation.class}, recomposer, null);
    }

    /** recompositionRunner's withContext(broadcastFrameClock) block around [block]. */
    public static Object recompositionRunnerBlock(Recomposer recomposer, Object block, MonotonicFrameClock parentFrameClock) {
        return construct("androidx.compose.runtime.Recomposer$recompositionRunner$2",
                new Class<?>[] {Recomposer.class, kotlin.jvm.functions.Function3.class, MonotonicFrameClock.class,
                        Continuation.class},
                recomposer, block, parentFrameClock, null);
    }

    private static Object field(Class<?> owner, String name, Object target) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object construct(String className, Class<?>[] types, Object... args) {
        try {
            // getDeclaredConstructor matches the exact parameter types, so types must line up with
            // args in order and count.
            Constructor<?> c = Class.forName(className).getDeclaredConstructor(types);
            c.setAccessible(true);
            return c.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
