/*
 * Draws a contact block in Compose through one Function3 whose variant picks the branch. Any
 * variant other than 0 handles a LazyItemScope item: it sets up a padded layout node and passes
 * ComposerSetter.j a title string and a new ContactSection(context, 0) wrapped by CursorUtil.K.
 * Variant 0 then runs as that content on a ColumnScope. It renders two entries through rB.b, each
 * with an icon, a label, a display string and an ExternalIntentAction built from the same Context.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ContactSection implements Function3 {
    /**
     * Chooses the branch in invoke: 0 for the section's content, any other value for the list item
     * that hosts it.
     */
    public final int variant;
    /**
     * Shared by both branches: variant 0 hands it to each ExternalIntentAction and checks it with
     * composer.h, and the other branch forwards it to the nested variant-0 instance.
     */
    public final Context context;

    public ContactSection(Context context, int i2) {
        this.variant = i2;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                ColumnScope modalSheetScope = (ColumnScope) obj;
                Gf composer = Gf.of(obj2);
                int flags = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(modalSheetScope, "$this$SectionCard");
                // The skip test needs bit 0 clear and bit 4 set. Flags 16 gives 16 & 17 = 16,
                // while 17 gives 17 and 0 gives 0. Only such values reach composer.P() instead of
                // drawing, and then only if composer.C() is true.
                if ((flags & 17) == 16 && composer.C()) {
                    composer.P();
                } else {
                    // ModifierChain.q is a static slot for the built icon. The path below runs
                    // only while it is null and the result is stored back into it, so later
                    // invocations reuse one ImageVector.
                    ImageVector imageVector = ModifierChain.q;
                    if (imageVector == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = ImageVectorDefaults.a;
                        R70 solidColor = new R70(zd.b);
                        Mw pathBuilder = new Mw(1);
                        pathBuilder.m(20.0f, 4.0f);
                        pathBuilder.k(4.0f, 4.0f);
                        pathBuilder.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                        pathBuilder.k(2.0f, 18.0f);
                        pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.j(16.0f);
                        pathBuilder.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.k(22.0f, 6.0f);
                        pathBuilder.h(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.f();
                        pathBuilder.m(20.0f, 8.0f);
                        pathBuilder.l(-8.0f, 5.0f);
                        pathBuilder.l(-8.0f, -5.0f);
                        pathBuilder.k(4.0f, 6.0f);
                        pathBuilder.l(8.0f, 5.0f);
                        pathBuilder.l(8.0f, -5.0f);
                        pathBuilder.r(2.0f);
                        pathBuilder.f();
                        // The finished path and solidColor are added to the builder before b()
                        // produces the ImageVector.
                        ImageVectorBuilder.a(imageVectorBuilder, pathBuilder.a, solidColor);
                        imageVector = imageVectorBuilder.b();
                        ModifierChain.q = imageVector;
                    }
                    // The action is rebuilt only when composer.h(context) is true or composer.L()
                    // yields ComposerEmpty.a; otherwise the Function0 kept from the earlier call
                    // is reused rather than allocating a new ExternalIntentAction on every
                    // invocation.
                    composer.V(-2122653814);
                    boolean changed = composer.h(context);
                    Object cached = composer.L();
                    if (changed || cached == ComposerEmpty.a) {
                        cached = new ExternalIntentAction(context, 0);
                        composer.f0(cached);
                    }
                    Function0 clickAction = (Function0) cached;
                    composer.p(false);
                    // Action 0 goes with the first entry and action 1 with the second, and both
                    // rB.b calls pass the same trailing 432.
                    rB.b(imageVector, "联系邮箱", "contact@app.example", clickAction, composer, 432);
                    ComposerSetter.k(0, composer);
                    // The second icon comes from Ch0.F() rather than the cached static slot.
                    ImageVector siteIcon = Ch0.F();
                    composer.V(-2122600493);
                    boolean changed2 = composer.h(context);
                    Object cached2 = composer.L();
                    if (changed2 || cached2 == ComposerEmpty.a) {
                        cached2 = new ExternalIntentAction(context, 1);
                        composer.f0(cached2);
                    }
                    Function0 clickAction2 = (Function0) cached2;
                    composer.p(false);
                    rB.b(siteIcon, "访问官网", "https://www.app.example", clickAction2, composer, 432);
                }
                return unit;
            default:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Gf composer2 = Gf.of(obj2);
                int flags2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // The same skip test as variant 0 in negated form: drawing happens unless bit 0 is
                // clear, bit 4 is set and composer2.C() is true.
                if ((flags2 & 17) != 16 || !composer2.C()) {
                    Modifier paddedModifier = androidx.compose.foundation.layout.a.l(xJ.a, 20, 0.0f, 2);
                    MeasurePolicy measureResult = RowMeasureHelper.a(Arrangements.fixedSpacer, AppTheme.n, composer2, 0);
                    int i3 = composer2.P;
                    CompositionLocalMap localMap = composer2.m();
                    Modifier materialized = ModifierChain.I(composer2, paddedModifier);
                    ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.b;
                    composer2.Z();
                    // composer2.O chooses between composer2.l with the node factory and
                    // composer2.i0(), and the same flag later forces the ComposerUpdater.p call.
                    if (composer2.O) {
                        composer2.l(composeUiNodeFactory);
                    } else {
                        composer2.i0();
                    }
                    ComposerSetter.Y(measureResult, composer2, ComposeUiNodeSetters.f);
                    ComposerSetter.Y(localMap, composer2, ComposeUiNodeSetters.e);
                    NodeSetter nodeSetter = ComposeUiNodeSetters.g;
                    // i3 is read from composer2.P before the node calls. ComposerUpdater.p runs
                    // when composer2.O is true or when composer2.L() differs from
                    // Integer.valueOf(i3), for example a stored 7 against a current 9.
                    if (composer2.O || !Intrinsics.areEqual(composer2.L(), Integer.valueOf(i3))) {
                        ComposerUpdater.p(i3, composer2, i3, nodeSetter);
                    }
                    ComposerSetter.Y(materialized, composer2, ComposeUiNodeSetters.d);
                    // The content lambda is a fresh variant-0 ContactSection with the same
                    // context, so this branch nests the other.
                    ComposerSetter.j("联系与反馈", null, CursorUtil.K(-351378673, new ContactSection(context, 0), composer2), composer2, 390, 2);
                    composer2.p(true);
                } else {
                    composer2.P();
                }
                return unit;
        }
    }
}
