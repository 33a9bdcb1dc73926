/*
 * Renders part of a settings screen as a Compose lambda that takes a receiver scope, the Composer
 * and the change flags. The caseIndex fixed at construction picks the body. Case 0 emits four
 * settings rows inside a ColumnScope, with dividers between them: update check, share, clear cache
 * and about. Every other index emits a layout node inside a LazyItemScope and places a section
 * card whose content is a new instance of this class with index 0. Both branches use the same view
 * model, context, callback and state holders. Click handlers are kept in the Composer's remembered
 * slots so recomposition reuses them until their keys change.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class AboutSectionContent implements Function3 {
    /**
     * Chooses the branch in invoke: 0 draws the rows, and any other value draws the lazy-list item
     * that wraps them.
     */
    public final int caseIndex;
    /**
     * Forwarded through ForwardingAction by the last row; a new callback, compared with
     * composer.changed, replaces the remembered handler.
     */
    public final Function0 onAboutClick;
    /**
     * Handed to ClickActionTask for the update row; a different instance, detected by
     * changedInstance, rebuilds that remembered action.
     */
    public final SettingsViewModel updateChecker;
    /**
     * Holds a SettingsUiState whose cacheSize is read on every composition as the clear-cache
     * subtitle.
     */
    public final MutableState cacheState;
    /**
     * Captured by the clear-cache StateAction, which is remembered with no change key, so the
     * first action built for that group is kept.
     */
    public final MutableState cacheStatus;
    /**
     * Captured by the share action, which is rebuilt whenever a different Context instance
     * arrives.
     */
    public final Context context;
    /** The version code state the list passes here; ClickActionTask kind 18 reads it (the name is the renamer's). */
    public final MutableIntState coroutineScope;
    /**
     * Holds a Boolean; true gives the update row its badge text, false passes null instead.
     */
    public final MutableState hasNewVersion;
    /**
     * Holds an UpdateStatus; an UpdateStatusChecking value switches the update subtitle to the
     * fixed checking text.
     */
    public final MutableState updateState;
    /**
     * Supplies the version string for the update subtitle and is also captured by ClickActionTask.
     */
    public final MutableState versionState;

    /**
     * Puts the view model and context first and the index last; the nested construction in the
     * default branch uses this same order.
     */
    public AboutSectionContent(
            SettingsViewModel vm,
            Context context,
            Function0 onAboutClick,
            MutableState updateState,
            MutableState versionState,
            MutableState hasNewVersion,
            MutableIntState coroutineScope,
            MutableState cacheState,
            MutableState cacheStatus,
            int caseIndex) {
        this.caseIndex = caseIndex;
        this.updateChecker = vm;
        this.context = context;
        this.onAboutClick = onAboutClick;
        this.updateState = updateState;
        this.versionState = versionState;
        this.hasNewVersion = hasNewVersion;
        this.coroutineScope = coroutineScope;
        this.cacheState = cacheState;
        this.cacheStatus = cacheStatus;
    }

    /**
     * Casts composerArg to Composer and changedArg to the Compose change flags, and casts the
     * receiver to the scope its branch expects; both branches return Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        switch (i) {
            case 0:
                ColumnScope sectionCard = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Throws on a null receiver scope before anything is emitted.
                Intrinsics.checkNotNullParameter(sectionCard, "$this$SectionCard");
                // Skips only when the masked flags equal 16 and the composer allows skipping. For
                // example, flags 16 give 16 & 17 = 16, so the group is skipped, while flags 17
                // give 17 and the body runs.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Icon vectors are built once and cached
                    ImageVector updateIcon = SystemUpdateIcon.cached;
                    // On first use, the icon path is built on a 24 by 24 viewport and stored in
                    // the static cache field; later compositions read the stored vector.
                    if (updateIcon == null) {
                        ImageVectorBuilder builder =
                                new ImageVectorBuilder("Filled.SystemUpdate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        SolidColor fill = new SolidColor(Colors.black);
                        // Three subpaths, each opened by moveTo and ended by close, are filled
                        // with solid black.
                        PathBuilder path = new PathBuilder();
                        path.moveTo(17.0f, 1.01f);
                        path.lineTo(7.0f, 1.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(18.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(19.0f, 3.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f);
                        path.close();
                        path.moveTo(17.0f, 19.0f);
                        path.lineTo(7.0f, 19.0f);
                        path.lineTo(7.0f, 5.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.verticalLineToRelative(14.0f);
                        path.close();
                        path.moveTo(16.0f, 13.0f);
                        path.horizontalLineToRelative(-3.0f);
                        path.lineTo(13.0f, 8.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(5.0f);
                        path.lineTo(8.0f, 13.0f);
                        path.lineToRelative(4.0f, 4.0f);
                        path.lineToRelative(4.0f, -4.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                        // Stores the built vector in the cache and also uses it for this
                        // composition.
                        updateIcon = SystemUpdateIcon.cached = builder.build();
                    }
                    // An UpdateStatusChecking value selects the fixed checking text; any other
                    // status builds the subtitle with ComposerUpdater.concat from "v" and the
                    // version string.
                    String updateSubtitle =
                            (((UpdateStatus) this.updateState.getValue()) instanceof UpdateStatusChecking)
                                    ? "\u68c0\u67e5\u4e2d..."
                                    : ComposerUpdater.concat("v", (String) this.versionState.getValue());
                    String updateBadge =
                            ((Boolean) this.hasNewVersion.getValue()).booleanValue()
                                    ? "\u6709\u65b0\u7248\u672c"
                                    : null;
                    // Each fixed-key replace group keeps one remembered action in its own slot.
                    // The four start/end pairs must stay balanced and in this order, or a
                    // remembered value would be read from the wrong slot.
                    composer.startReplaceGroup(-1548908164);
                    boolean checkerChanged = composer.changedInstance(this.updateChecker);
                    Object checkAction = composer.rememberedValue();
                    // Rebuilds the action when the view model instance changed or when the slot
                    // still holds the empty sentinel, then writes it back so the next pass reuses
                    // it.
                    if (checkerChanged || checkAction == RememberedValues.empty) {
                        // Kind 18 captures the view model, the int state and the version string
                        // state.
                        checkAction = new ClickActionTask(
                                this.updateChecker,
                                this.coroutineScope,
                                this.versionState,
                                18);
                        composer.updateRememberedValue(checkAction);
                    }
                    composer.endReplaceGroup();
                    // Draws the update row with the icon, two ARGB colors, the title, null in the
                    // fifth slot, the computed subtitle and badge, and the remembered click
                    // action.
                    Helpers.settingsItem(
                            updateIcon,
                            ColorUtils.fromArgb(4293916415L),
                            ColorUtils.fromArgb(4282090230L),
                            "\u68c0\u67e5\u66f4\u65b0",
                            null,
                            updateSubtitle,
                            updateBadge,
                            (Function0) checkAction,
                            null,
                            composer,
                            3504,
                            272);
                    ComposerSetter.divider(0, composer);
                    // Uses the same cache-or-build pattern as the update icon, with two closed
                    // subpaths.
                    ImageVector shareIcon = IosShareIcon.cached;
                    if (shareIcon == null) {
                        ImageVectorBuilder builder =
                                new ImageVectorBuilder("Filled.IosShare", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = VectorDefaults.defaultFillType;
                        SolidColor fill = new SolidColor(Colors.black);
                        PathBuilder path = new PathBuilder();
                        path.moveTo(16.0f, 5.0f);
                        path.lineToRelative(-1.42f, 1.42f);
                        path.lineToRelative(-1.59f, -1.59f);
                        path.lineTo(12.99f, 16.0f);
                        path.horizontalLineToRelative(-1.98f);
                        path.lineTo(11.01f, 4.83f);
                        path.lineTo(9.42f, 6.42f);
                        path.lineTo(8.0f, 5.0f);
                        path.lineToRelative(4.0f, -4.0f);
                        path.lineToRelative(4.0f, 4.0f);
                        path.close();
                        path.moveTo(20.0f, 10.0f);
                        path.verticalLineToRelative(11.0f);
                        path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f);
                        path.lineTo(6.0f, 23.0f);
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        path.lineTo(4.0f, 10.0f);
                        path.curveToRelative(0.0f, -1.11f, 0.89f, -2.0f, 2.0f, -2.0f);
                        path.horizontalLineToRelative(3.0f);
                        path.verticalLineToRelative(2.0f);
                        path.lineTo(6.0f, 10.0f);
                        path.verticalLineToRelative(11.0f);
                        path.horizontalLineToRelative(12.0f);
                        path.lineTo(18.0f, 10.0f);
                        path.horizontalLineToRelative(-3.0f);
                        path.lineTo(15.0f, 8.0f);
                        path.horizontalLineToRelative(3.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, 0.89f, 2.0f, 2.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                        shareIcon = IosShareIcon.cached = builder.build();
                    }
                    composer.startReplaceGroup(-1548886570);
                    boolean contextChanged = composer.changedInstance(this.context);
                    Object shareAction = composer.rememberedValue();
                    // Keyed on the Context instance, so a new Context gives a share action that
                    // captures it.
                    if (contextChanged || shareAction == RememberedValues.empty) {
                        shareAction = new ExternalIntentAction(this.context, 3);
                        composer.updateRememberedValue(shareAction);
                    }
                    composer.endReplaceGroup();
                    // Unlike the update row, fills the fifth slot with a second string and passes
                    // no subtitle or badge.
                    Helpers.settingsItem(
                            shareIcon,
                            ColorUtils.fromArgb(4294829706L),
                            ColorUtils.fromArgb(4292441862L),
                            "\u5206\u4eab\u5373\u53d6",
                            "\u628a\u5e94\u7528\u4ecb\u7ecd\u590d\u5236\u8f6c\u53d1\u7ed9\u670b\u53cb",
                            null,
                            null,
                            (Function0) shareAction,
                            null,
                            composer,
                            28080,
                            352);
                    ComposerSetter.divider(0, composer);
                    // Gets the icon from a ScrollModifier helper instead of a local cache.
                    ImageVector clearCacheIcon = ScrollModifier.clearCacheIcon();
                    String cacheSize = ((SettingsUiState) this.cacheState.getValue()).cacheSize;
                    composer.startReplaceGroup(-1548872136);
                    Object clearCacheAction = composer.rememberedValue();
                    // Has only the empty-slot check, so the StateAction with kind 23 is created
                    // once and then reused.
                    if (clearCacheAction == RememberedValues.empty) {
                        clearCacheAction = new StateAction(this.cacheStatus, 23);
                        composer.updateRememberedValue(clearCacheAction);
                    }
                    composer.endReplaceGroup();
                    Helpers.settingsItem(
                            clearCacheIcon,
                            ColorUtils.fromArgb(4294965229L),
                            ColorUtils.fromArgb(4294538006L),
                            "\u6e05\u9664\u7f13\u5b58",
                            null,
                            cacheSize,
                            null,
                            (Function0) clearCacheAction,
                            null,
                            composer,
                            12586416,
                            336);
                    ComposerSetter.divider(0, composer);
                    ImageVector aboutIcon = ScrollModifier.aboutIcon();
                    ((SettingsUiState) this.cacheState.getValue()).getClass();
                    composer.startReplaceGroup(-1548857457);
                    // changed compares the callback by equality, while the other rows use
                    // changedInstance, which compares by identity.
                    boolean aboutChanged = composer.changed(this.onAboutClick);
                    Object aboutAction = composer.rememberedValue();
                    if (aboutChanged || aboutAction == RememberedValues.empty) {
                        // Kind 19 wraps the about callback so the row gets a remembered Function0.
                        aboutAction = new ForwardingAction(this.onAboutClick, 19);
                        composer.updateRememberedValue(aboutAction);
                    }
                    composer.endReplaceGroup();
                    // Uses the fixed string "v1.1.0" as the subtitle, not versionState.
                    Helpers.settingsItem(
                            aboutIcon,
                            ColorUtils.fromArgb(4293983732L),
                            ColorUtils.fromArgb(4280468830L),
                            "\u5173\u4e8e\u5373\u53d6",
                            null,
                            "v1.1.0",
                            null,
                            (Function0) aboutAction,
                            null,
                            composer,
                            3504,
                            336);
                } else {
                    // Keeps the earlier output of this group unchanged.
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                LazyItemScope itemScope = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // Throws on a null item scope before the node is started.
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // Builds the modifier from EmptyModifier; it is materialized against the
                    // composer a few steps later.
                    Modifier modifier = androidx.compose.foundation.layout.a.l(EmptyModifier.INSTANCE, 20, 0.0f, 2);
                    // Creates a box measure policy aligned to the top start.
                    MeasurePolicy measurePolicyHolder =
                            BoxMeasurePolicy.create(AppTheme.topStart, false);
                    // Reads the key hash and composition locals before the node starts, so both
                    // describe this call site.
                    int keyHash = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierChain.materialize(composer2, modifier);
                    ComposeUiNode.Companion.getClass();
                    ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.nodeFactory;
                    // Opens a reusable node that must be closed by endNode. When inserting, a new
                    // node is created; otherwise the existing one is reused.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeUiNodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    // Writes the measure policy and then the composition locals onto the node.
                    ComposerSetter.set(
                            measurePolicyHolder, composer2, ComposeUiNodeSetters.setMeasurePolicy);
                    ComposerSetter.set(localMap, composer2, ComposeUiNodeSetters.setLocalMap);
                    NodeSetter nodeSetter = ComposeUiNodeSetters.setKeyHash;
                    // Writes the key hash only when inserting or when the remembered value
                    // differs, so unchanged nodes are not rewritten.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(keyHash))) {
                        ComposerUpdater.applyKeyHash(keyHash, composer2, keyHash, nodeSetter);
                    }
                    ComposerSetter.set(materialized, composer2, ComposeUiNodeSetters.setModifier);
                    // Places a card with the title string whose content lambda, keyed 1390242235,
                    // wraps a new instance with index 0, so the card's body is the row branch
                    // above.
                    ComposerSetter.sectionCard(
                            "\u9ad8\u7ea7\u4e0e\u5173\u4e8e",
                            null,
                            CursorUtil.composableLambda(
                                    1390242235,
                                    new AboutSectionContent(
                                            this.updateChecker,
                                            this.context,
                                            this.onAboutClick,
                                            this.updateState,
                                            this.versionState,
                                            this.hasNewVersion,
                                            this.coroutineScope,
                                            this.cacheState,
                                            this.cacheStatus,
                                            0),
                                    composer2),
                            composer2,
                            390,
                            2);
                    // Closes the node opened by startReusableNode.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
