/*
 * Reaches a ContentInViewNode's private fields by name through reflection and builds the node's
 * compiled scroll lambda. The field is resolved afresh on every call, so a name must match a field
 * declared on ContentInViewNode exactly; a missing field or denied access turns into
 * IllegalStateException. scroll and the two queue methods fetch the scrollingLogic or
 * bringIntoViewRequests field and call it directly.
 */
package app.download;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * ScopedLaunchCoroutine (foundation's ContentInViewNode.launchAnimation block) reads and writes
 * the node's private state; this reaches it by reflection, and builds the node's own scroll
 * block (the compiled lambda launchAnimation passes to scroll).
 */
public final class ContentInViewHandles {
    private ContentInViewHandles() {}

    /**
     * getDeclaredField sees only fields declared on ContentInViewNode itself, not inherited ones;
     * setAccessible is needed because they are private.
     */
    private static Field field(String name) {
        try {
            Field f = ContentInViewNode.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object node, String name) {
        try {
            return field(name).get(node);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * get returns the value boxed and it is unboxed here, so name must denote a Boolean field.
     */
    public static boolean getBoolean(Object node, String name) {
        return (Boolean) get(node, name);
    }

    public static void setBoolean(Object node, String name, boolean value) {
        try {
            field(name).setBoolean(node, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** scrollingLogic.scroll(priority, block) with the caller's continuation. */
    @SuppressWarnings("unchecked")
    public static Object scroll(Object node, MutatePriority priority, Object block, Continuation<Object> continuation) {
        // Whatever scroll returns goes back unchanged, including the suspension marker when scroll
        // suspends.
        return ((ScrollingLogic) get(node, "scrollingLogic")).scroll(priority, (Function2) block, continuation);
    }

    public static void resumeAndRemoveAll(Object node) {
        ((BringIntoViewRequestPriorityQueue) get(node, "bringIntoViewRequests")).resumeAndRemoveAll();
    }

    public static void cancelAndRemoveAll(Object node, Throwable cause) {
        ((BringIntoViewRequestPriorityQueue) get(node, "bringIntoViewRequests")).cancelAndRemoveAll(cause);
    }

    /** The node's scroll block: animates the animation state towards zero through the spec. */
    public static Object scrollBlock(Object animationState, Object node, BringIntoViewSpec spec, Job animationJob) {
        try {
            // Loads the nested lambda class by its binary name and picks its five-argument
            // constructor; a missing class or constructor becomes IllegalStateException.
            Constructor<?> c = Class.forName("androidx.compose.foundation.gestures.ContentInViewNode$launchAnimation$2$1")
                    .getDeclaredConstructor(UpdatableAnimationState.class, ContentInViewNode.class, BringIntoViewSpec.class,
                            Job.class, Continuation.class);
            c.setAccessible(true);
            // The trailing Continuation argument is passed as null.
            return c.newInstance(animationState, node, spec, animationJob, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
