/*
 * Renders one of two Compose layouts, chosen by variant, and always returns Unit. Variant 0 draws
 * a panel for a history list held in a MutableState: a header with an optional clear control, then
 * either an empty-state message or a scrolling column of clickable entries. Any other variant
 * draws one selectable image card per parse result inside a flow row, then adds empty cells until
 * the count is a multiple of three. Every layout node follows the same steps: remember a measure
 * policy, read the key hash and locals, start a reusable node, create it or reuse it, write the
 * setters, emit the children and end the node. Click handlers and image requests are remembered in
 * the composer and rebuilt only when their keys change. Every started group must be closed in
 * reverse order, or the composer's slot table falls out of step with later compositions.
 */
package app.download;

import android.content.Context;
import android.content.res.Configuration;



import com.quavotec.data.remote.ParseResult;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Function3 whose invoke takes a receiver scope, a composer object and a changed-flags int. One
 * class serves both layouts, so the caller must put the captures in the positions the chosen
 * variant casts them from.
 */
public final class ParseHistoryContent implements Function3 {
    /**
     * Icon vector shared by all instances. It stays null until the first composition that shows
     * the clear control builds it, and later compositions reuse the stored vector.
     */
    public static ImageVector cleaningIcon;
    /**
     * Selects the branch in invoke: 0 gives the history panel, and any other value gives the
     * result grid.
     */
    public final int variant;
    /**
     * For variant 0, the DownloadViewModel2 handed to the clear handler. For other variants, an
     * ArrayList of IndexedValue of ParseResult, whose size also sets how many filler cells are
     * added.
     */
    public final Object firstCapture;
    /**
     * For variant 0, a MutableState holding the list of MagnetHistoryEntry. For other variants,
     * the Set of selected indices, queried with boxed Integer keys.
     */
    public final Object secondCapture;
    /**
     * For variant 0, a MutableState given to each entry's click task. For other variants, the
     * IndexCallback that each card's toggle handler carries.
     */
    public final Object thirdCapture;
    /**
     * For variant 0, a second MutableState given to the entry click task. For other variants, the
     * Context used to build each image request.
     */
    public final Object fourthCapture;

    /**
     * Stores the captures as given, without checks. A capture of the wrong type fails only when
     * invoke casts it, with a ClassCastException in the branch that uses it.
     */
    public ParseHistoryContent(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.firstCapture = first;
        this.secondCapture = second;
        this.thirdCapture = third;
        this.fourthCapture = fourth;
    }

