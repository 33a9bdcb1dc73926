/*
 * Bundles many small navigation and download callbacks into one Function1, with caseIndex choosing
 * the behaviour at invoke time. Some cases build route enter and exit transitions from fades,
 * slides and shared defaults. Others set up navArgument entries with a type and default, or set
 * navigate options that pop back to main_tabs. The rest are plain helpers: they extract a link
 * from pasted text, hex-format a byte, spot playlist key lines, filter files, take plugin ids,
 * pick headers and test sheet visibility. Any index not listed falls to the default exit
 * transition.
 */
package app.download;

import androidx.compose.animation.core.TweenSpec;
import androidx.compose.material3.SheetValue;
import com.quavotec.JiquApp;
import com.quavotec.MainActivity;
import com.quavotec.data.remote.PluginInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NavigationLambda
implements Function1 {
    public final int caseIndex;

    public NavigationLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each case casts object to the type it expects, so another type raises ClassCastException,
     * and most cases then run Kotlin's receiver null-check.
     */
    @Override
    public final Object invoke(Object object) {
        ArgType stringType = ArgTypes.STRING;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            default: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultExit();
            }
            case 28: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultEnter();
            }
            case 27: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultPopExit();
            }
            case 26: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultPopEnter();
            }
            // Route fade-in over a tween of 150 with no delay and no easing given.
            case 25: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return TransitionFactory.fadeIn(SpringSpec.tween(150, 0, null, 6), 2);
            }
            case 24: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultExit();
            }
            case 23: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultEnter();
            }
            // Exit: a 320 slide driven by OffsetLambda 21, combined with a 260 fade-out, both on
            // the shared easing curve.
            case 22: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                EasingCurve easing = Transitions.EASING;
                TweenSpec spec = SpringSpec.tween(320, 0, easing, 2);
                OffsetLambda offset = new OffsetLambda(21);
                OriginPoint origin = TransitionFactory.DEFAULT_ORIGIN;
                WrappedFunction slide = new WrappedFunction(4, offset);
                return new ExitTransition(new TransitionData(null, new SlideSpec(slide, spec), null, null, false, null, 61)).plus(TransitionFactory.fadeOut(SpringSpec.tween(260, 0, easing, 2), 2));
            }
            // Enter: a 240 fade-in plus a 300 slide from OffsetLambda 18; here the fade comes
            // first in plus, unlike case 19.
            case 21: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                EasingCurve easing = Transitions.EASING;
                EnterTransition enterTransition = TransitionFactory.fadeIn(SpringSpec.tween(240, 0, easing, 2), 2);
                TweenSpec spec = SpringSpec.tween(300, 0, easing, 2);
                OffsetLambda offset = new OffsetLambda(18);
                WrappedFunction slide = new WrappedFunction(2, offset);
                return enterTransition.plus(new EnterTransition(new TransitionData(null, new SlideSpec(slide, spec), null, null, false, null, 61)));
            }
            // Exit like case 22 but shorter: a 280 slide from OffsetLambda 17 and a 220 fade-out.
            case 20: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                EasingCurve easing = Transitions.EASING;
                TweenSpec spec = SpringSpec.tween(280, 0, easing, 2);
                OffsetLambda offset = new OffsetLambda(17);
                OriginPoint origin = TransitionFactory.DEFAULT_ORIGIN;
                WrappedFunction slide = new WrappedFunction(4, offset);
                return new ExitTransition(new TransitionData(null, new SlideSpec(slide, spec), null, null, false, null, 61)).plus(TransitionFactory.fadeOut(SpringSpec.tween(220, 0, easing, 2), 2));
            }
            // Enter: a 320 slide from OffsetLambda 19 plus a 280 fade-in.
            case 19: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                EasingCurve easing = Transitions.EASING;
                TweenSpec spec = SpringSpec.tween(320, 0, easing, 2);
                OffsetLambda offset = new OffsetLambda(19);
                OriginPoint origin = TransitionFactory.DEFAULT_ORIGIN;
                WrappedFunction slide = new WrappedFunction(2, offset);
                return new EnterTransition(new TransitionData(null, new SlideSpec(slide, spec), null, null, false, null, 61)).plus(TransitionFactory.fadeIn(SpringSpec.tween(280, 0, easing, 2), 2));
            }
            // Integer argument defaulting to -1, so a missing value reads as -1.
            case 18: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                ArgType intType = ArgTypes.INT;
                builder.argument.type = intType;
                builder.setDefaultValue(-1);
                return unit;
            }
            // String argument with an empty default; cases 16, 15 and 13 set up the same.
            case 17: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.argument.type = stringType;
                builder.setDefaultValue("");
                return unit;
            }
            case 16: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.argument.type = stringType;
                builder.setDefaultValue("");
                return unit;
            }
            case 15: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.argument.type = stringType;
                builder.setDefaultValue("");
                return unit;
            }
            // Plain fade-out of 220 with no easing given.
            case 14: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return TransitionFactory.fadeOut(SpringSpec.tween(220, 0, null, 6), 2);
            }
            case 13: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                builder.argument.type = stringType;
                builder.setDefaultValue("");
                return unit;
            }
            // Long argument with no default set, unlike the int and string cases.
            case 12: {
                NavArgumentBuilder builder = (NavArgumentBuilder)object;
                Intrinsics.checkNotNullParameter(builder, "$this$navArgument");
                ArgType longType = ArgTypes.LONG;
                builder.argument.type = longType;
                return unit;
            }
            case 11: {
                Intrinsics.checkNotNullParameter((TransitionScope)object, "$this$composable");
                return Transitions.defaultPopExit();
            }
            // Pops back to the target route but keeps that route on the stack.
            case 10: {
                PopUpToOptions popUpTo = (PopUpToOptions)object;
                Intrinsics.checkNotNullParameter(popUpTo, "$this$popUpTo");
                popUpTo.inclusive = false;
                return unit;
            }
            // Clears the stack down to main_tabs, using case 10 so main_tabs itself stays. It
            // launches single-top so the target is not stacked twice on top.
            case 9: {
                NavigateOptions options = (NavigateOptions)object;
                Intrinsics.checkNotNullParameter(options, "$this$navigate");
                options.popUpTo("main_tabs", new NavigationLambda(10));
                options.launchSingleTop = true;
                return unit;
            }
            // Identity on an Integer; the unboxing call throws NullPointerException for null.
            case 8: {
                Integer number = (Integer)object;
                number.intValue();
                return number;
            }
            // Accepts a Boolean and ignores it; getClass throws for null.
            case 7: {
                ((Boolean)object).getClass();
                return unit;
            }
            // Pulls a download link out of pasted text and returns null for null or blank input.
            // Text that already starts with one of the schemes, in any letter case, is returned
            // whole after trimming, so words after a leading link stay attached.
            case 6: {
                String text = (String)object;
                int requestCode = MainActivity.REQUEST_CODE;
                if (text != null) {
                    String trimmed = StringUtils.trim(text).toString();
                    if (trimmed != null && trimmed.length() != 0) {
                        String retrimmed = StringUtils.trim(trimmed).toString();
                        if (retrimmed != null) {
                            String lower = retrimmed.toLowerCase(Locale.ROOT);
                            if (StringsKt.startsWith(lower, "magnet:", false) || StringsKt.startsWith(lower, "http://", false) || StringsKt.startsWith(lower, "https://", false) || StringsKt.startsWith(lower, "ftp://", false) || StringsKt.startsWith(lower, "ed2k://", false) || StringsKt.startsWith(lower, "thunder://", false)) {
                                return trimmed;
                            }
                        }
                        // otherwise take the first link found inside the text
                        Iterator iterator = ListUtils.listOf(new PatternMatcher[]{new PatternMatcher("magnet:\\?[^\\s，、。)\\]}>\"』】]+", 0), new PatternMatcher("thunder://[^\\s，、。)\\]}>\"』】]+", 0), new PatternMatcher("ed2k://[^\\s，、。)\\]}>\"』】]+", 0), new PatternMatcher("https?://[^\\s，、。)\\]}>\"』】]+", 0), new PatternMatcher("ftp://[^\\s，、。)\\]}>\"』】]+", 0)}).iterator();
                        // Patterns are tried in list order, magnet first and ftp last, and the
                        // first one that yields a match decides the result; null comes back when
                        // none does. Each match runs until whitespace or one of the listed closing
                        // brackets and punctuation marks.
                        PatternMatch match;
                        do {
                            if (!iterator.hasNext()) {
                                return result;
                            }
                            match = ((PatternMatcher)iterator.next()).find(0, trimmed);
                        } while (match == null);
                        result = match.matcher.group();
                    }
                }
                return result;
            }
            // Formats a byte as two lowercase hex digits, with negative bytes printed as their
            // unsigned value: 10 gives "0a" and -1 gives "ff".
            case 5: {
                Object[] args = new Object[1];
                Byte value = (Byte)object;
                args[0] = value;
                value.byteValue();
                int flag = JiquApp.DEFAULT_FLAG;
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            // Matches playlist lines whose trimmed text starts with #EXT-X-KEY in any letter case.
            case 4: {
                String line = (String)object;
                Intrinsics.checkNotNullParameter(line, "it");
                return StringsKt.startsWith(StringUtils.trim(line).toString(), "#EXT-X-KEY", true);
            }
            // Keeps regular files, rejecting directories and missing paths.
            case 3: {
                File file = (File)object;
                Intrinsics.checkNotNullParameter(file, "it");
                return file.isFile();
            }
            // Keys a plugin by its id.
            case 2: {
                PluginInfo info = (PluginInfo)object;
                Intrinsics.checkNotNullParameter(info, "it");
                return info.getId();
            }
            // Returns the item as a header when it is one, otherwise null.
            case 1: {
                UiItem item = (UiItem)object;
                return item instanceof UiItemHeader ? (UiItemHeader)item : result;
            }
            // Case 0 leaves the switch: the sheet counts as visible in any state except Hidden.
            case 0: 
        }
        SheetValue visibility = (SheetValue)object;
        Intrinsics.checkNotNullParameter(visibility, "it");
        return visibility != SheetValue.Hidden;
    }
}
