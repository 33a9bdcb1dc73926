/*
 * Composable bodies for download-settings widgets, one per screen value fixed at construction, all
 * reading and writing one MutableState. Screen 0 is a single outlined text field bound to the
 * path. Screen 1 and the default branch draw a column: three preset directories as tinted rows,
 * each with a radio button, label and path, then a text field for a custom directory. Rows and
 * radios get PathSelectAction click handlers. Screen 2 draws an on/off icon from a boolean state.
 * Screen 3 draws two info rows from a SharingConfig state. Every branch skips itself when the
 * composer says nothing changed.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class DownloadSettingsContent2 implements Function2 {
    /**
     * Picks the branch in invoke; values other than 0 to 3 take the default branch.
     */
    public final int screen;
    /**
     * Its value type depends on screen: String for 0, 1 and the default, Boolean for 2,
     * SharingConfig for 3.
     */
    public final MutableState path;

    public DownloadSettingsContent2(MutableState mutableState, int i) {
        this.screen = i;
        this.path = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Sentinel that rememberedValue returns when nothing was stored yet; each remember block
        // compares against it to build its handler on first composition.
        Object emptyKey = ComposerEmpty.EMPTY;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.path;
        switch (this.screen) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed flags equal 2 and skipping is allowed,
                // nothing this body reads has changed, so the previous output is kept. The same
                // test opens every branch.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String value = (String) mutableState.getValue();
                    Modifier fillWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f);
                    RoundedCornerShape shape = ShapeDp.rounded(12);
                    // Every startReplaceGroup must be paired with endReplaceGroup before the next
                    // sibling group. Each group's key must stay distinct from its siblings, or
                    // remembered values can attach to the wrong slot.
                    composer.startReplaceGroup(-561337649);
                    Object remembered = composer.rememberedValue();
                    // Built once on first composition and reused afterwards, so the text field
                    // keeps receiving the same handler instance.
                    if (remembered == emptyKey) {
                        remembered = new ValueChangeHandler(mutableState, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onChange = (Function1) remembered;
                    composer.endReplaceGroup();
                    TextFields.outlined(value, onChange, fillWidth, false, false, null, PathFieldTexts.label, PathFieldTexts.placeholder, null, null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null, composer, 14156208, 12582912, 0, 6160184);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Builds the outer column node: measure policy with spacing 8, then a new node
                    // when inserting or the existing node otherwise. The measure policy,
                    // composition locals, key hash and modifier are then applied in that order.
                    // The matching endNode is the last call in this branch.
                    Arrangement.HorizontalOrVertical SpaceBetweenSpaceAround = Arrangements.weighted(8);
                    Alignment.Horizontal crossAxisAlignment = AppTheme.columnAlignment;
                    MeasurePolicy result = RowMeasureHelper.measurePolicy(SpaceBetweenSpaceAround, crossAxisAlignment, composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierChain.materialize(composer, emptyModifier);
                    ComposeUiNode.Companion.getClass();
                    ComposeUiNodeFactory factory = ComposeUiNodeSetters.factory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetter.update(result, composer, ComposeUiNodeSetters.setMeasurePolicy);
                    ComposerSetter.update(compositionLocalMap, composer, ComposeUiNodeSetters.setLocalMap);
                    NodeSetter setter = ComposeUiNodeSetters.setKeyHash;
                    // The key hash is written only on insertion or when the stored value differs,
                    // so an unchanged node is not updated again.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposerUpdater.applyKeyHash(keyHash, composer, keyHash, setter);
                    }
                    ComposerSetter.update(materialized, composer, ComposeUiNodeSetters.setModifier);
                    composer.startReplaceGroup(-1843111724);
                    // Three fixed path-and-label pairs; the list is rebuilt on every composition
                    // and always drawn in this order.
                    Iterable directories = ListUtils.listOf(new Pair[]{new Pair("/storage/emulated/0/Download/SampleApp", "默认下载"), new Pair("/storage/emulated/0/Movies/SampleApp", "电影目录"), new Pair("/storage/emulated/0/Documents/SampleApp", "文档目录")});
                    for (Object entry : directories) {
                        String dirPath = (String) ((Pair) entry).getFirst();
                        String dirLabel = (String) ((Pair) entry).getSecond();
                        Modifier clipped = BorderModifier.clip(androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f), ShapeDp.rounded(12));
                        composer.startReplaceGroup(-1843104622);
                        // The row whose path equals the current state gets the primary colour at
                        // 8% alpha; every other row stays transparent. Example: state
                        // "/storage/emulated/0/Movies/SampleApp" tints only the second row.
                        long background = Intrinsics.areEqual((String) mutableState.getValue(), dirPath) ? Color.copyAlpha(ThemeColors.primary(composer), 0.08f) : Color.transparent;
                        composer.endReplaceGroup();
                        Modifier withBackground = androidx.compose.foundation.b.b(clipped, background, PluginUiUtils.roundedStroke);
                        composer.startReplaceGroup(1501949051);
                        // The row handler is rebuilt when either the state or this row's path
                        // changes, and on first composition; otherwise the stored one is reused.
                        boolean rowChanged = composer.changed(mutableState) | composer.changed(dirPath);
                        Object rowClick = composer.rememberedValue();
                        if (rowChanged || rowClick == emptyKey) {
                            rowClick = new PathSelectAction(dirPath, mutableState, 0);
                            composer.updateRememberedValue(rowClick);
                        }
                        composer.endReplaceGroup();
                        // rowClick becomes part of this row's modifier chain, which is built on
                        // the clipped, tinted modifier.
                        Modifier padded = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.g(7, null, (Function0) rowClick, withBackground, false), 8, 8);
                        Alignment.Vertical horizontalArrangement = AppTheme.rowAlignment;
                        // Each row is its own node with spacing 8. Its endNode is the second of
                        // the two calls that close the loop body.
                        MeasurePolicy rowPolicy = RowMeasurePolicy.measurePolicy(Arrangements.weighted(8), horizontalArrangement, composer, 54);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ModifierChain.materialize(composer, padded);
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeFactory rowFactory = ComposeUiNodeSetters.factory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy;
                        ComposerSetter.update(rowPolicy, composer, setMeasurePolicy);
                        NodeSetter setLocalMap = ComposeUiNodeSetters.setLocalMap;
                        ComposerSetter.update(localMap, composer, setLocalMap);
                        NodeSetter setKeyHash = ComposeUiNodeSetters.setKeyHash;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposerUpdater.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        NodeSetter setModifier = ComposeUiNodeSetters.setModifier;
                        ComposerSetter.update(rowModifier, composer, setModifier);
                        // Selection is plain string equality with the state, so a typed path that
                        // equals a preset also selects that row.
                        boolean selected = Intrinsics.areEqual((String) mutableState.getValue(), dirPath);
                        composer.startReplaceGroup(-426834726);
                        boolean radioChanged = composer.changed(mutableState) | composer.changed(dirPath);
                        Object radioClick = composer.rememberedValue();
                        if (radioChanged || radioClick == emptyKey) {
                            radioClick = new PathSelectAction(dirPath, mutableState, 1);
                            composer.updateRememberedValue(radioClick);
                        }
                        composer.endReplaceGroup();
                        RadioSelector.show(selected, (Function0) radioClick, null, false, ResultKt.radioColors(ThemeColors.primary(composer), composer), null, composer, 0);
                        // Inner column holding the label and path text, created with the same
                        // factory. It is closed by the first of the two endNode calls below.
                        MeasurePolicy columnResult = RowMeasureHelper.measurePolicy(Arrangements.fixedSpacer, crossAxisAlignment, composer, 0);
                        int columnKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierChain.materialize(composer, emptyModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.update(columnResult, composer, setMeasurePolicy);
                        ComposerSetter.update(columnLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            ComposerUpdater.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        ComposerSetter.update(columnModifier, composer, setModifier);
                        CompositionLocal typographyLocal = MaterialTheme.LocalTypography;
                        // Both lines read typography from the theme local: titleSmall for the
                        // label, bodySmall for the path.
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleSmall();
                        Text.render(dirLabel, null, ThemeColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        TextStyle captionStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                        Text.render(dirPath, null, ThemeColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                        composer.endNode();
                        // Closes the row node; together with the previous call it balances the two
                        // startReusableNode calls in this loop body.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Spacer between the preset list and the custom-directory field.
                    Spacer.place(composer, androidx.compose.foundation.layout.c.e(emptyModifier, 4));
                    String value = (String) mutableState.getValue();
                    Modifier fillWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f);
                    RoundedCornerShape shape = ShapeDp.rounded(12);
                    composer.startReplaceGroup(-1843065574);
                    // The handler is rebuilt when the state object changes, and on first
                    // composition.
                    boolean stateChanged = composer.changed(mutableState);
                    Object remembered = composer.rememberedValue();
                    if (stateChanged || remembered == emptyKey) {
                        remembered = new ValueChangeHandler(mutableState, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onChange = (Function1) remembered;
                    composer.endReplaceGroup();
                    TextFields.outlined(value, onChange, fillWidth, false, false, null, CustomDirTexts.label, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null, composer, 1573248, 12582912, 0, 6160312);
                    // Closes the outer column node opened before the loop.
                    composer.endNode();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    List videoExtensions = PlayerUtils.videoExtensions;
                    // A true value picks the "on" icon, false the "off" icon; the tint is fixed.
                    ImageVector icon = ((Boolean) mutableState.getValue()).booleanValue() ? ToggleIcons.iconOn() : MathUtil.iconOff();
                    long tint = Color.defaultTint;
                    Icon.draw(icon, null, androidx.compose.foundation.layout.c.k(emptyModifier, 28), tint, composer, 3504, 0);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector directoryIcon = BorderModifier.folderIcon();
                    long accent = ThemeColors.accent;
                    String directory = ((SharingConfig) mutableState.getValue()).downloadDirectory;
                    // A blank directory, empty or whitespace only, shows a fixed placeholder text
                    // instead of an empty value.
                    ComposerSetter.infoRow(directoryIcon, accent, "下载目录", kotlin.text.StringsKt.isBlank(directory) ? "未设置" : directory, composer, 432);
                    ComposerSetter.divider(0, composer);
                    // The second row shows the total through formatCount, tinted with the theme's
                    // primary colour.
                    ComposerSetter.infoRow(CursorUtil.icon(), ThemeColors.primary(composer), "累计下载", ModifierChain.formatCount(((SharingConfig) mutableState.getValue()).totalDownloaded), composer, 384);
                }
                return unit;
            }
            // Same layout as screen 1, but with its own group keys and PathSelectAction kinds 2, 3
            // and 5. The row and radio handlers are keyed only on the path, and the text-field
            // handler has no key at all.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Arrangement.HorizontalOrVertical SpaceBetweenSpaceAround2 = Arrangements.weighted(8);
                    Alignment.Horizontal crossAxisAlignment2 = AppTheme.columnAlignment;
                    MeasurePolicy result = RowMeasureHelper.measurePolicy(SpaceBetweenSpaceAround2, crossAxisAlignment2, composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ModifierChain.materialize(composer, emptyModifier);
                    ComposeUiNode.Companion.getClass();
                    ComposeUiNodeFactory factory = ComposeUiNodeSetters.factory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetter.update(result, composer, ComposeUiNodeSetters.setMeasurePolicy);
                    ComposerSetter.update(compositionLocalMap, composer, ComposeUiNodeSetters.setLocalMap);
                    NodeSetter setter = ComposeUiNodeSetters.setKeyHash;
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposerUpdater.applyKeyHash(keyHash, composer, keyHash, setter);
                    }
                    ComposerSetter.update(materialized, composer, ComposeUiNodeSetters.setModifier);
                    composer.startReplaceGroup(-852722966);
                    Iterable directories = ListUtils.listOf(new Pair[]{new Pair("/storage/emulated/0/Download/SampleApp", "默认下载"), new Pair("/storage/emulated/0/Movies/SampleApp", "电影目录"), new Pair("/storage/emulated/0/Documents/SampleApp", "文档目录")});
                    for (Object entry : directories) {
                        String dirPath = (String) ((Pair) entry).getFirst();
                        String dirLabel = (String) ((Pair) entry).getSecond();
                        Modifier clipped = BorderModifier.clip(androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f), ShapeDp.rounded(12));
                        composer.startReplaceGroup(-852715864);
                        long background = Intrinsics.areEqual((String) mutableState.getValue(), dirPath) ? Color.copyAlpha(ThemeColors.primary(composer), 0.08f) : Color.transparent;
                        composer.endReplaceGroup();
                        Modifier withBackground = androidx.compose.foundation.b.b(clipped, background, PluginUiUtils.roundedStroke);
                        composer.startReplaceGroup(1888492945);
                        // Keyed only on dirPath, because the state is a final field of this
                        // instance and cannot change between compositions.
                        boolean rowChanged = composer.changed(dirPath);
                        Object rowClick = composer.rememberedValue();
                        if (rowChanged || rowClick == emptyKey) {
                            rowClick = new PathSelectAction(dirPath, mutableState, 2);
                            composer.updateRememberedValue(rowClick);
                        }
                        composer.endReplaceGroup();
                        Modifier padded = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.g(7, null, (Function0) rowClick, withBackground, false), 8, 8);
                        Alignment.Vertical horizontalArrangement2 = AppTheme.rowAlignment;
                        MeasurePolicy rowPolicy = RowMeasurePolicy.measurePolicy(Arrangements.weighted(8), horizontalArrangement2, composer, 54);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ModifierChain.materialize(composer, padded);
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeFactory rowFactory = ComposeUiNodeSetters.factory;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy;
                        ComposerSetter.update(rowPolicy, composer, setMeasurePolicy);
                        NodeSetter setLocalMap = ComposeUiNodeSetters.setLocalMap;
                        ComposerSetter.update(localMap, composer, setLocalMap);
                        NodeSetter setKeyHash = ComposeUiNodeSetters.setKeyHash;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposerUpdater.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        NodeSetter setModifier = ComposeUiNodeSetters.setModifier;
                        ComposerSetter.update(rowModifier, composer, setModifier);
                        boolean selected = Intrinsics.areEqual((String) mutableState.getValue(), dirPath);
                        composer.startReplaceGroup(-1812151056);
                        boolean radioChanged = composer.changed(dirPath);
                        Object radioClick = composer.rememberedValue();
                        if (radioChanged || radioClick == emptyKey) {
                            radioClick = new PathSelectAction(dirPath, mutableState, 3);
                            composer.updateRememberedValue(radioClick);
                        }
                        composer.endReplaceGroup();
                        RadioSelector.show(selected, (Function0) radioClick, null, false, ResultKt.radioColors(ThemeColors.primary(composer), composer), null, composer, 0);
                        MeasurePolicy columnResult = RowMeasureHelper.measurePolicy(Arrangements.fixedSpacer, crossAxisAlignment2, composer, 0);
                        int columnKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ModifierChain.materialize(composer, emptyModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerSetter.update(columnResult, composer, setMeasurePolicy);
                        ComposerSetter.update(columnLocalMap, composer, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            ComposerUpdater.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        ComposerSetter.update(columnModifier, composer, setModifier);
                        CompositionLocal typographyLocal = MaterialTheme.LocalTypography;
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleSmall();
                        Text.render(dirLabel, null, ThemeColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        TextStyle captionStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                        Text.render(dirPath, null, ThemeColors.textSecondary(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530);
                        composer.endNode();
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    Spacer.place(composer, androidx.compose.foundation.layout.c.e(emptyModifier, 4));
                    String value = (String) mutableState.getValue();
                    Modifier fillWidth = androidx.compose.foundation.layout.c.c(emptyModifier, 1.0f);
                    RoundedCornerShape shape = ShapeDp.rounded(12);
                    composer.startReplaceGroup(-852676816);
                    // No key check, so the handler built on first composition is kept for as long
                    // as this group stays in the composition.
                    Object remembered = composer.rememberedValue();
                    if (remembered == emptyKey) {
                        remembered = new ValueChangeHandler(mutableState, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onChange = (Function1) remembered;
                    composer.endReplaceGroup();
                    TextFields.outlined(value, onChange, fillWidth, false, false, null, SaveDirTexts.label, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, shape, null, composer, 1573296, 12582912, 0, 6160312);
                    composer.endNode();
                }
                return unit;
            }
        }
    }
}
