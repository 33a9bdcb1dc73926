/*
 * Draws the bottom control bar of a video player as a Kotlin Function3 that is invoked with an
 * animated-visibility scope, a composer and an int. The constructor captures shared state cells,
 * the ExoPlayer, the TorrentPreviewViewModel and the Activity. invoke reads those cells while
 * composing and passes the same cells to remembered click and seek handlers, so the drawn bar and
 * its handlers work on one shared state. The layout is a column holding a progress row (elapsed
 * label, progress bar, total label) and a controls row (icon buttons, a spacer, then speed,
 * episode, download and rotate chips). Every node start and replace group opened here is closed in
 * strict nesting order, so changing the body means keeping each start matched with its end.
 */
package app.download;

import android.app.Activity;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlsContent implements Function3 {
    // What the fields hold (their names don't say): $isMenuVisible is isPlaying, $isPanelOpen
    // showControls, $onSpeedChange the controls' auto-hide key, $speedFactor the duration,
    // $baseRate the position, $durationSeconds the buffered position, $playbackSpeed the seek
    // bar's drag fraction, $speedEnabledState isSeeking, $speedState the playback speed,
    // $speedModeState the speed panel (SpeedMode), $orientationState the episode list's
    // visibility and $episodesState the playlist.
    public final Activity $activity;
    public final LongCell $baseRate;
    /**
     * Added to a fixed 12 when the column's padding is built, so the bar sits above whatever inset
     * the caller reports.
     */
    public final float $bottomPadding;
    public final TorrentPreviewViewModel $downloadController;
    public final LongCell $durationSeconds;
    /**
     * Passed straight through as the first argument of PlayerUtils.ProgressBar and used nowhere
     * else in this class.
     */
    public final long $highlightColor;
    public final IntCell $onSpeedChange;
    public final ExoPlayer $player;
    public final FloatCell $playbackSpeed;
    public final StateCell $speedEnabledState;
    public final LongCell $speedFactor;
    public final FloatCell $speedState;
    public final StateCell $isMenuVisible;
    public final StateCell $isPanelOpen;
    public final StateCell $speedModeState;
    public final StateCell $orientationState;
    public final StateCell $episodesState;

    /**
     * Stores each argument unchanged without null checks. A null cell therefore only fails later,
     * when invoke reads or unboxes it.
     */
    public PlayerControlsContent(float bottomPadding, StateCell speedEnabledState, FloatCell playbackSpeed,
            LongCell speedFactor, LongCell baseRate, long highlightColor, ExoPlayer player, LongCell durationSeconds,
            StateCell isPanelOpen, IntCell onSpeedChange, TorrentPreviewViewModel downloadController, Activity activity,
            StateCell isMenuVisible, StateCell episodesState, FloatCell speedState, StateCell speedModeState,
            StateCell orientationState) {
        this.$bottomPadding = bottomPadding;
        this.$speedEnabledState = speedEnabledState;
        this.$playbackSpeed = playbackSpeed;
        this.$speedFactor = speedFactor;
        this.$baseRate = baseRate;
        this.$highlightColor = highlightColor;
        this.$player = player;
        this.$durationSeconds = durationSeconds;
        this.$isPanelOpen = isPanelOpen;
        this.$onSpeedChange = onSpeedChange;
        this.$downloadController = downloadController;
        this.$activity = activity;
        this.$isMenuVisible = isMenuVisible;
        this.$episodesState = episodesState;
        this.$speedState = speedState;
        this.$speedModeState = speedModeState;
        this.$orientationState = orientationState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        VisibilityScope animatedVisibilityScope = (VisibilityScope) obj;
        UiComposer composer = (UiComposer) obj2;
        ((Number) obj3).intValue();
        // Throws if the scope is null. The composer and the int argument are not checked; the int
        // is only cast to Number, and its value is discarded.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Modifier modifierFullWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0F);
        // Two-stop list for HorizontalLayout.gradientBrush: ArgbColor.white first, then
        // ArgbColor.black at alpha 0.7.
        ArgbColor[] gradientColors = new ArgbColor[2];
        long white = ArgbColor.white;
        gradientColors[0] = new ArgbColor(white);
        long black = ArgbColor.black;
        long translucentBlack = ArgbColor.withAlpha(black, 0.7F);
        gradientColors[1] = new ArgbColor(translucentBlack);
        Modifier modifierGradient = androidx.compose.foundation.b.a(modifierFullWidth,
                HorizontalLayout.gradientBrush(ListUtils.listOf(gradientColors)));
        // Remember pattern: a slot that still holds the ComposerEmpty marker gets a new instance,
        // which is stored with updateRememberedValue. Later compositions find the stored instance
        // and pass the same ActionCallback and click lambda again, so nothing is reallocated.
        composer.startReplaceGroup(1566459554);
        Object callbackValue = composer.rememberedValue();
        Object emptyKey = ComposerEmpty.INSTANCE;
        if (callbackValue == emptyKey) {
            callbackValue = new ActionCallback();
            composer.updateRememberedValue(callbackValue);
        }
        ActionCallback actionCallback = (ActionCallback) callbackValue;
        Object objCache = ComposerSurrogate.cache(1566463134, composer, false);
        if (objCache == emptyKey) {
            objCache = new ClickActionLambda(3);
            composer.updateRememberedValue(objCache);
        }
        Function0 clickAction = (Function0) objCache;
        composer.endGroup(false);
        Modifier modifierClickable = androidx.compose.foundation.b.f(modifierGradient, actionCallback, null, false,
                null, clickAction, 28);
        // Reused further down as the progress row's horizontal padding and as the size of the
        // speed, episode and download icons. Changing it changes all of those together.
        float baseSpacing = 16;
        // The fourth value passed is 12 plus $bottomPadding. For example, a padding of 24 gives
        // 36.
        Modifier modifierPadded = androidx.compose.foundation.layout.a.n(modifierClickable, 0.0F, baseSpacing, 0.0F,
                12 + this.$bottomPadding, 5);
        ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.fixedSpacer, AppTheme.rowAlignment,
                composer, 0);
        // Node emission sequence: read the compound key hash and the current local map,
        // materialize the modifier, then start a reusable node. Each row and box below repeats
        // these exact steps, and each such node must later be closed by an endGroup(true) or by
        // the final endNodes.
        int columnKey = composer.compoundKeyHash;
        CompositionLocalMap columnLocals = composer.currentLocalMap();
        Modifier columnModifier = ModifierChain.materialize(composer, modifierPadded);
        LayoutNodeFactory.companion.getClass();
        ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.factory;
        composer.startReusableNode();
        // On first insertion a new layout node is created from the factory; on recomposition the
        // existing node is reused and only the setters below write changed values.
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.measurePolicy;
        ComposerSetter.set(columnPolicy, composer, setMeasurePolicy);
        NodeSetter setDensity = ComposeUiNodeSetters.density;
        ComposerSetter.set(columnLocals, composer, setDensity);
        NodeSetter setLayoutDirection = ComposeUiNodeSetters.layoutDirection;
        // The key hash is pushed only on insertion or when the stored value differs from the
        // current hash, which skips redundant writes on stable recompositions.
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
            ComposerUpdater.update(columnKey, composer, columnKey, setLayoutDirection);
        }
        NodeSetter setModifier = ComposeUiNodeSetters.modifier;
        ComposerSetter.set(columnModifier, composer, setModifier);
        StateCell speedEnabledState = this.$speedEnabledState;
        // Unboxing throws if the cell ever holds null, so the cell must always hold a Boolean.
        boolean speedEnabled = (Boolean) speedEnabledState.getValue();
        FloatCell playbackSpeed = this.$playbackSpeed;
        LongCell speedFactor = this.$speedFactor;
        LongCell baseRate = this.$baseRate;
        long shownTime;
        // While the flag is set, the left label follows the product of the float and long cells
        // rather than the committed value. For example, 0.25 × 600000 gives 150000; with the flag
        // off, the label shows baseRate as stored.
        if (speedEnabled) {
            shownTime = (long) (playbackSpeed.floatValue() * speedFactor.longValue());
        } else {
            shownTime = baseRate.longValue();
        }
        Modifier progressRowModifier = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.layout.c.c(emptyModifier, 1.0F), baseSpacing, 0.0F, 2);
        Alignment.Vertical rowArrangement = AppTheme.rowArrangement;
        Arrangement.Horizontal startArrangement = Arrangements.defaultSpringSpec;
        RowPolicy progressRowPolicy = RowLayout.rowMeasurePolicy(startArrangement, rowArrangement, composer, 48);
        int progressRowKey = composer.compoundKeyHash;
        CompositionLocalMap progressRowLocals = composer.currentLocalMap();
        Modifier progressRowMaterialized = ModifierChain.materialize(composer, progressRowModifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        ComposerSetter.set(progressRowPolicy, composer, setMeasurePolicy);
        ComposerSetter.set(progressRowLocals, composer, setDensity);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), progressRowKey)) {
            ComposerUpdater.update(progressRowKey, composer, progressRowKey, setLayoutDirection);
        }
        ComposerSetter.set(progressRowMaterialized, composer, setModifier);
        RowScopeHolder rowScope = RowScopeHolder.INSTANCE;
        // The text formatted from shownTime sits before the progress bar; the label after it
        // formats speedFactor instead.
        String strFormatDuration = PlayerUtils.formatDuration(shownTime);
        long textColor = ArgbColor.textColor;
        long dimTextColor = ArgbColor.withAlpha(textColor, 0.85F);
        long textSize = TextUnitHelper.sp(12);
        WeightStyle medium = WeightStyle.medium;
        TextLabel.text(strFormatDuration, null, dimTextColor, textSize, null, medium, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 200064, 0, 131026);
        // Values are snapshotted once here and handed to ProgressBar. The bar receives plain
        // numbers, while the three callbacks below receive the cells themselves and can update
        // them.
        long baseRateValue = baseRate.longValue();
        long durationValue = this.$durationSeconds.longValue();
        long speedFactorValue = speedFactor.longValue();
        boolean speedEnabledValue = (Boolean) speedEnabledState.getValue();
        float playbackSpeedValue = playbackSpeed.floatValue();
        composer.startReplaceGroup(-319713091);
        Object speedChangeValue = composer.rememberedValue();
        StateCell isPanelOpen = this.$isPanelOpen;
        IntCell onSpeedChange = this.$onSpeedChange;
        // Built only when the slot is empty, with no changed() check. The handler created first
        // keeps the four cells it captured for as long as the slot lives.
        if (speedChangeValue == emptyKey) {
            speedChangeValue = new SpeedChangeHandler(speedEnabledState, playbackSpeed, isPanelOpen, onSpeedChange);
            composer.updateRememberedValue(speedChangeValue);
        }
        Function1 historyClickListener = (Function1) speedChangeValue;
        Object objCache2 = ComposerSurrogate.cache(-319705572, composer, false);
        if (objCache2 == emptyKey) {
            objCache2 = new RemoveFilter(2, playbackSpeed);
            composer.updateRememberedValue(objCache2);
        }
        Function1 historyClickListener2 = (Function1) objCache2;
        composer.endGroup(false);
        composer.startReplaceGroup(-319700897);
        ExoPlayer player = this.$player;
        // Unlike the handlers above, the seek handler is rebuilt whenever the composer reports a
        // different ExoPlayer instance, so it never targets a player that has been replaced.
        boolean playerChanged = composer.changed(player);
        Object seekValue = composer.rememberedValue();
        if (playerChanged || seekValue == emptyKey) {
            seekValue = new SeekHandler(player, speedFactor, speedEnabledState);
            composer.updateRememberedValue(seekValue);
        }
        Function1 historyClickListener3 = (Function1) seekValue;
        composer.endGroup(false);
        // Weight 1.0 with fill true, plus smallSpacing (8) of horizontal padding, form the
        // progress bar's modifier.
        Modifier weightedModifier = rowScope.weight(1.0F, true);
        float smallSpacing = 8;
        Modifier progressModifier = androidx.compose.foundation.layout.a.l(weightedModifier, smallSpacing, 0.0F, 2);
        PlayerUtils.ProgressBar(this.$highlightColor, baseRateValue, durationValue, speedFactorValue, speedEnabledValue,
                playbackSpeedValue, historyClickListener, historyClickListener2, historyClickListener3,
                progressModifier, composer, 14155776);
        TextLabel.text(PlayerUtils.formatDuration(speedFactor.longValue()), null, ArgbColor.withAlpha(textColor, 0.85F),
                TextUnitHelper.sp(12), null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                200064, 0, 131026);
        // Closes the progress row's node. The column node stays open until endNodes at the end of
        // the method.
        composer.endGroup(true);
        Modifier controlsRowModifier = androidx.compose.foundation.layout.a.l(
                androidx.compose.foundation.layout.c.c(emptyModifier, 1.0F), smallSpacing, 0.0F, 2);
        RowPolicy controlsRowPolicy = RowLayout.rowMeasurePolicy(startArrangement, rowArrangement, composer, 48);
        int controlsRowKey = composer.compoundKeyHash;
        CompositionLocalMap controlsRowLocals = composer.currentLocalMap();
        Modifier controlsRowMaterialized = ModifierChain.materialize(composer, controlsRowModifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        ComposerSetter.set(controlsRowPolicy, composer, setMeasurePolicy);
        ComposerSetter.set(controlsRowLocals, composer, setDensity);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), controlsRowKey)) {
            ComposerUpdater.update(controlsRowKey, composer, controlsRowKey, setLayoutDirection);
        }
        ComposerSetter.set(controlsRowMaterialized, composer, setModifier);
        composer.startReplaceGroup(-319665911);
        boolean playerChangedAgain = composer.changed(player);
        Object playerActionValue = composer.rememberedValue();
        // Rebuilt when the player instance changes. The task also captures $isPanelOpen and
        // $onSpeedChange; its final argument, 14, separates it from the download (15) and rotate
        // (16) tasks made from the same class.
        if (playerChangedAgain || playerActionValue == emptyKey) {
            playerActionValue = new ClickActionTask(player, isPanelOpen, onSpeedChange, 14);
            composer.updateRememberedValue(playerActionValue);
        }
        Function0 clickAction2 = (Function0) playerActionValue;
        composer.endGroup(false);
        float buttonSize = 40;
        // The button's content lambda is keyed 1525285793 and reads $isMenuVisible, so the icon
        // drawn inside follows that cell.
        SharedKt.iconButton(clickAction2, androidx.compose.foundation.layout.c.k(emptyModifier, buttonSize), false, null,
                null, CursorUtil.composableLambda(1525285793, new DownloadSettingsContent2(this.$isMenuVisible, 2),
                        composer),
                composer, 196656, 28);
        // The outer replace group wraps the optional button, so the slot layout after it stays
        // stable whether or not the button is emitted.
        composer.startReplaceGroup(-319644352);
        ReadableCell episodesState = this.$episodesState;
        int episodeCount = ((List) episodesState.getValue()).size();
        TorrentPreviewViewModel downloadController = this.$downloadController;
        // Both conditions must hold. With a one-item list, or when getHasNextFile is false, no
        // button is emitted. The list cast and size call fail if the cell holds null.
        if (episodeCount > 1 && downloadController.getHasNextFile()) {
            composer.startReplaceGroup(-319640578);
            // Rebuilt when a different TorrentPreviewViewModel arrives, so the selector always
            // acts on the current controller.
            boolean controllerChanged = composer.changed(downloadController);
            Object episodeActionValue = composer.rememberedValue();
            if (controllerChanged || episodeActionValue == emptyKey) {
                episodeActionValue = new EpisodeSelector(downloadController, 1);
                composer.updateRememberedValue(episodeActionValue);
            }
            Function0 clickAction3 = (Function0) episodeActionValue;
            composer.endGroup(false);
            SharedKt.iconButton(clickAction3, androidx.compose.foundation.layout.c.k(emptyModifier, buttonSize), false,
                    null, null, ComposableSingletons.lambda, composer, 196656, 28);
        }
        composer.endGroup(false);
        // Weight 1.0 with fill true is applied to this spacer, which sits between the icon buttons
        // and the chips.
        SpacerHelper.spacer(composer, rowScope.weight(1.0F, true));
        FloatCell speedState = this.$speedState;
        // At exactly 1.0 a fixed label is shown; any other speed is printed with Java float
        // formatting plus "x", so 1.5 gives "1.5x" and 2.0 gives "2.0x".
        String strF = speedState.floatValue() == 1.0F ? "倍速" : speedState.floatValue() + "x";
        float chipSpacing = 6;
        // chipSpacing (6) doubles as the corner radius here, as the gap spacer width between chips
        // and as each chip's second padding value.
        Modifier modifierClipped = BorderModifier.clipToShape(emptyModifier, ShapeDp.roundedCorners(chipSpacing));
        StateCell speedModeState = this.$speedModeState;
        // The chip is tinted when $speedModeState is SpeedMode.Speed or when the speed differs
        // from 1.0. Only the mode being off at speed 1.0 gives the white background.
        long speedBackground = (SpeedMode) speedModeState.getValue() == SpeedMode.Speed
                ? ArgbColor.withAlpha(textColor, 0.15F)
                : speedState.floatValue() == 1.0F ? white : ArgbColor.withAlpha(textColor, 0.15F);
        Shape roundedStroke = PluginUiUtils.roundedStroke;
        Modifier modifierB2 = androidx.compose.foundation.b.b(modifierClipped, speedBackground, roundedStroke);
        composer.startReplaceGroup(-319594713);
        Object speedToggleValue = composer.rememberedValue();
        StateCell orientationState = this.$orientationState;
        if (speedToggleValue == emptyKey) {
            // Built once with no changed() check. The episode chip below builds the same class
            // with the two state cells in the opposite order and 1 as the last argument instead of
            // 0.
            speedToggleValue = new OrientationToggle(speedModeState, orientationState, isPanelOpen, onSpeedChange, 0);
            composer.updateRememberedValue(speedToggleValue);
        }
        Function0 clickAction4 = (Function0) speedToggleValue;
        composer.endGroup(false);
        // The remembered toggle is passed as the click action, so the whole chip responds to a
        // tap.
        Modifier modifierG = androidx.compose.foundation.b.g(7, null, clickAction4, modifierB2, false);
        float chipPadding = 10;
        // chipPadding (10) and chipSpacing (6) are the two padding values given to every chip:
        // speed, episodes, download and rotate.
        Modifier modifierK = androidx.compose.foundation.layout.a.k(modifierG, chipPadding, chipSpacing);
        Alignment themeColor = AppTheme.themeColor;
        MeasurePolicyHolder speedBoxPolicy = BoxLayout.boxMeasurePolicy(themeColor, false);
        int speedBoxKey = composer.compoundKeyHash;
        CompositionLocalMap speedBoxLocals = composer.currentLocalMap();
        Modifier speedBoxModifier = ModifierChain.materialize(composer, modifierK);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        ComposerSetter.set(speedBoxPolicy, composer, setMeasurePolicy);
        ComposerSetter.set(speedBoxLocals, composer, setDensity);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), speedBoxKey)) {
            ComposerUpdater.update(speedBoxKey, composer, speedBoxKey, setLayoutDirection);
        }
        ComposerSetter.set(speedBoxModifier, composer, setModifier);
        float itemSpacing = 4;
        // Inner row of the chip, with itemSpacing (4) passed to Arrangements.weighted. It is a
        // separate node nested inside the box node opened just before.
        RowPolicy speedRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.weighted(itemSpacing), rowArrangement,
                composer, 54);
        int speedRowKey = composer.compoundKeyHash;
        CompositionLocalMap speedRowLocals = composer.currentLocalMap();
        Modifier speedRowModifier = ModifierChain.materialize(composer, emptyModifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        ComposerSetter.set(speedRowPolicy, composer, setMeasurePolicy);
        ComposerSetter.set(speedRowLocals, composer, setDensity);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), speedRowKey)) {
            ComposerUpdater.update(speedRowKey, composer, speedRowKey, setLayoutDirection);
        }
        ComposerSetter.set(speedRowModifier, composer, setModifier);
        ImageVector speedIcon = DownloadComposables.speedIcon();
        long iconTint = ArgbColor.withAlpha(textColor, 0.9F);
        IconView.icon(speedIcon, null, androidx.compose.foundation.layout.c.k(emptyModifier, baseSpacing), iconTint,
                composer, 3504, 0);
        // The font weight mirrors the label choice: regular at speed 1.0 and light at any other
        // speed.
        TextLabel.text(strF, null, ArgbColor.withAlpha(textColor, 0.9F), TextUnitHelper.sp(12), null,
                speedState.floatValue() == 1.0F ? WeightStyle.regular : WeightStyle.light, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 3456, 0, 131026);
        // Two ends in sequence: the speed row's node first, then the speed box's node. Reversing
        // or dropping one would unbalance the nesting.
        composer.endGroup(true);
        composer.endGroup(true);
        // Wraps the optional episode chip so the slots after it keep the same layout whether the
        // chip is shown or not.
        composer.startReplaceGroup(-319564370);
        // Shown only for more than one item. Unlike the next-file button, this does not depend on
        // getHasNextFile.
        if (((List) episodesState.getValue()).size() > 1) {
            SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.n(chipSpacing));
            // Tinted while $orientationState holds true, otherwise white. The cast and unboxing
            // fail if that cell holds null.
            Modifier modifierB3 = androidx.compose.foundation.b.b(
                    BorderModifier.clipToShape(emptyModifier, ShapeDp.roundedCorners(chipSpacing)),
                    ((Boolean) orientationState.getValue()).booleanValue() ? ArgbColor.withAlpha(textColor, 0.15F)
                            : white,
                    roundedStroke);
            composer.startReplaceGroup(-319549526);
            Object episodesToggleValue = composer.rememberedValue();
            if (episodesToggleValue == emptyKey) {
                // Same toggle class as the speed chip, but with the two state cells swapped and a
                // final argument of 1.
                episodesToggleValue = new OrientationToggle(orientationState, speedModeState, isPanelOpen,
                        onSpeedChange, 1);
                composer.updateRememberedValue(episodesToggleValue);
            }
            Function0 clickAction5 = (Function0) episodesToggleValue;
            composer.endGroup(false);
            Modifier modifierK2 = androidx.compose.foundation.layout.a.k(
                    androidx.compose.foundation.b.g(7, null, clickAction5, modifierB3, false), chipPadding,
                    chipSpacing);
            MeasurePolicyHolder episodesBoxPolicy = BoxLayout.boxMeasurePolicy(themeColor, false);
            int episodesBoxKey = composer.compoundKeyHash;
            CompositionLocalMap episodesBoxLocals = composer.currentLocalMap();
            Modifier episodesBoxModifier = ModifierChain.materialize(composer, modifierK2);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(episodesBoxPolicy, composer, setMeasurePolicy);
            ComposerSetter.set(episodesBoxLocals, composer, setDensity);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), episodesBoxKey)) {
                ComposerUpdater.update(episodesBoxKey, composer, episodesBoxKey, setLayoutDirection);
            }
            ComposerSetter.set(episodesBoxModifier, composer, setModifier);
            RowPolicy episodesRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.weighted(itemSpacing),
                    rowArrangement, composer, 54);
            int episodesRowKey = composer.compoundKeyHash;
            CompositionLocalMap episodesRowLocals = composer.currentLocalMap();
            Modifier episodesRowModifier = ModifierChain.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(episodesRowPolicy, composer, setMeasurePolicy);
            ComposerSetter.set(episodesRowLocals, composer, setDensity);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), episodesRowKey)) {
                ComposerUpdater.update(episodesRowKey, composer, episodesRowKey, setLayoutDirection);
            }
            ComposerSetter.set(episodesRowModifier, composer, setModifier);
            ImageVector imageVectorVideoLibrary = JobRunner.videoLibraryIcon;
            // Build the icon once and cache it
            if (imageVectorVideoLibrary == null) {
                // Built only when the static field is null, so every composition and every
                // instance of the bar shares the one vector stored in JobRunner.videoLibraryIcon.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.VideoLibrary", 24.0F, 24.0F,
                        24.0F, 24.0F, 0L, 0, false, 96);
                int defaultAlpha = ImageVectorDefaults.defaultAlpha;
                SolidFill solidColor = new SolidFill(black);
                VectorPath pathBuilder = new VectorPath(1);
                pathBuilder.moveTo(4.0F, 6.0F);
                pathBuilder.lineTo(2.0F, 6.0F);
                pathBuilder.horizontalLineTo(14.0F);
                pathBuilder.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                pathBuilder.verticalLineTo(14.0F);
                pathBuilder.horizontalLineTo(-2.0F);
                pathBuilder.lineTo(4.0F, 20.0F);
                pathBuilder.lineTo(4.0F, 6.0F);
                pathBuilder.close();
                pathBuilder.moveTo(20.0F, 2.0F);
                pathBuilder.lineTo(8.0F, 2.0F);
                pathBuilder.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                pathBuilder.horizontalLineTo(12.0F);
                pathBuilder.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                pathBuilder.verticalLineTo(12.0F);
                pathBuilder.relativeCurveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                pathBuilder.lineTo(22.0F, 4.0F);
                pathBuilder.relativeCurveTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                pathBuilder.close();
                pathBuilder.moveTo(12.0F, 14.5F);
                pathBuilder.horizontalLineTo(-9.0F);
                pathBuilder.relativeLineTo(6.0F, 4.5F);
                pathBuilder.relativeLineTo(-6.0F, 4.5F);
                pathBuilder.close();
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                imageVectorVideoLibrary = imageVectorBuilder.build();
                JobRunner.videoLibraryIcon = imageVectorVideoLibrary;
            }
            long episodesTint = ArgbColor.withAlpha(textColor, 0.9F);
            IconView.icon(imageVectorVideoLibrary, null, androidx.compose.foundation.layout.c.k(emptyModifier, baseSpacing),
                    episodesTint, composer, 3504, 0);
            TextLabel.text("选集", null, ArgbColor.withAlpha(textColor, 0.9F), TextUnitHelper.sp(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            // Closes the episode row node and then the episode box node, in that order.
            composer.endGroup(true);
            composer.endGroup(true);
        }
        composer.endGroup(false);
        composer.startReplaceGroup(-319510894);
        // The download chip is emitted only while isStreamable returns true. It is always white
        // and has no selected state.
        if (downloadController.isStreamable()) {
            SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.n(chipSpacing));
            Modifier modifierB4 = androidx.compose.foundation.b.b(
                    BorderModifier.clipToShape(emptyModifier, ShapeDp.roundedCorners(chipSpacing)), white,
                    roundedStroke);
            composer.startReplaceGroup(-319500445);
            // Rebuilt when the controller instance changes. The task is marked 15 and also
            // captures $isPanelOpen and $onSpeedChange.
            boolean downloadControllerChanged = composer.changed(downloadController);
            Object downloadActionValue = composer.rememberedValue();
            if (downloadControllerChanged || downloadActionValue == emptyKey) {
                downloadActionValue = new ClickActionTask(downloadController, isPanelOpen, onSpeedChange, 15);
                composer.updateRememberedValue(downloadActionValue);
            }
            Function0 clickAction6 = (Function0) downloadActionValue;
            composer.endGroup(false);
            Modifier modifierK3 = androidx.compose.foundation.layout.a.k(
                    androidx.compose.foundation.b.g(7, null, clickAction6, modifierB4, false), chipPadding,
                    chipSpacing);
            MeasurePolicyHolder downloadBoxPolicy = BoxLayout.boxMeasurePolicy(themeColor, false);
            int downloadBoxKey = composer.compoundKeyHash;
            CompositionLocalMap downloadBoxLocals = composer.currentLocalMap();
            Modifier downloadBoxModifier = ModifierChain.materialize(composer, modifierK3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(downloadBoxPolicy, composer, setMeasurePolicy);
            ComposerSetter.set(downloadBoxLocals, composer, setDensity);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), downloadBoxKey)) {
                ComposerUpdater.update(downloadBoxKey, composer, downloadBoxKey, setLayoutDirection);
            }
            ComposerSetter.set(downloadBoxModifier, composer, setModifier);
            RowPolicy downloadRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.weighted(itemSpacing),
                    rowArrangement, composer, 54);
            int downloadRowKey = composer.compoundKeyHash;
            CompositionLocalMap downloadRowLocals = composer.currentLocalMap();
            Modifier downloadRowModifier = ModifierChain.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(composeUiNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(downloadRowPolicy, composer, setMeasurePolicy);
            ComposerSetter.set(downloadRowLocals, composer, setDensity);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), downloadRowKey)) {
                ComposerUpdater.update(downloadRowKey, composer, downloadRowKey, setLayoutDirection);
            }
            ComposerSetter.set(downloadRowModifier, composer, setModifier);
            ImageVector downloadIcon = DownloadIcons.getDownloadIcon();
            long downloadTint = ArgbColor.withAlpha(textColor, 0.9F);
            IconView.icon(downloadIcon, null, androidx.compose.foundation.layout.c.k(emptyModifier, baseSpacing),
                    downloadTint, composer, 3504, 0);
            TextLabel.text("下载", null, ArgbColor.withAlpha(textColor, 0.9F), TextUnitHelper.sp(12), null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        composer.endGroup(false);
        // The rotate chip has no condition and is always emitted last in the controls row, after
        // its own gap spacer.
        SpacerHelper.spacer(composer, androidx.compose.foundation.layout.c.n(chipSpacing));
        Modifier modifierB5 = androidx.compose.foundation.b.b(
                BorderModifier.clipToShape(emptyModifier, ShapeDp.roundedCorners(chipSpacing)), white, roundedStroke);
        composer.startReplaceGroup(-319449435);
        Activity activity = this.$activity;
        // Rebuilt when a different Activity is passed in, so the task always holds the current
        // Activity rather than a stale one.
        boolean activityChanged = composer.changed(activity);
        Object rotateActionValue = composer.rememberedValue();
        if (activityChanged || rotateActionValue == emptyKey) {
            rotateActionValue = new ClickActionTask(activity, isPanelOpen, onSpeedChange, 16);
            composer.updateRememberedValue(rotateActionValue);
        }
        Function0 clickAction7 = (Function0) rotateActionValue;
        composer.endGroup(false);
        Modifier modifierK4 = androidx.compose.foundation.layout.a.k(
                androidx.compose.foundation.b.g(7, null, clickAction7, modifierB5, false), chipPadding, chipSpacing);
        MeasurePolicyHolder rotateBoxPolicy = BoxLayout.boxMeasurePolicy(themeColor, false);
        int rotateBoxKey = composer.compoundKeyHash;
        CompositionLocalMap rotateBoxLocals = composer.currentLocalMap();
        Modifier rotateBoxModifier = ModifierChain.materialize(composer, modifierK4);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(composeUiNodeFactory);
        } else {
            composer.useNode();
        }
        ComposerSetter.set(rotateBoxPolicy, composer, setMeasurePolicy);
        ComposerSetter.set(rotateBoxLocals, composer, setDensity);
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rotateBoxKey)) {
            ComposerUpdater.update(rotateBoxKey, composer, rotateBoxKey, setLayoutDirection);
        }
        ComposerSetter.set(rotateBoxModifier, composer, setModifier);
        ImageVector imageVectorScreenRotation = DownloadComposables.screenRotationIcon;
        // Build the icon once and cache it
        if (imageVectorScreenRotation == null) {
            // Built lazily and stored in DownloadComposables.screenRotationIcon, so later
            // compositions skip the whole path construction.
            ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.ScreenRotation", 24.0F, 24.0F,
                    24.0F, 24.0F, 0L, 0, false, 96);
            int defaultAlpha = ImageVectorDefaults.defaultAlpha;
            SolidFill solidColor2 = new SolidFill(ArgbColor.black);
            VectorPath pathBuilderStartPath = VectorPath.startPath(16.48F, 2.52F);
            pathBuilderStartPath.relativeCurveTo(3.27F, 1.55F, 5.61F, 4.72F, 5.97F, 8.48F);
            pathBuilderStartPath.verticalLineTo(1.5F);
            pathBuilderStartPath.curveTo(23.44F, 4.84F, 18.29F, 0.0F, 12.0F, 0.0F);
            pathBuilderStartPath.relativeLineTo(-0.66F, 0.03F);
            pathBuilderStartPath.relativeLineTo(3.81F, 3.81F);
            pathBuilderStartPath.relativeLineTo(1.33F, -1.32F);
            pathBuilderStartPath.close();
            pathBuilderStartPath.moveTo(10.23F, 1.75F);
            pathBuilderStartPath.relativeCurveTo(-0.59F, -0.59F, -1.54F, -0.59F, -2.12F, 0.0F);
            pathBuilderStartPath.lineTo(1.75F, 8.11F);
            pathBuilderStartPath.relativeCurveTo(-0.59F, 0.59F, -0.59F, 1.54F, 0.0F, 2.12F);
            pathBuilderStartPath.relativeLineTo(12.02F, 12.02F);
            pathBuilderStartPath.relativeCurveTo(0.59F, 0.59F, 1.54F, 0.59F, 2.12F, 0.0F);
            pathBuilderStartPath.relativeLineTo(6.36F, -6.36F);
            pathBuilderStartPath.relativeCurveTo(0.59F, -0.59F, 0.59F, -1.54F, 0.0F, -2.12F);
            pathBuilderStartPath.lineTo(10.23F, 1.75F);
            pathBuilderStartPath.close();
            pathBuilderStartPath.moveTo(14.83F, 21.19F);
            pathBuilderStartPath.lineTo(2.81F, 9.17F);
            pathBuilderStartPath.relativeLineTo(6.36F, -6.36F);
            pathBuilderStartPath.relativeLineTo(12.02F, 12.02F);
            pathBuilderStartPath.relativeLineTo(-6.36F, 6.36F);
            pathBuilderStartPath.close();
            pathBuilderStartPath.moveTo(7.52F, 21.48F);
            pathBuilderStartPath.curveTo(4.25F, 19.94F, 1.91F, 16.76F, 1.55F, 13.0F);
            pathBuilderStartPath.lineTo(0.05F, 13.0F);
            pathBuilderStartPath.curveTo(0.56F, 19.16F, 5.71F, 24.0F, 12.0F, 24.0F);
            pathBuilderStartPath.relativeLineTo(0.66F, -0.03F);
            pathBuilderStartPath.relativeLineTo(-3.81F, -3.81F);
            pathBuilderStartPath.relativeLineTo(-1.33F, 1.32F);
            pathBuilderStartPath.close();
            ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilderStartPath.nodes, solidColor2);
            imageVectorScreenRotation = imageVectorBuilder2.build();
            DownloadComposables.screenRotationIcon = imageVectorScreenRotation;
        }
        long rotateTint = ArgbColor.withAlpha(textColor, 0.9F);
        // Unlike the other chip icons, this one carries a content description and is sized 18
        // rather than baseSpacing (16). The chip has no text label.
        IconView.icon(imageVectorScreenRotation, "旋转屏幕", androidx.compose.foundation.layout.c.k(emptyModifier, 18),
                rotateTint, composer, 3504, 0);
        // Three nodes are still open at this point: the rotate box, the controls row and the
        // column. The three flags close them, with no group left unbalanced for the caller.
        ComposerSurrogate.endNodes(composer, true, true, true);
        // Function3 requires a return value; the bar's output lives in the composer, so Unit is
        // returned.
        return Unit.INSTANCE;
    }
}
