/*
 * Builds the download-settings section of a Compose settings screen as a Function3 lambda object
 * whose switchId picks one of two bodies. Any switchId other than 0 runs as a lazy-list item: it
 * emits one layout node and places a section card inside it. The card's content is a new instance
 * of this same class with switchId 0, so both bodies share the same captured holders. Case 0 runs
 * in the card's ColumnScope and emits four rows separated by spacers: the Wi-Fi-only switch, the
 * download path, the concurrent task count and the battery-optimization whitelist. Click and
 * toggle actions are cached in composer slots, and the two drawn icons are built once and kept in
 * static fields.
 */
package app.download;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import android.content.Context;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Each instance is one composable lambda; invoke receives the receiver scope, the Composer and the
 * changed-flags Integer, and always returns Unit.
 */
public final class DownloadSettingsContent implements Function3 {
   /**
    * Shared by every instance: null until case 0 first builds the battery icon, then reused by all
    * later compositions.
    */
   public static ImageVector batteryChargingIcon;
   /**
    * 0 selects the card-content body; every other value falls to the default branch, which wraps
    * the card in a lazy item.
    */
   public final int switchId;
   public final SettingsViewModel viewModel;
   /**
    * Holds the DownloadSettingsState that supplies wifiOnly, downloadPath and concurrentTasks;
    * each row reads it again during every composition, so the rows follow the latest state.
    */
   public final MutableHolder settings;
   public final Context context;
   public final MutableHolder storagePath;
   public final MutableHolder showPathDialog;
   public final MutableIntState concurrencyLimit;
   public final MutableHolder showConcurrencyDialog;
   /**
    * Holds a Boolean; one read picks both the body text and the trailing label of the whitelist
    * row.
    */
   public final MutableHolder notWhitelisted;

