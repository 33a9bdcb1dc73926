/*
 * Looks up four compiled library functions once, in the static initialiser, by exact JVM name and
 * parameter types, and calls them through method handles. Each wrapper passes its arguments in the
 * target's order and rethrows anything the target throws without wrapping it. If any lookup fails,
 * the class fails to load, so no wrapper can run.
 */
package app.download;

import androidx.compose.foundation.Indication;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static java.lang.invoke.MethodType.methodType;

/**
 * Compiled composables whose JVM names are mangled (value-class parameters) or ambiguous to javac,
 * bound by their JVM signatures. The holders the callers name (zc0, Text, Icon,
 * SaveableHelpers) call through here with the arguments and $changed/$default masks their callers
 * pass, unchanged.
 */
final class ComposeHandles {
    /** material3 Text(String, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
     *  textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style). */
    static final MethodHandle TEXT;
    /** material3 Icon(ImageVector, contentDescription, modifier, tint). */
    static final MethodHandle ICON;
    /** rememberSaveable(vararg inputs, saver, key, init): the overload returning T. */
    static final MethodHandle REMEMBER_SAVEABLE;
    /** material3's internal rippleOrFallbackImplementation(bounded, radius, color), MaterialTheme's indication. */
    static final MethodHandle RIPPLE_OR_FALLBACK;

    static {
        // publicLookup finds only public members of public classes, and a target whose name or
        // parameter types differ from these descriptors fails here.
        try {
            MethodHandles.Lookup l = MethodHandles.publicLookup();
            // The descriptor must match the compiled signature exactly, including the trailing
            // Composer and three int masks; color, fontSize, letterSpacing and lineHeight are
            // packed longs and overflow is an int.
            TEXT = l.findStatic(TextKt.class, "Text--4IGK_g", methodType(void.class,
                    String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
                    FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
                    boolean.class, int.class, int.class, Function1.class, TextStyle.class,
                    Composer.class, int.class, int.class, int.class));
            ICON = l.findStatic(IconKt.class, "Icon-ww6aTOc", methodType(void.class,
                    ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class));
            // The vararg inputs are looked up in their Object[] form, so callers pass an array.
            REMEMBER_SAVEABLE = l.findStatic(RememberSaveableKt.class, "rememberSaveable", methodType(Object.class,
                    Object[].class, Saver.class, String.class, Function0.class, Composer.class, int.class, int.class));
            // The function is internal in Kotlin but public on the JVM, which lets publicLookup
            // bind it.
            RIPPLE_OR_FALLBACK = l.findStatic(RippleKt.class, "rippleOrFallbackImplementation-9IZ8Weo", methodType(
                    Indication.class, boolean.class, float.class, long.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            // The class's first use then throws, and each later use gets NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    private ComposeHandles() {}

    static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Function1 onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        try {
            // invoke rather than invokeExact, so the call-site types are adapted to the descriptor
            // at call time.
            TEXT.invoke(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout,
                    style, composer, changed, changed1, defaults);
        } catch (Throwable t) {
            // Checked throwables from invoke leave as they are and are not wrapped.
            throw sneaky(t);
        }
    }

    static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        try {
            ICON.invoke(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
        } catch (Throwable t) {
            throw sneaky(t);
        }
    }

    static Object rememberSaveable(Object[] inputs, Saver saver, String key, Function0 init, Composer composer,
            int changed, int defaults) {
        try {
            // Returns rememberSaveable's result: the restored value if one exists, otherwise what
            // init produced.
            return (Object) REMEMBER_SAVEABLE.invoke(inputs, saver, key, init, composer, changed, defaults);
        } catch (Throwable t) {
            throw sneaky(t);
        }
    }

    /** rippleOrFallbackImplementation() with every argument at its default ($default mask 7). */
    static Indication rippleOrFallback(Composer composer, int changed) {
        try {
            // Mask 7 sets the default bits for bounded, radius and color, so the true, 0 and 0L
            // passed here are ignored and the callee's defaults apply.
            return (Indication) RIPPLE_OR_FALLBACK.invoke(true, 0.0f, 0L, composer, changed, 7);
        } catch (Throwable t) {
            throw sneaky(t);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        // The unchecked cast erases to Throwable, so a checked exception can leave methods that
        // don't declare it, and the return type lets callers write throw sneaky(t).
        throw (T) t;
    }
}
