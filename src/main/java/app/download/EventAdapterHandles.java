package app.download;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * The library internals EventAdapter's kinds read: kotlinx's ChildCancelledException and
 * ChannelFlowTransformLatest's private transform (kind 0), foundation's Kotlin-internal
 * LegacyTextFieldState / TextFieldSelectionManager members and CoreTextField's private
 * startInputSession / endInputSession (kind 1), and DefaultDebugIndicationInstance's private
 * isPressed / isHovered / isFocused (kind 2). Kotlin-internal members are public in bytecode;
 * private ones are reached by reflection.
 */
public final class EventAdapterHandles {
    private EventAdapterHandles() {
    }

    /** kotlinx's ChildCancelledException ("Child of the scoped flow was cancelled"). */
    public static CancellationException childCancelled() {
        return new ChildCancelledException();
    }

    /** ChannelFlowTransformLatest's private transform: suspend FlowCollector.(value) -> Unit. */
    public static Function3<?, ?, ?, ?> transform(Object flow) {
        return (Function3<?, ?, ?, ?>) get(flow.getClass(), flow, "transform");
    }

    /** LegacyTextFieldState.hasFocus. */
    public static boolean hasFocus(Object state) {
        return ((LegacyTextFieldState) state).getHasFocus();
    }

    /** TextFieldSelectionManager.value (Kotlin-internal). */
    public static TextFieldValue selectionValue(Object manager) {
        return ((TextFieldSelectionManager) manager).getValue$foundation_release();
    }

    /** TextFieldSelectionManager.offsetMapping (Kotlin-internal). */
    public static OffsetMapping offsetMapping(Object manager) {
        return ((TextFieldSelectionManager) manager).getOffsetMapping$foundation_release();
    }

    /** CoreTextField's private startInputSession(textInputService, state, value, imeOptions, offsetMapping). */
    public static void startInputSession(TextInputService service, Object state, TextFieldValue value, ImeOptions imeOptions, OffsetMapping offsetMapping) {
        invoke("startInputSession", new Class<?>[] {TextInputService.class, LegacyTextFieldState.class, TextFieldValue.class, ImeOptions.class, OffsetMapping.class},
                service, state, value, imeOptions, offsetMapping);
    }

    /** CoreTextField's private endInputSession(state). */
    public static void endInputSession(Object state) {
        invoke("endInputSession", new Class<?>[] {LegacyTextFieldState.class}, state);
    }

    /** A DefaultDebugIndicationInstance's private boolean flag (isPressed, isHovered, isFocused). */
    public static boolean flag(Object node, String name) {
        return (Boolean) get(node.getClass(), node, name);
    }

    public static void setFlag(Object node, String name, boolean value) {
        try {
            Field field = node.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(node, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt").getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw ComposeHandles.sneaky(e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