   public DownloadSettingsContent(SettingsViewModel viewModel, MutableHolder settings, Context context, MutableHolder storagePath, MutableHolder showPathDialog, MutableIntState concurrencyLimit, MutableHolder showConcurrencyDialog, MutableHolder notWhitelisted, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
      this.settings = settings;
      this.context = context;
      this.storagePath = storagePath;
      this.showPathDialog = showPathDialog;
      this.concurrencyLimit = concurrencyLimit;
      this.showConcurrencyDialog = showConcurrencyDialog;
      this.notWhitelisted = notWhitelisted;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object flags) {
      Unit unit = Unit.INSTANCE;
      switch (this.switchId) {
         case 0: {
            ColumnScope sectionScope = (ColumnScope)scope;
            Composer composer = (Composer)composerArg;
            int changed = ((Number)flags).intValue();
            Intrinsics.checkNotNullParameter(sectionScope, "$this$SectionCard");
            Object result;
            // The body runs unless the changed bits masked by 17 equal exactly 16 and the composer
            // allows skipping. For example, changed 16 gives 16, which skips when skipping is
            // allowed; changed 17 gives 17, which always recomposes.
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               ImageVector icon = ScrollModifier.wifiIcon;
               // The Wi-Fi vector is built only on the first composition that finds the shared
               // field null; later compositions reuse the stored ImageVector.
               if (ScrollModifier.wifiIcon == null) {
                  ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Wifi", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = ImageVectorDefaults.defaultFillType;
                  long fillColor = Color.defaultTint;
                  SolidColor fill = new SolidColor(fillColor);
                  PathBuilder path = new PathBuilder();
                  path.moveTo(1.0F, 9.0F);
                  path.lineToRelative(2.0F, 2.0F);
                  path.curveToRelative(4.97F, -4.97F, 13.03F, -4.97F, 18.0F, 0.0F);
                  path.lineToRelative(2.0F, -2.0F);
                  path.curveTo(16.93F, 2.93F, 7.08F, 2.93F, 1.0F, 9.0F);
                  path.close();
                  path.moveTo(9.0F, 17.0F);
                  path.lineToRelative(3.0F, 3.0F);
                  path.lineToRelative(3.0F, -3.0F);
                  path.curveToRelative(-1.65F, -1.66F, -4.34F, -1.66F, -6.0F, 0.0F);
                  path.close();
                  path.moveTo(5.0F, 13.0F);
                  path.lineToRelative(2.0F, 2.0F);
                  path.curveToRelative(2.76F, -2.76F, 7.24F, -2.76F, 10.0F, 0.0F);
                  path.lineToRelative(2.0F, -2.0F);
                  path.curveTo(15.14F, 9.14F, 8.87F, 9.14F, 5.0F, 13.0F);
                  path.close();
                  // The nodes of all three closed subpaths go in as one path with a single solid
                  // fill.
                  ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                  icon = builder.build();
                  ScrollModifier.wifiIcon = icon;
               }

               ImageVector wifiIcon = icon;
               // The tint and background come from the theme through the composer, so they can
               // change with the theme; the later rows use fixed ARGB colors.
               long iconColor = ThemeColors.iconTint(composer);
               long iconBg = ThemeColors.iconBackground(composer);
               MutableHolder settingsState = this.settings;
               boolean wifiOnly = ((DownloadSettingsState)settingsState.getValue()).wifiOnly;
               // The replace group brackets the remember read and write, so this action keeps its
               // own slot whether or not the surrounding rows change.
               composer.startReplaceGroup(-1549027306);
               boolean viewModelChanged = composer.changedInstance(this.viewModel);
               Object remembered = composer.rememberedValue();
               Object empty = ComposerCompanion.EMPTY;
               // The toggle action is rebuilt only when a different viewModel instance arrives or
               // the slot is still empty on the first composition; otherwise the same Function1
               // instance is passed down.
               if (viewModelChanged || remembered == empty) {
                  remembered = new ToggleWifiOnlyAction(this.viewModel, 1);
                  composer.updateRememberedValue(remembered);
               }

               Function1 onToggle = (Function1)remembered;
               composer.endReplaceGroup();
               // The current wifiOnly value is the switch state, and the cached action handles
               // toggles.
               SettingsItem.switchItem(wifiIcon, iconColor, iconBg, "仅 Wi-Fi 下载", "节省移动数据", wifiOnly, onToggle, null, composer, 27648, 128);
               ComposerSetter.itemSpacer(0, composer);
               icon = BorderModifier.getPathIcon();
               // The icon colors are fixed ARGB longs passed to ColorKt.Color and do not follow
               // the theme.
               iconColor = ColorKt.Color(4294965229L);
               iconBg = ColorKt.Color(4294538006L);
               // The subtitle shows the stored download path as it is, with no trailing value.
               String value = ((DownloadSettingsState)settingsState.getValue()).downloadPath;
               composer.startReplaceGroup(-1549012688);
               // The key is the settings holder alone. storagePath and showPathDialog are captured,
               // but changing only those does not rebuild the action.
               boolean settingsChanged = composer.changed(settingsState);
               Object action = composer.rememberedValue();
               // The path action is rebuilt when the settings holder reference changes or on first
               // composition.
               if (settingsChanged || action == empty) {
                  MutableHolder dialogHolder = this.showPathDialog;
                  MutableHolder pathHolder = this.storagePath;
                  action = new StoragePathAction(settingsState, pathHolder, dialogHolder, 2);
                  composer.updateRememberedValue(action);
               }

               ComposeClickAction onClick = (ComposeClickAction)action;
               composer.endReplaceGroup();
               SettingsItem.clickableItem(icon, iconColor, iconBg, "下载路径", value, null, null, onClick, null, composer, 3504, 352);
               ComposerSetter.itemSpacer(0, composer);
               icon = DownloadComposables.layersIcon();
               iconColor = ColorKt.Color(4293916415L);
               iconBg = ColorKt.Color(4282090230L);
               // The task count is shown as trailing text; for example, a concurrentTasks of 3
               // becomes "3".
               value = String.valueOf(((DownloadSettingsState)settingsState.getValue()).concurrentTasks);
               composer.startReplaceGroup(-1548993986);
               settingsChanged = composer.changed(settingsState);
               action = composer.rememberedValue();
               if (settingsChanged || action == empty) {
                  MutableHolder dialogHolder = this.showConcurrencyDialog;
                  MutableIntState limit = this.concurrencyLimit;
                  // The key is the settings holder alone. showConcurrencyDialog and the concurrency limit
                  // are fixed when the action is created.
                  action = new ConcurrencyAction(settingsState, limit, dialogHolder);
                  composer.updateRememberedValue(action);
               }

               onClick = (ComposeClickAction)action;
               composer.endReplaceGroup();
               // Unlike the path row, the subtitle slot is null and the count goes in the trailing
               // value slot.
               SettingsItem.clickableItem(icon, iconColor, iconBg, "同时下载任务数", null, value, null, onClick, null, composer, 3504, 336);
               ComposerSetter.itemSpacer(0, composer);
               icon = DownloadSettingsContent.batteryChargingIcon;
               // This uses the same lazy pattern as the Wi-Fi icon, but the vector is cached in
               // this class's own static field.
               if (DownloadSettingsContent.batteryChargingIcon == null) {
                  ImageVectorBuilder builder = new ImageVectorBuilder("Filled.BatteryChargingFull", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = ImageVectorDefaults.defaultFillType;
                  long fillColor = Color.defaultTint;
                  SolidColor fill = new SolidColor(fillColor);
                  PathBuilder path = new PathBuilder();
                  path.moveTo(15.67F, 4.0F);
                  path.horizontalLineTo(14.0F);
                  path.verticalLineTo(2.0F);
                  path.horizontalLineToRelative(-4.0F);
                  path.verticalLineToRelative(2.0F);
                  path.horizontalLineTo(8.33F);
                  path.curveTo(7.6F, 4.0F, 7.0F, 4.6F, 7.0F, 5.33F);
                  path.verticalLineToRelative(15.33F);
                  path.curveTo(7.0F, 21.4F, 7.6F, 22.0F, 8.33F, 22.0F);
                  path.horizontalLineToRelative(7.33F);
                  path.curveToRelative(0.74F, 0.0F, 1.34F, -0.6F, 1.34F, -1.33F);
                  path.verticalLineTo(5.33F);
                  path.curveTo(17.0F, 4.6F, 16.4F, 4.0F, 15.67F, 4.0F);
                  path.close();
                  path.moveTo(11.0F, 20.0F);
                  path.verticalLineToRelative(-5.5F);
                  path.horizontalLineTo(9.0F);
                  path.lineTo(13.0F, 7.0F);
                  path.verticalLineToRelative(5.5F);
                  path.horizontalLineToRelative(2.0F);
                  path.lineTo(11.0F, 20.0F);
                  path.close();
                  ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                  icon = builder.build();
                  DownloadSettingsContent.batteryChargingIcon = icon;
               }

               ImageVector batteryIcon = icon;
               iconColor = ColorKt.Color(4294900163L);
               iconBg = ColorKt.Color(4293571336L);
               // Both strings depend on the same flag. True gives the "not whitelisted, background
               // downloads may stop" body with a "go to settings" label; false gives "whitelisted"
               // with "enabled".
               String body = ((Boolean)this.notWhitelisted.getValue()).booleanValue() ? "未加入白名单，后台下载可能中断" : "已加入白名单";
               String label = ((Boolean)this.notWhitelisted.getValue()).booleanValue() ? "去设置" : "已开启";
               composer.startReplaceGroup(-1548969898);
               boolean contextChanged = composer.changedInstance(this.context);
               action = composer.rememberedValue();
               // The whitelist action is keyed only on the Context instance. The notWhitelisted
               // holder is captured when the action is created, so later reads go through that
               // same holder.
               if (contextChanged || action == empty) {
                  MutableHolder whitelistHolder = this.notWhitelisted;
                  action = new WhitelistAction(this.context, whitelistHolder, 2);
                  composer.updateRememberedValue(action);
               }

               onClick = (ComposeClickAction)action;
               composer.endReplaceGroup();
               SettingsItem.clickableItem(batteryIcon, iconColor, iconBg, "电池优化白名单", body, label, null, onClick, null, composer, 3504, 320);
               result = unit;
            } else {
               // Skipping keeps the rows emitted by the last composition, and no state is read.
               composer.skipToGroupEnd();
               result = unit;
            }

            return result;
         }
         default: {
            LazyItemScope itemScope = (LazyItemScope)scope;
            Composer composer = (Composer)composerArg;
            int changed = ((Number)flags).intValue();
            // This branch is the lazy-list item body, and the scope must be the item receiver.
            Intrinsics.checkNotNullParameter(itemScope, "$this$item");
            Object result;
            if ((changed & 17) != 16 || !composer.getSkipping()) {
               Modifier modifier = androidx.compose.foundation.layout.a.l(ModifierCompanion.INSTANCE, 20, 0.0F, 2);
               MeasurePolicy measurePolicy = BoxMeasurePolicy.of(AppTheme.defaultAlignment, false);
               // The key hash, composition locals and materialized modifier are collected before
               // the node starts because the setters below apply them to it.
               int keyHash = composer.getCompoundKeyHash();
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
               ComposeUiNode.Companion.getClass();
               ComposeUiNodeFactory factory = ComposeUiNodeSetters.constructor;
               // A node is created while inserting and reused otherwise; it must be closed by the
               // endNode call after the card is emitted.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               NodeSetter setter = ComposeUiNodeSetters.setMeasurePolicy;
               // The setters run in a fixed order: measure policy, composition locals, key hash,
               // then modifier.
               ComposerSetter.applySetter(measurePolicy, composer, setter);
               setter = ComposeUiNodeSetters.setCompositionLocals;
               ComposerSetter.applySetter(localMap, composer, setter);
               setter = ComposeUiNodeSetters.setCompositeKeyHash;
               // The key hash is written only when inserting, or when the remembered value differs
               // from the current hash.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                  ComposerUpdater.updateKeyHash(keyHash, composer, keyHash, setter);
               }

               setter = ComposeUiNodeSetters.setModifier;
               ComposerSetter.applySetter(materialized, composer, setter);
               MutableHolder showConcurrencyDialog = this.showConcurrencyDialog;
               SettingsViewModel viewModel = this.viewModel;
               MutableHolder settings = this.settings;
               MutableHolder showPathDialog = this.showPathDialog;
               MutableIntState concurrencyLimit = this.concurrencyLimit;
               Context context = this.context;
               MutableHolder storagePath = this.storagePath;
               MutableHolder notWhitelisted = this.notWhitelisted;
               // The card content wraps a fresh switchId 0 instance carrying the same holders. The
               // group key passed to composableLambda keeps the lambda identity stable across
               // recompositions.
               ComposerSetter.sectionCard("下载设置", null, ComposableLambdas.composableLambda(-425245254, new DownloadSettingsContent(viewModel, settings, context, storagePath, showPathDialog, concurrencyLimit, showConcurrencyDialog, notWhitelisted, 0), composer), composer, 390, 2);
               composer.endNode();
               result = unit;
            } else {
               composer.skipToGroupEnd();
               result = unit;
            }

            return result;
         }
      }
   }
}
