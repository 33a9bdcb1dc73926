/*
 * Draws one row of a download list with Jetpack Compose. The row is a rounded, clickable card that
 * holds three parts. First is a file icon coloured by status, with a small status badge on it.
 * Next is a weighted column with the file name, a status subtitle and a progress bar. Last is a
 * trailing row with an optional play button and one status chip. DownloadItem derives its flags
 * and colours from DownloadStatus, then emits the node tree through startReusableNode/endNode
 * pairs and replace groups that must stay balanced. fileIcon picks the glyph from the lowercased
 * extension and builds three vectors once, keeping them in static fields; videoExtensions decides
 * whether a play button appears.
 */
package app.download;

import app.download.DownloadItemParts.ColorValues;
import app.download.DownloadItemParts.NodeFactory;
import app.download.DownloadItemParts.NodeSetter;
import app.download.DownloadItemParts.NodeOps;
import app.download.DownloadItemParts.UiNode;
import app.download.DownloadItemParts.NodeUpdater;
import app.download.DownloadItemParts.ComposeSupport;
import app.download.DownloadItemParts.UiSupport;
import app.download.DownloadItemParts.ModifierChain;
import app.download.DownloadItemParts.ClickModifier;
import app.download.DownloadItemParts.ClickAdapter;
import app.download.DownloadItemParts.BoxUtil;
import app.download.DownloadItemParts.ShapeFactory;
import app.download.DownloadItemParts.ClipUtils;
import app.download.DownloadItemParts.ShadowUtils;
import app.download.DownloadItemParts.BoxAlignment;
import app.download.DownloadItemParts.VerticalAlignment;
import app.download.DownloadItemParts.Spacing;
import app.download.DownloadItemParts.RowPolicy;
import app.download.DownloadItemParts.ColumnPolicy;
import app.download.DownloadItemParts.Alignments;
import app.download.DownloadItemParts.Arrangements;
import app.download.DownloadItemParts.BoxKit;
import app.download.DownloadItemParts.RowMeasurePolicy;
import app.download.DownloadItemParts.RowMeasureHelper;
import app.download.DownloadItemParts.TypographyLocal;
import app.download.DownloadItemParts.FontWeights;
import app.download.DownloadItemParts.UiResources;
import app.download.DownloadItemParts.TextKt;
import app.download.DownloadItemParts.IconKt;
import app.download.DownloadItemParts.ProgressKt;
import app.download.DownloadItemParts.SetUtils;
import app.download.DownloadItemParts.PauseIcons;
import app.download.DownloadItemParts.LifecycleHelper;
import app.download.DownloadItemParts.CheckIcons;
import app.download.DownloadItemParts.RefreshIcons;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import app.download.DownloadItemParts.RowInstance;
import app.download.DownloadItemParts.DownloadItemCallback;
import app.download.DownloadUi.UnmatchedBranchException;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.SolidColor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import java.util.Locale;
import java.util.Set;

/**
 * Holder for the download-row composable and its helpers; only static members appear here.
 */
public abstract class DownloadItemKt {

    /**
     * Lowercase extensions without the dot. DownloadItem checks the lowercased text after the last
     * '.' of the file name against this set. It draws the play button only on a match, together
     * with a non-null onPlay and a status that is neither Queued nor Error.
     */
    public static final Set<String> videoExtensions = SetUtils.of(new String[]{
            "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts", "m4v",
            "rmvb", "rm", "3gp", "mpg", "mpeg", "vob", "m3u8"
    });