    /**
     * Converts the composer object through Gf.of and the flags through Number. It then either
     * skips to the end of the group or emits the full layout for the current variant.
     */
    @Override
    public final Object invoke(Object receiver, Object composerObject, Object flags) {
        switch (this.variant) {
            case 0: {
                Gf composer = Gf.of(composerObject);
                int intValue = ((Number) flags).intValue();
                // Flags equal to 16 after masking with 17 mean no input changed, and the previous
                // output is kept only if the composer is also skipping. For example, flags 16 can
                // skip, while flags 17 or 0 always emit the layout again.
                if ((intValue & 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    Modifier fillWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f);
                    // horizontalPadding and smallGap are reused further down. The 24 is also
                    // passed for every history row, and the 4 also spaces the clear control's row
                    // and rounds the source badge.
                    float horizontalPadding = 24;
                    float smallGap = 4;
                    Modifier headerModifier = androidx.compose.foundation.layout.a.k(fillWidth, horizontalPadding, smallGap);
                    Arrangement.Horizontal endArrangement = Arrangements.End;
                    Alignment.Vertical rowArrangement = AppTheme.rowArrangement;
                    // The header row uses the end arrangement and rowArrangement for vertical
                    // alignment. Every row, box and column below repeats this remember-then-emit
                    // pattern.
                    MeasurePolicy headerPolicy = RowMeasurePolicy.rememberRow(endArrangement, rowArrangement, composer, 54);
                    // The key hash, the locals and the materialized modifier are read before
                    // startReusableNode, because they describe the node about to be emitted.
                    int headerHash = composer.compositeKeyHash;
                    CompositionLocalMap headerLocals = composer.getCompositionLocalMap();
                    Modifier headerMaterialized = ModifierChain.materialize(composer, headerModifier);
                    ComposeUiNode.Constructor.getClass();
                    ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.constructor;
                    // A new node is created only while inserting. On recomposition the node
                    // already at this position is reused, so the number and order of nodes must
                    // match between compositions.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(composeUiNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter measurePolicySetter = ComposeUiNodeSetters.setMeasurePolicy;
                    // The setters are applied in a fixed order: measure policy, resolved locals,
                    // key hash, then modifier. Each block below writes them in the same order.
                    ComposerSetter.set(headerPolicy, composer, measurePolicySetter);
                    NodeSetter localsSetter = ComposeUiNodeSetters.setResolvedCompositionLocals;
                    ComposerSetter.set(headerLocals, composer, localsSetter);
                    NodeSetter versionSetter = ComposeUiNodeSetters.setVersion;
                    // The key hash is written only on first insertion or when the remembered hash
                    // differs, so an unchanged node is not rewritten.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                        ComposerUpdater.update(headerHash, composer, headerHash, versionSetter);
                    }
                    NodeSetter modifierSetter = ComposeUiNodeSetters.setModifier;
                    ComposerSetter.set(headerMaterialized, composer, modifierSetter);
                    ProvidableCompositionLocal typographyLocal = MaterialTheme.LocalTypography;
                    // The title style is titleMedium merged with FontWeight.Bold. It is used only
                    // for the header string.
                    TextStyle merge = TextStyles.merge(((Typography) composer.consume(typographyLocal)).getTitleMedium(), 0L, 0L, FontWeight.Bold, null, 0L, 0L, null, null, 16777211);
                    // Header title string, drawn in the theme title colour.
                    Text.render("\u89e3\u6790\u5386\u53f2", null, ThemeColors.getTitleColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, merge, composer, 6, 0, 65530);
                    // The group around the optional clear control stays open whether or not the
                    // control is emitted. It is closed only after the if block, so the slot shape
                    // is the same for both outcomes.
                    composer.startReplaceableGroup(-194077328);
                    // Reading the state value during composition subscribes this content, so a new
                    // list causes it to recompose.
                    State history = (MutableState) this.secondCapture;
                    boolean empty = ((List) history.getValue()).isEmpty();
                    Alignment start = AppTheme.start;
                    // Sentinel that rememberedValue returns when nothing has been stored yet at
                    // this position. It is compared by identity below to detect the first
                    // composition.
                    Object emptyKey = ComposerEmpty.emptyValue;
                    Shape borderStroke = PluginUiUtils.roundedStroke;
                    // The clear control appears only when the list has at least one entry.
                    if (!empty) {
                        float clearRadius = 8;
                        // Card-coloured background clipped to a rounded shape of radius 8. The
                        // same 8 is passed again to the call that wraps the clickable below.
                        Modifier clearBackground = androidx.compose.foundation.b.b(BorderModifier.clip(emptyModifier, ShapeDp.rounded(clearRadius)), ThemeColors.getCardBackground(composer), borderStroke);
                        composer.startReplaceableGroup(-194070156);
                        DownloadViewModel2 viewModel = (DownloadViewModel2) this.firstCapture;
                        // The handler is rebuilt only when the view-model instance changes or
                        // nothing is remembered yet. Otherwise recompositions pass the same
                        // Function0 to the clickable.
                        boolean changedInstance = composer.changedInstance(viewModel);
                        Object clearClick = composer.rememberedValue();
                        if (changedInstance || clearClick == emptyKey) {
                            clearClick = new ClearHistoryClick(viewModel, 2);
                            composer.updateRememberedValue(clearClick);
                        }
                        Function0 clearAction = (Function0) clearClick;
                        // Closes the remember group before any node is emitted, so the handler's
                        // slots stay at a fixed position.
                        composer.endGroup(false);
                        Modifier clearModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.g(7, null,
                                clearAction, clearBackground, false), clearRadius, smallGap);
                        // Box aligned to start that holds the icon-and-text row of the clear
                        // control.
                        MeasurePolicy clearBoxPolicy = BoxMeasurePolicy.rememberBox(start, false);
                        int clearBoxHash = composer.compositeKeyHash;
                        CompositionLocalMap clearBoxLocals = composer.getCompositionLocalMap();
                        Modifier clearBoxMaterialized = ModifierChain.materialize(composer, clearModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.set(clearBoxPolicy, composer, measurePolicySetter);
                        ComposerSetter.set(clearBoxLocals, composer, localsSetter);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), clearBoxHash)) {
                            ComposerUpdater.update(clearBoxHash, composer, clearBoxHash, versionSetter);
                        }
                        ComposerSetter.set(clearBoxMaterialized, composer, modifierSetter);
                        // Row inside the clear box that spaces the icon and its text by 4.
                        MeasurePolicy clearRowPolicy = RowMeasurePolicy.rememberRow(Arrangements.spacedBy(smallGap), rowArrangement, composer, 54);
                        int clearRowHash = composer.compositeKeyHash;
                        CompositionLocalMap clearRowLocals = composer.getCompositionLocalMap();
                        Modifier clearRowMaterialized = ModifierChain.materialize(composer, emptyModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.set(clearRowPolicy, composer, measurePolicySetter);
                        ComposerSetter.set(clearRowLocals, composer, localsSetter);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), clearRowHash)) {
                            ComposerUpdater.update(clearRowHash, composer, clearRowHash, versionSetter);
                        }
                        ComposerSetter.set(clearRowMaterialized, composer, modifierSetter);
                        // The icon is built once and cached for later compositions.
                        ImageVector cleaningIcon = ParseHistoryContent.cleaningIcon;
                        // Built only while the static cache is empty. The path below uses a 24 by
                        // 24 viewport and holds three closed sub-paths filled with solid black.
                        if (cleaningIcon == null) {
                            ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Outlined.CleaningServices", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                    96);
                            int defaultAlpha = ImageVectorDefaults.defaultAlpha;
                            SolidColor solidColor = new SolidColor(Color.Black);
                            PathBuilder pathBuilder = new PathBuilder(1);
                            pathBuilder.moveTo(16.0f, 11.0f);
                            pathBuilder.horizontalLineToRelative(-1.0f);
                            pathBuilder.verticalLineTo(3.0f);
                            pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            pathBuilder.horizontalLineToRelative(-2.0f);
                            pathBuilder.curveTo(9.9f, 1.0f, 9.0f, 1.9f, 9.0f, 3.0f);
                            pathBuilder.verticalLineToRelative(8.0f);
                            pathBuilder.horizontalLineTo(8.0f);
                            pathBuilder.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                            pathBuilder.verticalLineToRelative(7.0f);
                            pathBuilder.horizontalLineToRelative(18.0f);
                            pathBuilder.verticalLineToRelative(-7.0f);
                            pathBuilder.curveTo(21.0f, 13.24f, 18.76f, 11.0f, 16.0f, 11.0f);
                            pathBuilder.close();
                            pathBuilder.moveTo(11.0f, 3.0f);
                            pathBuilder.horizontalLineToRelative(2.0f);
                            pathBuilder.verticalLineToRelative(8.0f);
                            pathBuilder.horizontalLineToRelative(-2.0f);
                            pathBuilder.verticalLineTo(3.0f);
                            pathBuilder.close();
                            pathBuilder.moveTo(19.0f, 21.0f);
                            pathBuilder.horizontalLineToRelative(-2.0f);
                            pathBuilder.verticalLineToRelative(-3.0f);
                            pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f);
                            pathBuilder.verticalLineToRelative(3.0f);
                            pathBuilder.horizontalLineToRelative(-2.0f);
                            pathBuilder.verticalLineToRelative(-3.0f);
                            pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f);
                            pathBuilder.verticalLineToRelative(3.0f);
                            pathBuilder.horizontalLineTo(9.0f);
                            pathBuilder.verticalLineToRelative(-3.0f);
                            pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                            pathBuilder.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f);
                            pathBuilder.verticalLineToRelative(3.0f);
                            pathBuilder.horizontalLineTo(5.0f);
                            pathBuilder.verticalLineToRelative(-5.0f);
                            pathBuilder.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f);
                            pathBuilder.horizontalLineToRelative(8.0f);
                            pathBuilder.curveToRelative(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f);
                            pathBuilder.verticalLineTo(21.0f);
                            pathBuilder.close();
                            // The finished path data is added before build. The result is stored
                            // in the static field so that later compositions skip the whole path.
                            ImageVectorBuilder.addPath(iconBuilder, pathBuilder.pathData, solidColor);
                            cleaningIcon = iconBuilder.build();
                            ParseHistoryContent.cleaningIcon = cleaningIcon;
                        }
                        long subtitleColor = ThemeColors.getSubtitleColor(composer);
                        // Icon at size 14, tinted with the subtitle colour, followed by the clear
                        // label in the same colour with the bodySmall style.
                        Icon.draw(cleaningIcon, null, androidx.compose.foundation.layout.c.k(emptyModifier, 14), subtitleColor, composer, 432, 0);
                        TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                        Text.render("\u6e05\u7a7a", null, ThemeColors.getSubtitleColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, bodyStyle, composer, 6, 0, 65530);
                        // Closes the row node, then the box node, in reverse of the order they
                        // were started.
                        composer.endGroup(true);
                        composer.endGroup(true);
                    }
                    // Closes the replaceable group opened before the emptiness check, then closes
                    // the header row node.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    // Gap of 8 between the header and the body, emitted whether or not the list is
                    // empty.
                    Spacing.spacer(composer, androidx.compose.foundation.layout.c.e(emptyModifier, 8));
                    // The list is read again for the body. The result chooses between the empty
                    // message and the entry list.
                    boolean historyEmpty = ((List) history.getValue()).isEmpty();
                    Alignment end = AppTheme.end;
                    if (historyEmpty) {
                        // The empty and non-empty branches use different group keys, so the
                        // composer treats them as separate content when the list switches between
                        // them.
                        composer.startReplaceableGroup(-2135781525);
                        Modifier emptyBoxModifier = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c.c(emptyModifier,
                                1.0f), 0.0f, 32, 1);
                        // Box holding the empty-history message, drawn in the muted colour with
                        // the labelLarge style.
                        MeasurePolicy emptyBoxPolicy = BoxMeasurePolicy.rememberBox(end, false);
                        int emptyBoxHash = composer.compositeKeyHash;
                        CompositionLocalMap emptyBoxLocals = composer.getCompositionLocalMap();
                        Modifier emptyBoxMaterialized = ModifierChain.materialize(composer, emptyBoxModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.set(emptyBoxPolicy, composer, measurePolicySetter);
                        ComposerSetter.set(emptyBoxLocals, composer, localsSetter);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), emptyBoxHash)) {
                            ComposerUpdater.update(emptyBoxHash, composer, emptyBoxHash, versionSetter);
                        }
                        ComposerSetter.set(emptyBoxMaterialized, composer, modifierSetter);
                        TextStyle labelStyle = ((Typography) composer.consume(typographyLocal)).getLabelLarge();
                        Text.render("\u6682\u65e0\u89e3\u6790\u5386\u53f2", null, ThemeColors.getMutedColor(composer), 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530);
                        composer.endGroup(true);
                        // Closes the message box node, then the empty-branch group.
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-2135347711);
                        // screenHeightDp is taken from the consumed Configuration. On an 800 dp
                        // screen the cap works out to 400 dp.
                        float screenHeight = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenHeightDp;
                        // The list is limited to half the screen height and scrolls beyond that.
                        Modifier listModifier = ScrollModifier.applyScroll(androidx.compose.foundation.layout.c.g(androidx.compose.foundation.layout.c.c(emptyModifier,
                                1.0f), 0.0f, screenHeight * 0.5f, 1), ScrollModifier.rememberScroll(composer));
                        Arrangement.Vertical top = Arrangements.Top;
                        Alignment.Horizontal columnStart = AppTheme.columnStart;
                        // Column with top arrangement that holds one row per entry, in list order.
                        MeasurePolicy listPolicy = ColumnMeasurePolicy.rememberColumn(top, columnStart, composer, 0);
                        int listHash = composer.compositeKeyHash;
                        CompositionLocalMap listLocals = composer.getCompositionLocalMap();
                        Modifier listMaterialized = ModifierChain.materialize(composer, listModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.set(listPolicy, composer, measurePolicySetter);
                        ComposerSetter.set(listLocals, composer, localsSetter);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), listHash)) {
                            ComposerUpdater.update(listHash, composer, listHash, versionSetter);
                        }
                        ComposerSetter.set(listMaterialized, composer, modifierSetter);
                        // Group around the loop. It stays open across all entries and is closed by
                        // finishGroup after the last one.
                        composer.startReplaceableGroup(-194019180);
                        // The unchecked cast assumes the list holds MagnetHistoryEntry, and any
                        // other element type fails with a ClassCastException. Every entry emits
                        // the same node structure.
                        for (MagnetHistoryEntry entry : (List<MagnetHistoryEntry>) history.getValue()) {
                            Modifier entryWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f);
                            composer.startReplaceableGroup(-457670095);
                            // The click task is keyed on the entry. A changed entry gets a new
                            // task carrying that entry and the two states from the third and
                            // fourth captures.
                            boolean changed = composer.changed(entry);
                            Object entryClick = composer.rememberedValue();
                            if (changed || entryClick == emptyKey) {
                                entryClick = new ClickActionTask(entry, (MutableState) this.thirdCapture, (MutableState) this.fourthCapture, 8);
                                composer.updateRememberedValue(entryClick);
                            }
                            Function0 entryAction = (Function0) entryClick;
                            composer.endGroup(false);
                            Modifier entryClickable = androidx.compose.foundation.b.g(7, null, entryAction, entryWidth, false);
                            // The value 12 is passed both to the row's wrapping call and to
                            // spacedBy, which separates the icon box from the text column.
                            float rowGap = 12;
                            Modifier entryModifier = androidx.compose.foundation.layout.a.k(entryClickable, horizontalPadding, rowGap);
                            MeasurePolicy entryPolicy = RowMeasurePolicy.rememberRow(Arrangements.spacedBy(rowGap), rowArrangement, composer, 54);
                            int entryHash = composer.compositeKeyHash;
                            CompositionLocalMap entryLocals = composer.getCompositionLocalMap();
                            Modifier entryMaterialized = ModifierChain.materialize(composer, entryModifier);
                            ComposeUiNode.Constructor.getClass();
                            ComposeUiNodeFactory itemFactory = ComposeUiNodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(itemFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeSetter itemMeasurePolicySetter = ComposeUiNodeSetters.setMeasurePolicy;
                            ComposerSetter.set(entryPolicy, composer, itemMeasurePolicySetter);
                            NodeSetter itemLocalsSetter = ComposeUiNodeSetters.setResolvedCompositionLocals;
                            ComposerSetter.set(entryLocals, composer, itemLocalsSetter);
                            NodeSetter itemVersionSetter = ComposeUiNodeSetters.setVersion;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), entryHash)) {
                                ComposerUpdater.update(entryHash, composer, entryHash, itemVersionSetter);
                            }
                            NodeSetter itemModifierSetter = ComposeUiNodeSetters.setModifier;
                            ComposerSetter.set(entryMaterialized, composer, itemModifierSetter);
                            RowScope rowScope = RowScope.INSTANCE;
                            // Computed once before the row's children are emitted. An empty source
                            // hides the badge in the title row.
                            boolean noSource = StringUtils.isEmpty(entry.source);
                            // Box of size 36 in the item background colour, clipped to the default
                            // shape, holding a 16-sized icon tinted with the accent colour.
                            Modifier iconBackground = androidx.compose.foundation.b.b(BorderModifier.clip(androidx.compose.foundation.layout.c.k(emptyModifier,
                                    36), ShapeDp.defaultShape), ThemeColors.getItemBackground(composer), borderStroke);
                            MeasurePolicy iconBoxPolicy = BoxMeasurePolicy.rememberBox(end, false);
                            int iconBoxHash = composer.compositeKeyHash;
                            CompositionLocalMap iconBoxLocals = composer.getCompositionLocalMap();
                            Modifier iconBoxMaterialized = ModifierChain.materialize(composer, iconBackground);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(itemFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposerSetter.set(iconBoxPolicy, composer, itemMeasurePolicySetter);
                            ComposerSetter.set(iconBoxLocals, composer, itemLocalsSetter);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), iconBoxHash)) {
                                ComposerUpdater.update(iconBoxHash, composer, iconBoxHash, itemVersionSetter);
                            }
                            ComposerSetter.set(iconBoxMaterialized, composer, itemModifierSetter);
                            ImageVector defaultIcon = FlowKt.defaultIcon();
                            long accentColor = ThemeColors.getAccentColor(composer);
                            Icon.draw(defaultIcon, null, androidx.compose.foundation.layout.c.k(emptyModifier, 16), accentColor, composer, 432, 0);
                            // Closes the icon box, so the text column becomes the row's next
                            // child.
                            composer.endGroup(true);
                            // The text column takes the remaining row width through weight 1 with
                            // fill. This leaves the icon box at its fixed size.
                            Modifier textWeight = rowScope.weight(1.0f, true);
                            MeasurePolicy textColumnPolicy = ColumnMeasurePolicy.rememberColumn(Arrangements.Top, columnStart, composer, 0);
                            int textColumnHash = composer.compositeKeyHash;
                            CompositionLocalMap textColumnLocals = composer.getCompositionLocalMap();
                            Modifier textColumnMaterialized = ModifierChain.materialize(composer, textWeight);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(itemFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposerSetter.set(textColumnPolicy, composer, itemMeasurePolicySetter);
                            ComposerSetter.set(textColumnLocals, composer, itemLocalsSetter);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), textColumnHash)) {
                                ComposerUpdater.update(textColumnHash, composer, textColumnHash, itemVersionSetter);
                            }
                            ComposerSetter.set(textColumnMaterialized, composer, itemModifierSetter);
                            // The title row places the name and the optional source badge 6 apart.
                            MeasurePolicy titleRowPolicy = RowMeasurePolicy.rememberRow(Arrangements.spacedBy(6), rowArrangement, composer, 54);
                            int titleRowHash = composer.compositeKeyHash;
                            CompositionLocalMap titleRowLocals = composer.getCompositionLocalMap();
                            Modifier titleRowMaterialized = ModifierChain.materialize(composer, emptyModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(itemFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposerSetter.set(titleRowPolicy, composer, itemMeasurePolicySetter);
                            ComposerSetter.set(titleRowLocals, composer, itemLocalsSetter);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), titleRowHash)) {
                                ComposerUpdater.update(titleRowHash, composer, titleRowHash, itemVersionSetter);
                            }
                            ComposerSetter.set(titleRowMaterialized, composer, itemModifierSetter);
                            ProvidableCompositionLocal itemTypographyLocal = MaterialTheme.LocalTypography;
                            TextStyle nameStyle = ((Typography) composer.consume(itemTypographyLocal)).getLabelLarge();
                            long titleColor = ThemeColors.getTitleColor(composer);
                            // The name gets weight 1 with fill false, so it may measure narrower
                            // than its share and the badge sits right after it.
                            Modifier nameWeight = rowScope.weight(1.0f, false);
                            Text.render(entry.name, nameWeight, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle,
                                    composer, 0, 3120, 55288);
                            // The group around the badge keeps the slot layout identical whether
                            // or not the source is empty.
                            composer.startReplaceableGroup(1963017939);
                            if (!noSource) {
                                // The badge background is the accent colour at 10 percent alpha,
                                // clipped to a rounded shape of radius 4.
                                Modifier badgeModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.b(BorderModifier.clip(emptyModifier,
                                        ShapeDp.rounded(smallGap)), Color.withAlpha(ThemeColors.getAccentColor(composer), 0.1f), borderStroke), 5, 1);
                                MeasurePolicy badgePolicy = BoxMeasurePolicy.rememberBox(start, false);
                                int badgeHash = composer.compositeKeyHash;
                                CompositionLocalMap badgeLocals = composer.getCompositionLocalMap();
                                Modifier badgeMaterialized = ModifierChain.materialize(composer, badgeModifier);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(itemFactory);
                                } else {
                                    composer.useNode();
                                }
                                ComposerSetter.set(badgePolicy, composer, itemMeasurePolicySetter);
                                ComposerSetter.set(badgeLocals, composer, itemLocalsSetter);
                                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), badgeHash)) {
                                    ComposerUpdater.update(badgeHash, composer, badgeHash, itemVersionSetter);
                                }
                                ComposerSetter.set(badgeMaterialized, composer, itemModifierSetter);
                                TextStyle badgeStyle = ((Typography) composer.consume(itemTypographyLocal)).getBodySmall();
                                long badgeColor = ThemeColors.getAccentColor(composer);
                                // Source text drawn at text size 9 in the accent colour with the
                                // bodySmall style.
                                long badgeTextSize = FlowKt.textSize(9);
                                Text.render(entry.source, null, badgeColor, badgeTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        badgeStyle, composer, 3072, 0, 65522);
                                composer.endGroup(true);
                            }
                            // Closes the badge group, then closes the title row node.
                            composer.endGroup(false);
                            composer.endGroup(true);
                            String uri = entry.uri;
                            // The ellipsis is added only when the uri is longer than 50
                            // characters. A 60-character uri shows its truncated text plus three
                            // dots; a uri of exactly 50 characters gets no dots.
                            String shortUri = StringUtils.truncate(50, uri).concat(uri.length() > 50 ? "..." : "");
                            TextStyle captionStyle = ((Typography) composer.consume(itemTypographyLocal)).getLabelSmall();
                            Text.render(shortUri, null, ThemeColors.getMutedColor(composer), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                                    null, captionStyle, composer, 0, 3120, 55290);
                            // Closes the text column node, then closes the entry row node.
                            composer.endGroup(true);
                            composer.endGroup(true);
                        }
                        // Ends the loop group and the list column node together.
                        ComposerSurrogate.finishGroup(composer, false, true, false);
                    }
                    // Gap of 16 after the body, emitted in both the empty and the non-empty
                    // branch.
                    Spacing.spacer(composer, androidx.compose.foundation.layout.c.e(emptyModifier, 16));
                }
                return Unit.INSTANCE;
            }
            default: {
                // The receiver is the flow row scope. It supplies each card's weight and each
                // filler cell's weight.
                FlowRowScope flowRow = (FlowRowScope) receiver;
                Gf composer = Gf.of(composerObject);
                int intValue = ((Number) flags).intValue();
                // If bits 1 and 2 are clear, 4 is added when the scope changed and 2 when it did
                // not. For example, flags 16 become 18 for an unchanged scope, which matches 18
                // after masking with 19 and may skip. A changed scope gives 20, which masks to 16,
                // so the layout is emitted again.
                if ((((intValue & 6) == 0 ? intValue | (composer.changed(flowRow) ? 4 : 2) : intValue) & 19) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Group around all cards. It is closed before any filler cells are emitted.
                    composer.startReplaceableGroup(-505604903);
                    ArrayList results = (ArrayList) this.firstCapture;
                    Set selected = (Set) this.secondCapture;
                    IndexCallback onToggle = (IndexCallback) this.thirdCapture;
                    Context context = (Context) this.fourthCapture;
                    // IndexedValue keeps each result's position in the original list. Selection
                    // and toggling use that index, not the loop position.
                    for (IndexedValue indexedPair : (ArrayList<IndexedValue>) results) {
                        int index = indexedPair.getIndex();
                        ParseResult parseResult = (ParseResult) indexedPair.getValue();
                        // The index is boxed to Integer for contains, so the set must hold Integer
                        // values for a card to show as selected.
                        boolean contains = selected.contains(index);
                        ImageDefaults imageDefaults = RefererLookup.defaults;
                        // The headers for the URL come from RefererLookup and may be null. In that
                        // case no extra headers are added.
                        RefererHeaders headers = RefererLookup.lookup(parseResult.getUrl());
                        String url = parseResult.getUrl();
                        composer.startReplaceableGroup(-847525469);
                        // The non-short-circuit | makes both changed calls run every time, so the
                        // composer's slots for url and headers are consumed in the same order. The
                        // request is rebuilt when either one differs.
                        boolean requestChanged = composer.changed(url) | composer.changed(headers);
                        Object request = composer.rememberedValue();
                        if (requestChanged || request == ComposerEmpty.emptyValue) {
                            // The request is built with the context from the fourth capture, the
                            // result URL and an ImageSize of 100.
                            ImageRequest$Builder imageRequest$Builder = new ImageRequest$Builder(context);
                            imageRequest$Builder.c = parseResult.getUrl();
                            imageRequest$Builder.g = new ImageSize(100);
                            if (headers != null) {
                                if (!StringUtils.isEmpty(headers.referer)) {
                                    String referer = headers.referer;
                                    // The header builder is created only for the first header. A
                                    // request with neither a referer nor a user agent leaves it
                                    // null.
                                    PathBuilder headerBuilder = imageRequest$Builder.h;
                                    if (headerBuilder == null) {
                                        headerBuilder = new PathBuilder(0);
                                        imageRequest$Builder.h = headerBuilder;
                                    }
                                    headerBuilder.add("Referer", referer);
                                }
                                // User-Agent is checked independently of Referer, so either header
                                // can be present alone.
                                if (!StringUtils.isEmpty(headers.userAgent)) {
                                    String userAgent = headers.userAgent;
                                    PathBuilder headerBuilder = imageRequest$Builder.h;
                                    if (headerBuilder == null) {
                                        headerBuilder = new PathBuilder(0);
                                        imageRequest$Builder.h = headerBuilder;
                                    }
                                    headerBuilder.add("User-Agent", userAgent);
                                }
                            }
                            // The built request is remembered, so later compositions reuse it
                            // until the url or the headers change.
                            request = imageRequest$Builder.a();
                            composer.updateRememberedValue(request);
                        }
                        ImageRequest imageRequest = (ImageRequest) request;
                        composer.endGroup(false);
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        // Each card is weighted 1 with fill and clipped to radius 12. Cards in the
                        // same row therefore share its width equally.
                        Modifier clip = BorderModifier.clip(androidx.compose.foundation.layout.a.d(flowRow.weight(1.0f, true)), ShapeDp.rounded(12));
                        long cardBackground = ThemeColors.getCardBackground(composer);
                        Shape borderStroke = PluginUiUtils.roundedStroke;
                        Modifier card = androidx.compose.foundation.b.b(clip, cardBackground, borderStroke);
                        composer.startReplaceableGroup(-847487374);
                        // The toggle handler is keyed on both the callback and the index. Both
                        // changed calls always run because of the non-short-circuit |.
                        boolean clickChanged = composer.changed(onToggle) | composer.changedInt(index);
                        Object toggleClick = composer.rememberedValue();
                        if (clickChanged || toggleClick == ComposerEmpty.emptyValue) {
                            // ToggleSelectionClick carries the callback and this card's index
                            // taken from the IndexedValue.
                            toggleClick = new ToggleSelectionClick(onToggle, index, 3);
                            composer.updateRememberedValue(toggleClick);
                        }
                        Function0 toggleAction = (Function0) toggleClick;
                        composer.endGroup(false);
                        Modifier clickableCard = androidx.compose.foundation.b.g(7, null, toggleAction, card, false);
                        Alignment start = AppTheme.start;
                        MeasurePolicy cardPolicy = BoxMeasurePolicy.rememberBox(start, false);
                        int cardHash = composer.compositeKeyHash;
                        CompositionLocalMap cardLocals = composer.getCompositionLocalMap();
                        Modifier cardMaterialized = ModifierChain.materialize(composer, clickableCard);
                        ComposeUiNode.Constructor.getClass();
                        ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter measurePolicySetter = ComposeUiNodeSetters.setMeasurePolicy;
                        // The card node's setters follow the same order as the history panel's
                        // nodes.
                        ComposerSetter.set(cardPolicy, composer, measurePolicySetter);
                        NodeSetter localsSetter = ComposeUiNodeSetters.setResolvedCompositionLocals;
                        ComposerSetter.set(cardLocals, composer, localsSetter);
                        NodeSetter versionSetter = ComposeUiNodeSetters.setVersion;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), cardHash)) {
                            ComposerUpdater.update(cardHash, composer, cardHash, versionSetter);
                        }
                        NodeSetter modifierSetter = ComposeUiNodeSetters.setModifier;
                        ComposerSetter.set(cardMaterialized, composer, modifierSetter);
                        // boxScope positions the format badge and the check indicator inside the
                        // card.
                        androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
                        String title = parseResult.getTitle();
                        Modifier fillElement = androidx.compose.foundation.layout.c.c;
                        EmptyKey colorFilter = ColorFilters.none;
                        composer.startReplaceGroup(1451072229);
                        ContentScale contentScale = ContentScale.crop;
                        Alignment end = AppTheme.end;
                        EmptyKey placeholder = BoxUtil.placeholder;
                        // An ImageLoader provided through the composition local is used first. The
                        // shared loader is used only when none is provided.
                        ImageLoader imageLoader = (ImageLoader) composer.consume(ImageLoaderKeys.local);
                        if (imageLoader == null) {
                            // Fall back to one shared loader, created once under a lock.
                            Context localContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                            imageLoader = AppTheme.imageLoader;
                            if (imageLoader == null) {
                                // The shared field is read again inside the lock, so two threads
                                // that arrive together create only one loader.
                                synchronized (AppTheme.imageLoaderLock) {
                                    imageLoader = AppTheme.imageLoader;
                                    if (imageLoader == null) {
                                        localContext.getApplicationContext();
                                        imageLoader = BorderModifier.createImageLoader(localContext);
                                        AppTheme.imageLoader = imageLoader;
                                    }
                                }
                            }
                        }
                        composer.startReplaceGroup(2032051394);
                        // Draws the remembered request with the chosen loader, cropped to fill the
                        // card, and passes the result title along with it.
                        PluginUiUtils.AsyncImageContent(new AsyncImageParams(imageRequest, placeholder, imageLoader), title, fillElement, contentScale, null, end, colorFilter, 1.0f, null, 1, true, composer, 1573248, 0);
                        composer.endGroup(false);
                        // Closes the two replace groups opened around the image call.
                        composer.endGroup(false);
                        composer.startReplaceableGroup(-1060590155);
                        // A format badge appears only when the result has a non-empty format. The
                        // enclosing group keeps the slots aligned either way.
                        if (!StringUtils.isEmpty(parseResult.getFormat())) {
                            Modifier badgeAnchor = boxScope.a(emptyModifier, AppTheme.formatAlignment);
                            float badgeInset = 6;
                            // Black at 55 percent alpha behind white text, inset by 6 and rounded
                            // by 6.
                            Modifier badgeModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.b(BorderModifier.clip(androidx.compose.foundation.layout.a.j(badgeAnchor,
                                    badgeInset), ShapeDp.rounded(badgeInset)), Color.withAlpha(Color.Black, 0.55f), borderStroke), badgeInset, 2);
                            MeasurePolicy badgePolicy = BoxMeasurePolicy.rememberBox(start, false);
                            int badgeHash = composer.compositeKeyHash;
                            CompositionLocalMap badgeLocals = composer.getCompositionLocalMap();
                            Modifier badgeMaterialized = ModifierChain.materialize(composer, badgeModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(composeUiNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposerSetter.set(badgePolicy, composer, measurePolicySetter);
                            ComposerSetter.set(badgeLocals, composer, localsSetter);
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), badgeHash)) {
                                ComposerUpdater.update(badgeHash, composer, badgeHash, versionSetter);
                            }
                            ComposerSetter.set(badgeMaterialized, composer, modifierSetter);
                            // Locale.ROOT makes the upper-casing independent of the device locale,
                            // so a format such as mp4 always becomes MP4.
                            String upperCase = parseResult.getFormat().toUpperCase(Locale.ROOT);
                            TextStyle bodyStyle = ((Typography) composer.consume(MaterialTheme.LocalTypography)).getBodySmall();
                            Text.render(upperCase, null, Color.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    bodyStyle, composer, 384, 0, 65530);
                            composer.endGroup(true);
                        }
                        composer.endGroup(false);
                        // Box for the check indicator, positioned by AppTheme.alignment inside the
                        // card with an inset of 6.
                        Modifier checkModifier = androidx.compose.foundation.layout.a.j(boxScope.a(emptyModifier, AppTheme.alignment), 6);
                        MeasurePolicy checkPolicy = BoxMeasurePolicy.rememberBox(start, false);
                        int checkHash = composer.compositeKeyHash;
                        CompositionLocalMap checkLocals = composer.getCompositionLocalMap();
                        Modifier checkMaterialized = ModifierChain.materialize(composer, checkModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(composeUiNodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.set(checkPolicy, composer, measurePolicySetter);
                        ComposerSetter.set(checkLocals, composer, localsSetter);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), checkHash)) {
                            ComposerUpdater.update(checkHash, composer, checkHash, versionSetter);
                        }
                        ComposerSetter.set(checkMaterialized, composer, modifierSetter);
                        // Shows the checked or unchecked state taken from contains.
                        DownloadUi.showCheckIndicator(0, composer, contains);
                        composer.endGroup(true);
                        composer.startReplaceableGroup(-1060552065);
                        // The overlay is emitted after the image and the badges, so it is drawn
                        // over them. It is skipped for selected cards.
                        if (!contains) {
                            // Dim items that are not selected.
                            BoxMeasurePolicy.box(androidx.compose.foundation.b.b(fillElement, Color.withAlpha(Color.Black, 0.18f), borderStroke), composer, 6);
                        }
                        composer.endGroup(false);
                        // Closes the card node, which finishes one result.
                        composer.endGroup(true);
                    }
                    // Closes the group around all cards.
                    composer.endGroup(false);
                    // Fill the last row with empty cells so every cell keeps the same width.
                    int remainder = ((ArrayList) this.firstCapture).size() % 3;
                    // For example, 7 results leave a remainder of 1, so 2 fillers complete the
                    // last row of three. 6 results leave 0, and no fillers are added.
                    if (remainder != 0) {
                        int fillerCount = 3 - remainder;
                        for (int filler = 0; filler < fillerCount; filler++) {
                            // Each filler uses the same weight 1 with fill as a card, so it takes
                            // a card's share of the row while staying empty.
                            BoxMeasurePolicy.box(androidx.compose.foundation.layout.a.d(flowRow.weight(1.0f, true)), composer, 0);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