    /**
     * changed and changed1 carry change state the caller already knows, packed in three-bit slots:
     * fileName sits in the lowest slot of changed and fileCount in the lowest slot of changed1.
     * defaults has bits 128, 256, 512, 2048 and 4096 for onLongClick, onPlay, onAction,
     * waitingForWifi and errorMessage. Those parameters then take null, null, null, false and
     * null. onClick is required. The body either skips its whole group or rebuilds the card, then
     * registers itself to run again with these arguments.
     */
    public static final void DownloadItem(String fileName, String downloadedSize, String totalSize, String speed, float progress, DownloadStatus status, Function0 onClick, Function0 onLongClick, Function0 onPlay, Function0 onAction, int fileCount, boolean waitingForWifi, String errorMessage, Modifier modifier, Composer composer, int changed, int changed1, int defaults) {
        // The Kotlin null checks run before the restart group opens. A null fileName, size, speed,
        // status or onClick throws before anything is written to the composer.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(downloadedSize, "downloadedSize");
        Intrinsics.checkNotNullParameter(totalSize, "totalSize");
        Intrinsics.checkNotNullParameter(speed, "speed");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Opened here and closed by endRestartGroup near the end; both the skip path and the
        // rebuild path reach that call.
        composer.startRestartGroup(-558791542);
        // Change-tracking bits for each parameter
        int dirty;
        // When the caller left fileName's slot (mask 6) unknown, the composer compares the value
        // with the one it stored last. It sets 4 for changed or 2 for unchanged on top of the
        // caller's bits.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(fileName) ? 4 : 2) | changed;
        } else {
            // The caller already knew the state, so its bits are taken as they are.
            dirty = changed;
        }
        // The changed flag of the second slot, used below for waitingForWifi in dirty1.
        int changedBit = 32;
        // The same pattern repeats one slot higher each time. Mask 48 with 32/16 covers
        // downloadedSize, 384 with 256/128 covers totalSize, and so on through status.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(downloadedSize) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(totalSize) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(speed) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(progress) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(status) ? 131072 : 65536;
        }
        // Lambdas go through changedInstance, which compares by instance. A fresh lambda object
        // from the caller on each pass therefore counts as changed.
        if ((1572864 & changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        // A defaulted parameter gets both bits of its slot, for example 12582912 for onLongClick.
        // The skip test reads that as unchanged, since the default value never varies.
        int longClickDefault = defaults & 128;
        if (longClickDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= composer.changedInstance(onLongClick) ? 8388608 : 4194304;
        }
        int playDefault = defaults & 256;
        if (playDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= composer.changedInstance(onPlay) ? 67108864 : 33554432;
        }
        // action holds the raw onAction on both branches. It becomes null for a default only on
        // the rebuild path below.
        int actionDefault = defaults & 512;
        Function0 action;
        if (actionDefault != 0) {
            dirty |= 805306368;
            action = onAction;
        } else {
            action = onAction;
            if ((changed & 805306368) == 0) {
                dirty |= composer.changedInstance(onAction) ? 536870912 : 268435456;
            }
        }
        int dirty1;
        // Second word: fileCount is in slot 0, waitingForWifi in slot 1 (mask 48) and errorMessage
        // in slot 2 (mask 384).
        if ((changed1 & 6) == 0) {
            dirty1 = (composer.changed(fileCount) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        int wifiDefault = 2048 & defaults;
        if (wifiDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            // The test is inverted but gives the same result: unchanged sets 16, changed sets the
            // 32 kept in changedBit.
            dirty1 |= !composer.changed(waitingForWifi) ? 16 : changedBit;
        }
        int errorDefault = defaults & 4096;
        if (errorDefault != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= composer.changed(errorMessage) ? 256 : 128;
        }
        Function0 longClick;
        Function0 play;
        String error;
        Modifier finalModifier;
        // Skips only when the composer allows it and bit 0 (the force flag) is clear. Every tested
        // slot must also have its lower flag bit set, meaning unchanged or defaulted. In dirty the
        // mask takes that bit from all ten slots. For dirty1, OR-ing 3072 fills slot 3, so the
        // modifier always counts as unchanged. Example: a changed progress puts 16384 in slot 4
        // without its lower bit 8192, so the card is rebuilt.
        if ((dirty & 306783379) == 306783378 && ((dirty1 | 3072) & 1171) == 1170 && composer.getSkipping()) {
            // The earlier output stays in place, and the raw parameter values pass straight to the
            // restart callback below.
            composer.skipToGroupEnd();
            longClick = onLongClick;
            play = onPlay;
            error = errorMessage;
            finalModifier = modifier;
        } else {
            // Defaults resolve to null, or to false for waitingForWifi, only on the rebuild path.
            // The resolved values feed both the body and the restart callback.
            if (longClickDefault != 0) {
                longClick = null;
            } else {
                longClick = onLongClick;
            }
            play = playDefault != 0 ? null : onPlay;
            action = actionDefault != 0 ? null : action;
            if (wifiDefault != 0) {
                waitingForWifi = false;
            }
            if (errorDefault != 0) {
                error = null;
            } else {
                error = errorMessage;
            }
            // Starting point for each child modifier chain in the card.
            EmptyModifier empty = EmptyModifier.INSTANCE;
            DownloadStatus paused = DownloadStatus.Paused;
            // These flags are computed once and reused by the badge, subtitle, progress and chip
            // logic. isWaitingForWifi needs Paused, so a waitingForWifi flag on any other status
            // has no visible effect.
            boolean isPaused = status == paused;
            DownloadStatus completed = DownloadStatus.Completed;
            boolean isCompleted = status == completed;
            DownloadStatus queued = DownloadStatus.Queued;
            boolean isQueued = status == queued;
            boolean isError = status == DownloadStatus.Error;
            boolean isWaitingForWifi = isPaused && waitingForWifi;
            // Background by enum ordinal: 0 and 2 use primarySoft, 1 and 3 use fixed ColorValues
            // constants, and 4 uses the error colour at 10% alpha. Any other ordinal closes its
            // group and throws UnmatchedBranchException. Each branch opens a replace group with
            // its own key, so the composer can tell the branches apart between passes.
            int ordinal = status.ordinal();
            long iconBackground;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                composer.startReplaceGroup(1872830479);
                                composer.endReplaceGroup();
                                throw new UnmatchedBranchException();
                            }
                            composer.startReplaceGroup(1872837603);
                            composer.endReplaceGroup();
                            iconBackground = Color.withAlpha(AppColors.error(), 0.1F);
                        } else {
                            composer.startReplaceGroup(1872835810);
                            composer.endReplaceGroup();
                            iconBackground = ColorValues.of(4294965229L);
                        }
                    } else {
                        composer.startReplaceGroup(1872834616);
                        iconBackground = AppColors.primarySoft(composer);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1872833026);
                    composer.endReplaceGroup();
                    iconBackground = ColorValues.of(4294178038L);
                }
            } else {
                composer.startReplaceGroup(1872831832);
                iconBackground = AppColors.primarySoft(composer);
                composer.endReplaceGroup();
            }
            // Tint by the same ordinal dispatch: 0 and 2 primary, 1 textSecondary, 3 warning, 4
            // error, and other ordinals throw as above. Both switches must cover the same
            // ordinals, because any status that reaches one reaches the other.
            int tintOrdinal = status.ordinal();
            long iconTint;
            if (tintOrdinal != 0) {
                if (tintOrdinal != 1) {
                    if (tintOrdinal != 2) {
                        if (tintOrdinal != 3) {
                            if (tintOrdinal != 4) {
                                composer.startReplaceGroup(1872839253);
                                composer.endReplaceGroup();
                                throw new UnmatchedBranchException();
                            }
                            composer.startReplaceGroup(1872845850);
                            composer.endReplaceGroup();
                            iconTint = AppColors.error();
                        } else {
                            composer.startReplaceGroup(1872844541);
                            composer.endReplaceGroup();
                            iconTint = AppColors.warning();
                        }
                    } else {
                        composer.startReplaceGroup(1872843321);
                        iconTint = AppColors.primary(composer);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1872841854);
                    iconTint = AppColors.textSecondary(composer);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1872840633);
                iconTint = AppColors.primary(composer);
                composer.endReplaceGroup();
            }
            // Paused cards draw at 0.8 alpha and every other status at 1.0. The alpha leads the
            // card chain, so it also covers the shadow and all content.
            Modifier faded = AlphaKt.alpha(androidx.compose.foundation.layout.c.d(empty), isPaused ? 0.8F : 1.0F);
            // smallDp is the shadow elevation here and the corner radius of the progress bar
            // further down.
            float smallDp = 2;
            float cornerRadius = 24;
            // Card chain in order: alpha, then a shadow of elevation 2 in a 24-radius rounded
            // shape tinted textSecondary at 8% alpha, then a clip to the same shape. The surface
            // colour comes next, then a ClickModifier wiring onClick and the resolved longClick,
            // which is null when defaulted.
            Modifier clickableCard = ModifierChain.then(androidx.compose.foundation.b.c(ClipUtils.clip(ShadowUtils.shadow(faded, smallDp, ShapeFactory.rounded(cornerRadius), Color.withAlpha(AppColors.textSecondary(composer), 0.08F), 12),
                    ShapeFactory.rounded(cornerRadius)), AppColors.surface(composer)), new ClickModifier(true, null, null, null, longClick, null, onClick));
            float padding = 16;
            // The 16 held in padding is passed here and again to the badge modifier below.
            Modifier cardModifier = androidx.compose.foundation.layout.a.j(clickableCard, padding);
            BoxAlignment topStart = Alignments.topStart;
            // Each layout node is emitted the same way. The code takes the composite key hash and
            // the current CompositionLocal map, materializes the modifier and starts a reusable
            // node. It creates or reuses the node, pushes the measure policy and locals, and then
            // sets the modifier. Every startReusableNode must be matched by an endNode in the same
            // order, or the next pass will not line up with the stored tree.
            MeasurePolicy cardPolicy = BoxKit.measurePolicy(topStart, false);
            int cardHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ModifierChain.materialize(composer, cardModifier);
            UiNode.COMPANION.getClass();
            NodeFactory cardFactory = NodeOps.constructor();
            // The card's matching endNode is the last of the three at the bottom of the body.
            composer.startReusableNode();
            // While inserting (first composition, or a branch that was absent before), a node is
            // created from the factory. Otherwise the node already in place is reused.
            if (composer.getInserting()) {
                composer.createNode(cardFactory);
            } else {
                composer.useNode();
            }
            NodeSetter cardSetter = NodeUpdater.updateBox(composer, cardPolicy, composer, cardLocals);
            // The key hash is written only on insert or when the stored value differs from
            // cardHash, which avoids a write on every pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), cardHash)) {
                ComposeSupport.applyKeyHash(cardHash, composer, cardHash, cardSetter);
            }
            UiSupport.update(cardMaterialized, composer, NodeOps.setModifier());
            // spacing (14) is the gap between icon area, text column and actions. It is reused as
            // the badge dot size and the check icon size.
            float spacing = 14;
            Spacing rowSpacing = Arrangements.spacedBy(spacing);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Row holding the card's three parts, centred vertically.
            RowPolicy rowPolicy = RowMeasurePolicy.rememberPolicy(rowSpacing, centerVertically, composer, 54);
            int rowHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ModifierChain.materialize(composer, empty);
            NodeFactory rowFactory = NodeOps.constructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            NodeSetter rowSetter = NodeUpdater.updateRow(composer, rowPolicy, composer, rowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                ComposeSupport.applyKeyHash(rowHash, composer, rowHash, rowSetter);
            }
            UiSupport.update(rowMaterialized, composer, NodeOps.setModifier());
            // Scope used below to give the text column weight 1, so it takes the width left by the
            // icon area and the actions.
            RowScope rowScope = RowScope.INSTANCE;
            // Top-start box so the badge can overlay the icon circle.
            MeasurePolicy iconAreaPolicy = BoxKit.measurePolicy(topStart, false);
            int iconAreaHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap iconAreaLocals = composer.getCurrentCompositionLocalMap();
            Modifier iconAreaMaterialized = ModifierChain.materialize(composer, empty);
            NodeFactory iconAreaFactory = NodeOps.constructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(iconAreaFactory);
            } else {
                composer.useNode();
            }
            NodeSetter iconAreaSetter = NodeUpdater.updateBox(composer, iconAreaPolicy, composer, iconAreaLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iconAreaHash)) {
                ComposeSupport.applyKeyHash(iconAreaHash, composer, iconAreaHash, iconAreaSetter);
            }
            UiSupport.update(iconAreaMaterialized, composer, NodeOps.setModifier());
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            // A circle of size 48, clipped and filled with the status background chosen above. Its
            // centred content is the file icon at size 22 in iconTint.
            Modifier iconCircle = androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(empty, 48), ShapeFactory.circle()), iconBackground);
            BoxAlignment center = Alignments.center;
            MeasurePolicy iconCirclePolicy = BoxKit.measurePolicy(center, false);
            int iconCircleHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap iconCircleLocals = composer.getCurrentCompositionLocalMap();
            Modifier iconCircleMaterialized = ModifierChain.materialize(composer, iconCircle);
            NodeFactory iconCircleFactory = NodeOps.constructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(iconCircleFactory);
            } else {
                composer.useNode();
            }
            NodeSetter iconCircleSetter = NodeUpdater.updateBox(composer, iconCirclePolicy, composer, iconCircleLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iconCircleHash)) {
                ComposeSupport.applyKeyHash(iconCircleHash, composer, iconCircleHash, iconCircleSetter);
            }
            UiSupport.update(iconCircleMaterialized, composer, NodeOps.setModifier());
            // fileIcon runs on every rebuild, but it returns stored vectors after the first call
            // for archive, audio and default types.
            IconKt.Icon(fileIcon(fileName), null, androidx.compose.foundation.layout.c.k(empty, 22), iconTint, composer, 432, 0);
            composer.endNode();
            // This group wraps the optional badge. It opens and closes whether or not a badge is
            // drawn, which keeps the icon area's slots stable.
            composer.startReplaceGroup(-1221996560);
            // Status badge on the file icon
            if (!isCompleted) {
                // Completed rows get no badge. The colour is error for Error, warning for Paused
                // or Queued, and primary otherwise.
                composer.startReplaceGroup(-1221992547);
                long badgeColor = isError ? AppColors.error() : !isPaused && !isQueued ? AppColors.primary(composer) : AppColors.warning();
                composer.endReplaceGroup();
                // The glyph is chosen in priority order. Error gets the error icon and a Wi-Fi
                // wait gets the Wi-Fi icon. A status that is neither paused nor queued gets the
                // downloading icon, and any remaining paused or queued status gets the pause icon.
                ImageVector badgeIcon = isError ? ClipUtils.errorIcon() : isWaitingForWifi ? UiResources.wifiIcon() : !isPaused && !isQueued ? DownloadIcons.downloadingIcon() : PauseIcons.pauseIcon();
                // Badge frame: aligned to the top end of the icon area, with the values 4 and -4
                // and the 16 from padding. Then comes a circular clip over the surface colour and
                // a final 1; the coloured dot sits inside.
                Modifier badgeModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(androidx.compose.foundation.layout.a.h(boxScope.a(empty,
                        Alignments.topEnd), 4, -4), padding), ShapeFactory.circle()), AppColors.surface(composer)), 1);
                MeasurePolicy badgePolicy = BoxKit.measurePolicy(center, false);
                int badgeHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ModifierChain.materialize(composer, badgeModifier);
                NodeFactory badgeFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(badgeFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter badgeSetter = NodeUpdater.updateBox(composer, badgePolicy, composer, badgeLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeHash)) {
                    ComposeSupport.applyKeyHash(badgeHash, composer, badgeHash, badgeSetter);
                }
                UiSupport.update(badgeMaterialized, composer, NodeOps.setModifier());
                // Inner dot of size 14 (spacing) filled with badgeColor. It holds an icon of size
                // 8 tinted with the surface colour.
                Modifier badgeDot = androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(empty, spacing), ShapeFactory.circle()),
                        badgeColor);
                MeasurePolicy badgeDotPolicy = BoxKit.measurePolicy(center, false);
                int badgeDotHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap badgeDotLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeDotMaterialized = ModifierChain.materialize(composer, badgeDot);
                NodeFactory badgeDotFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(badgeDotFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter badgeDotSetter = NodeUpdater.updateBox(composer, badgeDotPolicy, composer, badgeDotLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeDotHash)) {
                    ComposeSupport.applyKeyHash(badgeDotHash, composer, badgeDotHash, badgeDotSetter);
                }
                UiSupport.update(badgeDotMaterialized, composer, NodeOps.setModifier());
                long badgeTint = AppColors.surface(composer);
                IconKt.Icon(badgeIcon, null, androidx.compose.foundation.layout.c.k(empty, 8), badgeTint, composer, 432, 0);
                // Closes the dot, then the badge frame.
                composer.endNode();
                composer.endNode();
            }
            composer.endReplaceGroup();
            // Closes the icon area box.
            composer.endNode();
            // Text column with weight 1.0 inside the row, stacking children from the top with
            // start alignment.
            Modifier columnModifier = RowInstance.weight(rowScope, 1.0F);
            ColumnPolicy columnPolicy = RowMeasureHelper.rememberRowMeasureHelper(Arrangements.top, Alignments.start, composer, 0);
            int columnHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierChain.materialize(composer, columnModifier);
            NodeFactory columnFactory = NodeOps.constructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            NodeSetter columnSetter = NodeUpdater.updateColumn(composer, columnPolicy, composer, columnLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                ComposeSupport.applyKeyHash(columnHash, composer, columnHash, columnSetter);
            }
            UiSupport.update(columnMaterialized, composer, NodeOps.setModifier());
            CompositionLocal typographyKey = TypographyLocal.LOCAL;
            // Title: the file name in bodyLarge from the current Typography, coloured textPrimary.
            // dirty & 14 passes fileName's bits on to Text so that it can skip when the name is
            // unchanged.
            TextStyle titleStyle = ((Typography) composer.consume(typographyKey)).getBodyLarge();
            TextKt.Text(fileName, null, AppColors.textPrimary(composer), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, dirty & 14,
                    3120, 55290);
            String countPrefix;
            // Only multi-file downloads get a count prefix. fileCount 3 gives "3个文件 • ", while 1,
            // 0 or a negative count gives "".
            if (fileCount > 1) {
                countPrefix = fileCount + "个文件 • ";
            } else {
                countPrefix = "";
            }
            // The suffix is " · " plus the message, but only when error is non-null and not blank.
            // null, "" and "   " all give "", and "timeout" gives " · timeout".
            String errorSuffix;
            if (error != null) {
                String visibleError;
                if (!kotlin.text.StringsKt.isBlank(error)) {
                    visibleError = error;
                } else {
                    visibleError = null;
                }
                if (visibleError != null) {
                    errorSuffix = " · ".concat(visibleError);
                    if (errorSuffix == null) {
                        errorSuffix = "";
                    }
                } else {
                    errorSuffix = "";
                }
            } else {
                errorSuffix = "";
            }
            // The first matching case wins: Error, Wi-Fi wait, Downloading, Paused, Completed,
            // Queued, then a plain size fallback. The Wi-Fi case must come before Paused because
            // it is a paused subcase. Example: Downloading with fileCount 1, "5 MB", "10 MB" and
            // "1 MB/s" gives "5 MB / 10 MB • 1 MB/s". Error, Completed and Queued go through
            // ComposeSupport.concat with countPrefix.
            String subtitle = isError ? ComposeSupport.concat(countPrefix, "下载失败", errorSuffix)
                    : isWaitingForWifi ? countPrefix + downloadedSize + " / " + totalSize + " • 等待 Wi-Fi"
                    : status == DownloadStatus.Downloading ? countPrefix + downloadedSize + " / " + totalSize + " • " + speed
                    : status == paused ? countPrefix + downloadedSize + " / " + totalSize + " • 已暂停"
                    : status == completed ? ComposeSupport.concat(countPrefix, totalSize, " • 已完成")
                    : status == queued ? ComposeSupport.concat(countPrefix, totalSize, " • 排队中") : countPrefix + downloadedSize + " / " + totalSize;
            // The subtitle uses bodySmall, in the error colour for Error and textSecondary
            // otherwise.
            TextStyle subtitleStyle = ((Typography) composer.consume(typographyKey)).getBodySmall();
            composer.startReplaceGroup(-1221899177);
            long subtitleColor = isError ? AppColors.error() : AppColors.textSecondary(composer);
            composer.endReplaceGroup();
            TextKt.Text(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0, 3120,
                    55290);
            // Group around the optional progress bar; it opens even for completed rows, which show
            // no bar.
            composer.startReplaceGroup(-1221893234);
            // The marker that rememberedValue returns when nothing has been stored in the current
            // slot yet.
            Object emptyMarker = ComposerEmpty.Empty;
            if (!isCompleted) {
                composer.startReplaceGroup(-1221890758);
                // The lambda is rebuilt only when progress's slot equals the changed value (16384
                // under mask 57344) or nothing is stored yet. The bar reads the fraction through
                // this lambda, so an unrebuilt lambda keeps returning the old value.
                boolean progressChanged = (dirty & 57344) == 16384;
                Object progressProvider = composer.rememberedValue();
                if (progressChanged || progressProvider == emptyMarker) {
                    // Captures progress as it is at the moment of creation.
                    progressProvider = (Function0) () -> Float.valueOf(progress);
                    composer.updateRememberedValue(progressProvider);
                }
                Function0 progressValue = (Function0) progressProvider;
                composer.endReplaceGroup();
                // Bar modifier with the values 8 and 4, clipped to a rounded shape of radius
                // smallDp (2).
                Modifier progressModifier = ClipUtils.clip(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.c.d(empty),
                        0.0F, 8, 0.0F, 0.0F, 13), 4), ShapeFactory.rounded(smallDp));
                long progressColor;
                // Bar colour: error for Error, primary while active, and textSecondary at 40%
                // alpha for Paused and Queued. The track uses muted.
                if (isError) {
                    composer.startReplaceGroup(-1221880137);
                    composer.endReplaceGroup();
                    progressColor = AppColors.error();
                } else if (!isPaused && !isQueued) {
                    composer.startReplaceGroup(-1221875946);
                    progressColor = AppColors.primary(composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1221877696);
                    progressColor = Color.withAlpha(AppColors.textSecondary(composer), 0.4F);
                    composer.endReplaceGroup();
                }
                ProgressKt.LinearProgressIndicator(progressValue, progressModifier, progressColor, AppColors.muted(composer), 1, 0.0F, null, composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the text column.
            composer.endNode();
            float smallSpacing = 6;
            // Trailing row spaced 6 apart and centred vertically. It holds the play button, then
            // at most one status chip.
            RowPolicy actionsPolicy = RowMeasurePolicy.rememberPolicy(Arrangements.spacedBy(smallSpacing), centerVertically, composer, 54);
            int actionsHash = BoxUtil.compositeKeyHash(composer);
            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier actionsMaterialized = ModifierChain.materialize(composer, empty);
            NodeFactory actionsFactory = NodeOps.constructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(actionsFactory);
            } else {
                composer.useNode();
            }
            NodeSetter actionsSetter = NodeUpdater.updateRow(composer, actionsPolicy, composer, actionsLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), actionsHash)) {
                ComposeSupport.applyKeyHash(actionsHash, composer, actionsHash, actionsSetter);
            }
            UiSupport.update(actionsMaterialized, composer, NodeOps.setModifier());
            // Group for the optional play button. It always opens, so the chip groups after it
            // keep a fixed position.
            composer.startReplaceGroup(-1221863401);
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            // Takes the text after the last '.' and lowercases it with Locale.ROOT, so the device
            // locale cannot change the result. A name without '.' gives "". "Clip.MKV" gives "mkv"
            // and "archive.tar.gz" gives "gz".
            String extension = kotlin.text.StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");
            // Completed, downloading and paused videos get the button when onPlay was supplied.
            if (videoExtensions.contains(extension) && (play != null && !isQueued && !isError)) {
                Modifier playBackground = androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(empty, 34), ShapeFactory.circle()),
                        AppColors.primarySoft(composer));
                composer.startReplaceGroup(-1221853990);
                // The adapter is rebuilt only when onPlay's slot shows changed (67108864 under
                // mask 234881024) or nothing is stored yet.
                boolean playChanged = (dirty & 234881024) == 67108864;
                Object playHandler = composer.rememberedValue();
                if (playChanged || playHandler == emptyMarker) {
                    playHandler = new ClickAdapter(play, 20);
                    composer.updateRememberedValue(playHandler);
                }
                Function0 playClick = (Function0) playHandler;
                composer.endReplaceGroup();
                // A circle of size 34 on primarySoft, made clickable with playClick. It holds a
                // play icon of size 18 in primary with content description "播放".
                Modifier playModifier = androidx.compose.foundation.b.g(7, null, playClick, playBackground, false);
                MeasurePolicy playPolicy = BoxKit.measurePolicy(center, false);
                int playHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap playLocals = composer.getCurrentCompositionLocalMap();
                Modifier playMaterialized = ModifierChain.materialize(composer, playModifier);
                NodeFactory playFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(playFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter playSetter = NodeUpdater.updateBox(composer, playPolicy, composer, playLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), playHash)) {
                    ComposeSupport.applyKeyHash(playHash, composer, playHash, playSetter);
                }
                UiSupport.update(playMaterialized, composer, NodeOps.setModifier());
                ImageVector playIcon = UiResources.playIcon();
                long playTint = AppColors.primary(composer);
                IconKt.Icon(playIcon, "播放", androidx.compose.foundation.layout.c.k(empty, 18), playTint, composer, 432, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // At most one chip follows, tested in this order: Queued, Wi-Fi wait, Error with an
            // action, any other unfinished status with an action, Completed, else nothing. Queued
            // wins even when an action exists. The Wi-Fi chip has no click handler. Each branch
            // has its own group key, so the composer swaps chips when the status changes.
            if (isQueued) {
                composer.startReplaceGroup(777706307);
                // Queued chip: a radius-8 clip over warning at 10% alpha, with 12 and 7 passed
                // last; its content is a non-clickable label.
                Modifier queuedModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.c(ClipUtils.clip(empty, ShapeFactory.rounded(8)),
                        Color.withAlpha(AppColors.warning(), 0.1F)), 12, 7);
                MeasurePolicy queuedPolicy = BoxKit.measurePolicy(topStart, false);
                int queuedHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap queuedLocals = composer.getCurrentCompositionLocalMap();
                Modifier queuedMaterialized = ModifierChain.materialize(composer, queuedModifier);
                NodeFactory queuedFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(queuedFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter queuedSetter = NodeUpdater.updateBox(composer, queuedPolicy, composer, queuedLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), queuedHash)) {
                    ComposeSupport.applyKeyHash(queuedHash, composer, queuedHash, queuedSetter);
                }
                UiSupport.update(queuedMaterialized, composer, NodeOps.setModifier());
                long fontSize = UiResources.sp(12);
                FontWeight defaultWeight = FontWeight.Companion.getNormal();
                FontWeight medium = FontWeights.medium();
                // Label at 12sp in medium weight and the warning colour; the retry and toggle
                // labels use the same size and weight.
                TextKt.Text("排队", null, AppColors.warning(), fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200070, 0, 131026);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (isWaitingForWifi) {
                composer.startReplaceGroup(778342365);
                // Wi-Fi chip: the same warning background with 10 in place of 12. It is laid out
                // as a row with a warning dot of size 6 before the "等 Wi-Fi" label.
                Modifier wifiModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.c(ClipUtils.clip(empty, ShapeFactory.rounded(8)),
                        Color.withAlpha(AppColors.warning(), 0.1F)), 10, 7);
                RowPolicy wifiPolicy = RowMeasurePolicy.rememberPolicy(Arrangements.spacedBy(smallSpacing), centerVertically, composer, 54);
                int wifiHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap wifiLocals = composer.getCurrentCompositionLocalMap();
                Modifier wifiMaterialized = ModifierChain.materialize(composer, wifiModifier);
                NodeFactory wifiFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(wifiFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter wifiSetter = NodeUpdater.updateRow(composer, wifiPolicy, composer, wifiLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), wifiHash)) {
                    ComposeSupport.applyKeyHash(wifiHash, composer, wifiHash, wifiSetter);
                }
                UiSupport.update(wifiMaterialized, composer, NodeOps.setModifier());
                BoxKit.box(androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(empty, smallSpacing), ShapeFactory.circle()),
                        AppColors.warning()), composer, 0);
                long fontSize = UiResources.sp(12);
                FontWeight defaultWeight = FontWeight.Companion.getNormal();
                FontWeight medium = FontWeights.medium();
                TextKt.Text("等 Wi-Fi", null, AppColors.warning(), fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200070, 0, 131026);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (isError && action != null) {
                // Retry chip: a clickable rounded background in error at 10% alpha. It holds a
                // refresh icon of size 12 and the "重试" label, spaced 4 apart.
                composer.startReplaceGroup(779707822);
                Modifier retryBackground = androidx.compose.foundation.b.c(ClipUtils.clip(empty, ShapeFactory.rounded(8)), Color.withAlpha(AppColors.error(), 0.1F));
                composer.startReplaceGroup(-1221761983);
                // The handler is rebuilt only when onAction's slot is exactly changed (536870912
                // under mask 1879048192) or nothing is stored yet.
                boolean actionChanged = (dirty & 1879048192) == 536870912;
                Object retryHandler = composer.rememberedValue();
                if (actionChanged || retryHandler == emptyMarker) {
                    retryHandler = new ClickAdapter(action, 21);
                    composer.updateRememberedValue(retryHandler);
                }
                Function0 retryClick = (Function0) retryHandler;
                composer.endReplaceGroup();
                Modifier retryClickable = androidx.compose.foundation.b.g(7, null, retryClick, retryBackground, false);
                // retrySize (12) is both the chip's first spacing value and the refresh icon size.
                float retrySize = 12;
                Modifier retryModifier = androidx.compose.foundation.layout.a.k(retryClickable, retrySize, 7);
                RowPolicy retryPolicy = RowMeasurePolicy.rememberPolicy(Arrangements.spacedBy(4), centerVertically, composer, 54);
                int retryHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap retryLocals = composer.getCurrentCompositionLocalMap();
                Modifier retryMaterialized = ModifierChain.materialize(composer, retryModifier);
                NodeFactory retryFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(retryFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter retrySetter = NodeUpdater.updateRow(composer, retryPolicy, composer, retryLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), retryHash)) {
                    ComposeSupport.applyKeyHash(retryHash, composer, retryHash, retrySetter);
                }
                UiSupport.update(retryMaterialized, composer, NodeOps.setModifier());
                ImageVector retryIcon = RefreshIcons.refreshIcon();
                long retryColor = AppColors.error();
                IconKt.Icon(retryIcon, null, androidx.compose.foundation.layout.c.k(empty, retrySize), retryColor, composer, 3504, 0);
                long fontSize = UiResources.sp(12);
                FontWeight defaultWeight = FontWeight.Companion.getNormal();
                FontWeight medium = FontWeights.medium();
                TextKt.Text("重试", null, AppColors.error(), fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200070, 0, 131026);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (!isCompleted && action != null) {
                // Pause/resume chip for an unfinished, non-error, non-queued row that has an
                // action and no Wi-Fi wait. Paused rows show "继续" in warning and others show "暂停"
                // in primary. The background uses the same colour at 10% alpha.
                composer.startReplaceGroup(780984805);
                Modifier toggleClip = ClipUtils.clip(empty, ShapeFactory.rounded(8));
                composer.startReplaceGroup(-1221728132);
                long toggleBackgroundColor = Color.withAlpha(isPaused ? AppColors.warning() : AppColors.primary(composer), 0.1F);
                composer.endReplaceGroup();
                Modifier toggleBackground = androidx.compose.foundation.b.c(toggleClip, toggleBackgroundColor);
                composer.startReplaceGroup(-1221724383);
                // Same guard as the retry handler. Both key on onAction's slot but sit in
                // different groups, so each keeps its own stored adapter.
                boolean actionChanged = (dirty & 1879048192) == 536870912;
                Object toggleHandler = composer.rememberedValue();
                if (actionChanged || toggleHandler == emptyMarker) {
                    toggleHandler = new ClickAdapter(action, 22);
                    composer.updateRememberedValue(toggleHandler);
                }
                Function0 toggleClick = (Function0) toggleHandler;
                composer.endReplaceGroup();
                Modifier toggleModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.b.g(7, null, toggleClick, toggleBackground,
                        false), 12, 7);
                MeasurePolicy togglePolicy = BoxKit.measurePolicy(topStart, false);
                int toggleHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap toggleLocals = composer.getCurrentCompositionLocalMap();
                Modifier toggleMaterialized = ModifierChain.materialize(composer, toggleModifier);
                NodeFactory toggleFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(toggleFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter toggleSetter = NodeUpdater.updateBox(composer, togglePolicy, composer, toggleLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), toggleHash)) {
                    ComposeSupport.applyKeyHash(toggleHash, composer, toggleHash, toggleSetter);
                }
                UiSupport.update(toggleMaterialized, composer, NodeOps.setModifier());
                String toggleLabel = isPaused ? "继续" : "暂停";
                long fontSize = UiResources.sp(12);
                FontWeight defaultWeight = FontWeight.Companion.getNormal();
                FontWeight medium = FontWeights.medium();
                composer.startReplaceGroup(1350951061);
                long toggleTextColor = isPaused ? AppColors.warning() : AppColors.primary(composer);
                composer.endReplaceGroup();
                TextKt.Text(toggleLabel, null, toggleTextColor, fontSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                        131026);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (isCompleted) {
                // Completed rows show a non-clickable muted circle of size 28. It holds a check
                // icon of size 14 in textSecondary at 50% alpha.
                composer.startReplaceGroup(781749234);
                Modifier doneModifier = androidx.compose.foundation.b.c(ClipUtils.clip(androidx.compose.foundation.layout.c.k(empty, 28), ShapeFactory.circle()),
                        AppColors.muted(composer));
                MeasurePolicy donePolicy = BoxKit.measurePolicy(center, false);
                int doneHash = BoxUtil.compositeKeyHash(composer);
                CompositionLocalMap doneLocals = composer.getCurrentCompositionLocalMap();
                Modifier doneMaterialized = ModifierChain.materialize(composer, doneModifier);
                NodeFactory doneFactory = NodeOps.constructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(doneFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter doneSetter = NodeUpdater.updateBox(composer, donePolicy, composer, doneLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), doneHash)) {
                    ComposeSupport.applyKeyHash(doneHash, composer, doneHash, doneSetter);
                }
                UiSupport.update(doneMaterialized, composer, NodeOps.setModifier());
                ImageVector checkIcon = CheckIcons.checkIcon();
                long checkTint = Color.withAlpha(AppColors.textSecondary(composer), 0.5F);
                IconKt.Icon(checkIcon, null, androidx.compose.foundation.layout.c.k(empty, spacing), checkTint, composer, 432, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Reached by an unfinished row without an action. The empty group still records
                // this branch, so switching into it removes any earlier chip.
                composer.startReplaceGroup(782366196);
                composer.endReplaceGroup();
            }
            // Closes the actions row, the main row and the card, the three nodes still open.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            // The rebuild path hands EmptyModifier.INSTANCE to the restart callback, while the
            // skip path passes the caller's modifier.
            finalModifier = empty;
        }
        // A scope comes back when this group can be recomposed on its own. The callback lets the
        // runtime call DownloadItem again with the resolved lambdas and error plus the original
        // changed and defaults words.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DownloadItemCallback(fileName, downloadedSize, totalSize, speed, progress, status, onClick, longClick, play, action, fileCount, waitingForWifi, error, finalModifier, changed, changed1, defaults));
        }
    }

    /**
     * Returns the icon for a file name by its lowercased extension. 7z, rar, zip, tar and gz get a
     * box with a down arrow. mp4, mkv, avi and mov get UiSupport.videoIcon(). mp3, wav and flac
     * get a music note. Everything else, including names without a dot, gets an open folder. The
     * three vectors built here are made on first use and stored in static fields, so later calls
     * return the stored instance.
     */
    public static final ImageVector fileIcon(String fileName) {
        ImageVector cachedFolderIcon;
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Same extension rule as DownloadItem: "song.FLAC" gives "flac" and "notes" gives "".
        String lowerCase = kotlin.text.StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The match is exact, so unlisted extensions such as "jpg" or "webm" fall through to the
        // folder icon.
        switch (lowerCase) {
            case "7z":
            case "rar":
            case "zip":
            case "tar":
            case "gz":
                // A null field means the archive glyph has not been built yet.
                cachedFolderIcon = BoxUtil.cachedArchiveIcon;
                if (cachedFolderIcon == null) {
                    // 24 by 24 size and viewport with a solid black fill; Icon draws it with the
                    // tint that DownloadItem passes.
                    ImageVectorBuilder archiveBuilder = new ImageVectorBuilder("Filled.Archive", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int archiveFillType = ImageVectorDefaults.defaultFillType;
                    SolidColor solidColor = DownloadModifiers.solidColor(Color.black);
                    PathBuilder pathBuilder = new PathBuilder();
                    // Outer box: sloped top corners from y 3 to about 5.2, then sides down to y 19
                    // with rounded bottom corners.
                    pathBuilder.moveTo(20.54f, 5.23f);
                    pathBuilder.lineToRelative(-1.39f, -1.68f);
                    pathBuilder.curveTo(18.88f, 3.21f, 18.47f, 3.0f, 18.0f, 3.0f);
                    pathBuilder.horizontalLineTo(6.0f);
                    pathBuilder.curveToRelative(-0.47f, 0.0f, -0.88f, 0.21f, -1.16f, 0.55f);
                    pathBuilder.lineTo(3.46f, 5.23f);
                    pathBuilder.curveTo(3.17f, 5.57f, 3.0f, 6.02f, 3.0f, 6.5f);
                    pathBuilder.verticalLineTo(19.0f);
                    pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    pathBuilder.horizontalLineToRelative(14.0f);
                    pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    pathBuilder.verticalLineTo(6.5f);
                    pathBuilder.curveToRelative(0.0f, -0.48f, -0.17f, -0.93f, -0.46f, -1.27f);
                    pathBuilder.close();
                    // Second subpath: an arrow pointing down to (12, 17.5), with a stem from x 10
                    // to 14 that starts at y 10.
                    pathBuilder.moveTo(12.0f, 17.5f);
                    pathBuilder.lineTo(6.5f, 12.0f);
                    pathBuilder.horizontalLineTo(10.0f);
                    pathBuilder.verticalLineToRelative(-2.0f);
                    pathBuilder.horizontalLineToRelative(4.0f);
                    pathBuilder.verticalLineToRelative(2.0f);
                    pathBuilder.horizontalLineToRelative(3.5f);
                    pathBuilder.lineTo(12.0f, 17.5f);
                    pathBuilder.close();
                    // Third subpath: a thin strip between y 4 and y 5 near the top of the box.
                    pathBuilder.moveTo(5.12f, 5.0f);
                    pathBuilder.lineToRelative(0.81f, -1.0f);
                    pathBuilder.horizontalLineToRelative(12.0f);
                    pathBuilder.lineToRelative(0.94f, 1.0f);
                    pathBuilder.horizontalLineTo(5.12f);
                    pathBuilder.close();
                    // Adds the collected nodes with the black fill; build() yields the vector that
                    // is stored for later calls.
                    ImageVectorBuilder.addPath(archiveBuilder, pathBuilder.getNodes(), solidColor);
                    cachedFolderIcon = archiveBuilder.build();
                    BoxUtil.cachedArchiveIcon = cachedFolderIcon;
                }
                return cachedFolderIcon;
            case "mp4":
            case "mkv":
            case "avi":
            case "mov":
                // The video glyph comes from UiSupport and is not stored here.
                return UiSupport.videoIcon();
            case "mp3":
            case "wav":
            case "flac":
                // The music note is stored in DownloadComposables.cachedMusicNoteIcon after its
                // first build.
                cachedFolderIcon = DownloadComposables.cachedMusicNoteIcon;
                if (cachedFolderIcon != null) {
                    return cachedFolderIcon;
                }
                ImageVectorBuilder musicBuilder = new ImageVectorBuilder("Filled.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int musicFillType = ImageVectorDefaults.defaultFillType;
                SolidColor solidColor2 = DownloadModifiers.solidColor(Color.black);
                PathBuilder pathBuilder2 = new PathBuilder();
                // A stem at x 12 runs from y 3 down to 13.55. A round head is centred near (10,
                // 17), drawn with two reflective curves. A flag reaches x 18 between y 3 and y 7.
                pathBuilder2.moveTo(12.0f, 3.0f);
                pathBuilder2.verticalLineToRelative(10.55f);
                pathBuilder2.curveToRelative(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f);
                pathBuilder2.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                pathBuilder2.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f);
                pathBuilder2.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f);
                pathBuilder2.verticalLineTo(7.0f);
                pathBuilder2.horizontalLineToRelative(4.0f);
                pathBuilder2.verticalLineTo(3.0f);
                pathBuilder2.horizontalLineToRelative(-6.0f);
                pathBuilder2.close();
                ImageVectorBuilder.addPath(musicBuilder, pathBuilder2.getNodes(), solidColor2);
                cachedFolderIcon = musicBuilder.build();
                DownloadComposables.cachedMusicNoteIcon = cachedFolderIcon;
                return cachedFolderIcon;
            default:
                // Default branch: the open-folder glyph, stored in
                // LifecycleHelper.cachedFolderIcon.
                cachedFolderIcon = LifecycleHelper.cachedFolderIcon;
                if (cachedFolderIcon != null) {
                    return cachedFolderIcon;
                }
                ImageVectorBuilder folderBuilder = new ImageVectorBuilder("Filled.FolderOpen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int folderFillType = ImageVectorDefaults.defaultFillType;
                SolidColor solidColor3 = DownloadModifiers.solidColor(Color.black);
                PathBuilder pathBuilder3 = new PathBuilder();
                // Outer folder with a tab, rounded by 2-unit curves, spanning x 2 to 22 and y 4 to
                // 20.
                pathBuilder3.moveTo(20.0f, 6.0f);
                pathBuilder3.horizontalLineToRelative(-8.0f);
                pathBuilder3.lineToRelative(-2.0f, -2.0f);
                pathBuilder3.lineTo(4.0f, 4.0f);
                pathBuilder3.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                pathBuilder3.lineTo(2.0f, 18.0f);
                pathBuilder3.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder3.horizontalLineToRelative(16.0f);
                pathBuilder3.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder3.lineTo(22.0f, 8.0f);
                pathBuilder3.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder3.close();
                // Second subpath: the inner rectangle from (4, 8) to (20, 18).
                pathBuilder3.moveTo(20.0f, 18.0f);
                pathBuilder3.lineTo(4.0f, 18.0f);
                pathBuilder3.lineTo(4.0f, 8.0f);
                pathBuilder3.horizontalLineToRelative(16.0f);
                pathBuilder3.verticalLineToRelative(10.0f);
                pathBuilder3.close();
                ImageVectorBuilder.addPath(folderBuilder, pathBuilder3.getNodes(), solidColor3);
                cachedFolderIcon = folderBuilder.build();
                LifecycleHelper.cachedFolderIcon = cachedFolderIcon;
                return cachedFolderIcon;
        }
    }
}
