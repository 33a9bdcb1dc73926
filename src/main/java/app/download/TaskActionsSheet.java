/*
 * Draws the body of a bottom sheet of actions for one download task, which Compose calls through
 * invoke with a column scope, a Composer and a change bitmask. The task title comes first. Then
 * one of two row sets appears. A completed task gets optional play and open-with rows, details,
 * copy link, delete and delete-all-completed. Any other task gets a control row picked by status
 * ordinal, details, copy link, delete and clear-all-downloading. Each row's click handler is an
 * action object kept in a composer slot and rebuilt only when its checked inputs change, and every
 * action receives the shared sheetState.
 */
package app.download;

import app.download.DownloadItemParts.BoxUtil;
import app.download.DownloadItemParts.ScrollModifier;
import app.download.DownloadItemParts.PauseIcons;
import app.download.DownloadItemParts.LinkIcons;
import app.download.DownloadItemParts.InfoIcons;
import app.download.DownloadItemParts.MathUtil;
import app.download.DownloadItemParts.NavOptionsKt;
import app.download.DownloadItemParts.Text;
import app.download.DownloadItemParts.TextStyle;
import app.download.DownloadItemParts.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.Typography;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds everything the sheet body captures: the task, two flags, callbacks, the coroutine scope,
 * controller, context and four MutableStates. Compose hands invoke untyped arguments, so the casts
 * at its top fix their types.
 */
public final class TaskActionsSheet implements Function3 {
    /**
     * Delete-sweep icon shared by all instances; it stays null until a non-completed sheet first
     * draws its bulk-clear row, and that instance builds and stores it.
     */
    public static ImageVector deleteSweepIcon;
    public final DownloadTask task;
    /**
     * Picks which of the two row sets invoke draws; the status ordinal is read only when this is
     * false.
     */
    public final boolean isCompleted;
    /**
     * Gates both the play row and the open-with row of the completed set; the other row set
     * ignores it.
     */
    public final boolean fileAvailable;
    /**
     * May be null; the play row is then left out even when the file is available.
     */
    public final TaskCallback onPlay;
    public final CoroutineScope scope;
    public final DownloadController downloadController;
    public final Context context;
    public final TaskCallback onShowDetails;
    /**
     * Passed into every row action the sheet builds, in both branches.
     */
    public final MutableState sheetState;
    /**
     * Given only to the per-task delete action, in either branch.
     */
    public final MutableState deleteTarget;
    /**
     * Used only by the delete-all-completed row.
     */
    public final MutableState deleteCompletedDialog;
    /**
     * Used only by the clear-all-downloading row.
     */
    public final MutableState clearDownloadingDialog;

    public TaskActionsSheet(DownloadTask task, boolean isCompleted, boolean fileAvailable, TaskCallback onPlay, CoroutineScope scope, DownloadController downloadController, Context context, TaskCallback onShowDetails, MutableState sheetState, MutableState deleteTarget, MutableState deleteCompletedDialog, MutableState clearDownloadingDialog) {
        this.task = task;
        this.isCompleted = isCompleted;
        this.fileAvailable = fileAvailable;
        this.onPlay = onPlay;
        this.scope = scope;
        this.downloadController = downloadController;
        this.context = context;
        this.onShowDetails = onShowDetails;
        this.sheetState = sheetState;
        this.deleteTarget = deleteTarget;
        this.deleteCompletedDialog = deleteCompletedDialog;
        this.clearDownloadingDialog = clearDownloadingDialog;
    }

    @Override // app.download.TriFunction
    public final Object invoke(Object receiver, Object composerObject, Object changedFlags) {
        // A wrong argument type here throws ClassCastException; the third argument must be a boxed
        // Number carrying the change bits.
        ColumnScope sheetScope = (ColumnScope) receiver; Composer composer = (Composer) composerObject; int flags = ((Number) changedFlags).intValue();
        // Throws if the scope is null; the quoted name appears only in the exception message.
        Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
        // Nothing changed and the composition may skip this group
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        DownloadTask task = this.task;
        // Theme titleMedium with only its font weight swapped for the emphasized weight; the zero
        // and null arguments leave the other properties as they were.
        TextStyle titleStyle = TextStyle.copy(((Typography) composer.consume(MaterialTheme.LocalTypography)).getTitleMedium(), 0L, 0L, FontWeight.emphasized, null, 0L, 0L, null, null, 16777211);
        long titleColor = ThemeColors.titleColor(composer);
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Text.render(task.title, androidx.compose.foundation.layout.a.k(modifier, 24, 4), titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 48, 3120, 55288);
        Spacer.render(composer, androidx.compose.foundation.layout.c.e(modifier, 12));
        // The sentinel a slot holds before anything was remembered there; each remembered block
        // below compares against it to build its action on first composition.
        Object emptyKey = ComposerEmpty.EMPTY;
        TaskCallback onShowDetails = this.onShowDetails;
        MutableState sheetState = this.sheetState;
        DownloadController downloadController = this.downloadController;
        // Every startReplaceGroup below has a matching endReplaceGroup on every path. Each branch
        // opens one outer group and closes it before the final spacer, so the composer sees a
        // balanced group structure whichever branch runs.
        if (this.isCompleted) {
            composer.startReplaceGroup(-2016877784);
            // Wraps the optional play row so that the groups after it keep the same positions
            // whether or not the row is drawn.
            composer.startReplaceGroup(-342155642);
            boolean fileAvailable = this.fileAvailable;
            if (fileAvailable) {
                TaskCallback onPlay = this.onPlay;
                // Both conditions are needed: with fileAvailable true and onPlay null, no play row
                // appears, but the open-with row still does.
                if (onPlay != null) {
                    ImageVector playIcon = ScrollModifier.playCircleIcon;
                    // Built only when the cached icon is null. On a 24 by 24 viewport it is a
                    // circle of radius 10 centred at (12,12), plus a triangle with corners
                    // (9.5,16.5), (9.5,7.5) and (16.5,12).
                    if (playIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.PlayCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = ImageVectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Color.black);
                        PathBuilder pathBuilder = ComposerUpdater.startPath(12.0f, 2.0f);
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(9.5f, 16.5f);
                        pathBuilder.verticalLineToRelative(-9.0f);
                        pathBuilder.lineToRelative(7.0f, 4.5f);
                        pathBuilder.lineTo(9.5f, 16.5f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, solidColor);
                        playIcon = builder.build();
                        // Cached in a static field so later compositions and sheets reuse the
                        // built vector.
                        ScrollModifier.playCircleIcon = playIcon;
                    }
                    long accentColor = ThemeColors.accentColor(composer);
                    composer.startReplaceGroup(-342147289);
                    // The non-short-circuit | makes every changed() call run, so each compares and
                    // records its own slot value; with ||, a true first result would skip the
                    // second slot.
                    boolean playChanged = composer.changed(onPlay) | composer.changed(task);
                    Object playAction = composer.rememberedValue();
                    // The action is rebuilt when onPlay or the task changed, or on first
                    // composition; otherwise the instance from the last composition is reused.
                    if (playChanged || playAction == emptyKey) {
                        playAction = new TaskCallbackAction(onPlay, task, sheetState, 0);
                        composer.updateRememberedValue(playAction);
                    }
                    composer.endReplaceGroup();
                    // Label reads "Play now", drawn in the accent color.
                    DownloadComposables.DownloadItemRow(playIcon, accentColor, "立即播放", (Function0) playAction, composer, 384);
                }
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-342140019);
            // The same fileAvailable value decides the open-with row; its group is opened either
            // way, so the slot layout holds when the row is absent.
            if (fileAvailable) {
                ImageVector openWithIcon = ScrollModifier.openWithIcon();
                long accentColor = ThemeColors.accentColor(composer);
                composer.startReplaceGroup(-342131914);
                // The task is compared with changed, while scope, controller and context go
                // through changedInstance, so a different object triggers a rebuild even if equal.
                boolean openWithChanged = composer.changed(task) | composer.changedInstance(this.scope) | composer.changedInstance(downloadController) | composer.changedInstance(this.context);
                Object openWithAction = composer.rememberedValue();
                if (openWithChanged || openWithAction == emptyKey) {
                    // Same action class as the copy-link row, told apart by its trailing number (1
                    // here, 2 for copy link in this branch).
                    openWithAction = new TaskShareAction(task, this.scope, downloadController, this.context, sheetState, 1);
                    composer.updateRememberedValue(openWithAction);
                }
                composer.endReplaceGroup();
                // Label reads "Open with another app".
                DownloadComposables.DownloadItemRow(openWithIcon, accentColor, "用其他应用打开", (Function0) openWithAction, composer, 384);
            }
            composer.endReplaceGroup();
            ImageVector infoIcon = InfoIcons.infoIcon();
            long contentColor = ThemeColors.contentColor(composer);
            composer.startReplaceGroup(-342111812);
            // The details action depends only on the callback and the task, so a new scope or
            // controller does not rebuild it.
            boolean detailsChanged = composer.changed(onShowDetails) | composer.changed(task);
            Object detailsAction = composer.rememberedValue();
            if (detailsChanged || detailsAction == emptyKey) {
                // Trailing number 2 here, 1 for the details row in the other branch.
                detailsAction = new TaskCallbackAction(onShowDetails, task, sheetState, 2);
                composer.updateRememberedValue(detailsAction);
            }
            composer.endReplaceGroup();
            // Label reads "View details"; it is drawn for every completed task, whatever
            // fileAvailable is.
            DownloadComposables.DownloadItemRow(infoIcon, contentColor, "查看详情", (Function0) detailsAction, composer, 384);
            ImageVector linkIcon = LinkIcons.linkIcon();
            long linkColor = ThemeColors.contentColor(composer);
            composer.startReplaceGroup(-342099848);
            boolean taskChanged = composer.changed(task);
            // The check runs in steps: context, scope, task and controller are each compared, and
            // any one difference rebuilds the copy-link action.
            boolean copyLinkChanged = composer.changedInstance(this.scope) | taskChanged | composer.changedInstance(downloadController);
            boolean copyLinkContextChanged = composer.changedInstance(this.context) | copyLinkChanged;
            Object copyLinkAction = composer.rememberedValue();
            if (copyLinkContextChanged || copyLinkAction == emptyKey) {
                copyLinkAction = new TaskShareAction(task, this.scope, downloadController, this.context, sheetState, 2);
                composer.updateRememberedValue(copyLinkAction);
            }
            composer.endReplaceGroup();
            // Label reads "Copy link".
            DownloadComposables.DownloadItemRow(linkIcon, linkColor, "复制链接", (Function0) copyLinkAction, composer, 384);
            // Outline color with its alpha set to 0.12, so a fully opaque outline becomes a faint
            // separator.
            long dividerColor = Color.copyWithAlpha(ThemeColors.outlineColor(composer), 0.12f);
            BoxUtil.divider(androidx.compose.foundation.layout.a.k(modifier, 20, 4), 0.0f, dividerColor, composer, 6, 2);
            ImageVector deleteIcon = BoxUtil.deleteIcon();
            long dangerColor = ThemeColors.dangerColor;
            composer.startReplaceGroup(-342074590);
            // Keyed on the task alone; a new deleteTarget or sheetState object is not noticed
            // until the task itself changes.
            boolean deleteChanged = composer.changed(task);
            Object deleteAction = composer.rememberedValue();
            if (deleteChanged || deleteAction == emptyKey) {
                deleteAction = new DeleteTaskAction(task, this.deleteTarget, sheetState, 1);
                composer.updateRememberedValue(deleteAction);
            }
            composer.endReplaceGroup();
            // Label reads "Delete this task", in the danger color.
            DownloadComposables.DownloadItemRow(deleteIcon, dangerColor, "删除此任务", (Function0) deleteAction, composer, 432);
            ImageVector deleteAllIcon = BoxUtil.deleteAllIcon();
            composer.startReplaceGroup(-342062681);
            Object deleteCompletedAction = composer.rememberedValue();
            // No change check: the action is built on first composition and kept in this slot
            // afterwards, so later replacements of the dialog state or sheetState are not picked
            // up.
            if (deleteCompletedAction == emptyKey) {
                deleteCompletedAction = new ShowDialogAction(this.deleteCompletedDialog, sheetState, 3);
                composer.updateRememberedValue(deleteCompletedAction);
            }
            composer.endReplaceGroup();
            // Label reads "Delete all completed".
            DownloadComposables.DownloadItemRow(deleteAllIcon, dangerColor, "删除全部已完成", (Function0) deleteCompletedAction, composer, 3504);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2013710793);
            // The control action depends on the task's download status
            int ordinal = task.status.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // An empty group stands in for the missing control row, so the
                            // remembered slots of the rows after it stay aligned across status
                            // changes.
                            composer.startReplaceGroup(-341997761);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-342010508);
                            ImageVector retryIcon = NavOptionsKt.refreshIcon();
                            long accentColor = ThemeColors.accentColor(composer);
                            composer.startReplaceGroup(-342004303);
                            boolean retryChanged = composer.changedInstance(downloadController) | composer.changed(task);
                            Object retryAction = composer.rememberedValue();
                            if (retryChanged || retryAction == emptyKey) {
                                // All four control rows share DownloadControlAction and differ by
                                // the trailing number: 0 pause, 1 resume, 2 pause later, 3 retry.
                                retryAction = new DownloadControlAction(downloadController, task, sheetState, 3);
                                composer.updateRememberedValue(retryAction);
                            }
                            composer.endReplaceGroup();
                            // Label reads "Retry download".
                            DownloadComposables.DownloadItemRow(retryIcon, accentColor, "重试下载", (Function0) retryAction, composer, 384);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(-342024198);
                        ImageVector pauseIcon = PauseIcons.pauseIcon();
                        long contentColor = ThemeColors.contentColor(composer);
                        composer.startReplaceGroup(-342017776);
                        boolean pauseLaterChanged = composer.changedInstance(downloadController) | composer.changed(task);
                        Object pauseLaterAction = composer.rememberedValue();
                        if (pauseLaterChanged || pauseLaterAction == emptyKey) {
                            pauseLaterAction = new DownloadControlAction(downloadController, task, sheetState, 2);
                            composer.updateRememberedValue(pauseLaterAction);
                        }
                        composer.endReplaceGroup();
                        // Label reads "Pause (download later)", in the plain content color rather
                        // than the warning color of ordinal 0.
                        DownloadComposables.DownloadItemRow(pauseIcon, contentColor, "暂停（稍后再下）", (Function0) pauseLaterAction, composer, 384);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-342037802);
                    ImageVector resumeIcon = MathUtil.playArrowIcon();
                    long accentColor = ThemeColors.accentColor(composer);
                    composer.startReplaceGroup(-342031535);
                    boolean resumeChanged = composer.changedInstance(downloadController) | composer.changed(task);
                    Object resumeAction = composer.rememberedValue();
                    if (resumeChanged || resumeAction == emptyKey) {
                        resumeAction = new DownloadControlAction(downloadController, task, sheetState, 1);
                        composer.updateRememberedValue(resumeAction);
                    }
                    composer.endReplaceGroup();
                    // Label reads "Continue download".
                    DownloadComposables.DownloadItemRow(resumeIcon, accentColor, "继续下载", (Function0) resumeAction, composer, 384);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-342051371);
                ImageVector pauseIcon = PauseIcons.pauseIcon();
                long warningColor = ThemeColors.warningColor;
                composer.startReplaceGroup(-342045104);
                boolean pauseChanged = composer.changedInstance(downloadController) | composer.changed(task);
                Object pauseAction = composer.rememberedValue();
                if (pauseChanged || pauseAction == emptyKey) {
                    pauseAction = new DownloadControlAction(downloadController, task, sheetState, 0);
                    composer.updateRememberedValue(pauseAction);
                }
                composer.endReplaceGroup();
                // Label reads "Pause download".
                DownloadComposables.DownloadItemRow(pauseIcon, warningColor, "暂停下载", (Function0) pauseAction, composer, 432);
                composer.endReplaceGroup();
            }
            // From here the rows repeat those of the completed branch, but with different trailing
            // numbers on their actions and a different final bulk row.
            ImageVector infoIcon = InfoIcons.infoIcon();
            long contentColor = ThemeColors.contentColor(composer);
            composer.startReplaceGroup(-341990116);
            boolean detailsChanged = composer.changed(onShowDetails) | composer.changed(task);
            Object detailsAction = composer.rememberedValue();
            if (detailsChanged || detailsAction == emptyKey) {
                detailsAction = new TaskCallbackAction(onShowDetails, task, sheetState, 1);
                composer.updateRememberedValue(detailsAction);
            }
            composer.endReplaceGroup();
            DownloadComposables.DownloadItemRow(infoIcon, contentColor, "查看详情", (Function0) detailsAction, composer, 384);
            ImageVector linkIcon = LinkIcons.linkIcon();
            long linkColor = ThemeColors.contentColor(composer);
            composer.startReplaceGroup(-341978152);
            boolean taskChanged = composer.changed(task);
            boolean copyLinkChanged = composer.changedInstance(this.scope) | taskChanged | composer.changedInstance(downloadController);
            boolean copyLinkContextChanged = composer.changedInstance(this.context) | copyLinkChanged;
            Object copyLinkAction = composer.rememberedValue();
            if (copyLinkContextChanged || copyLinkAction == emptyKey) {
                // Trailing number 0 here, against 2 for copy link in the completed branch.
                copyLinkAction = new TaskShareAction(task, this.scope, downloadController, this.context, sheetState, 0);
                composer.updateRememberedValue(copyLinkAction);
            }
            composer.endReplaceGroup();
            DownloadComposables.DownloadItemRow(linkIcon, linkColor, "复制链接", (Function0) copyLinkAction, composer, 384);
            long dividerColor = Color.copyWithAlpha(ThemeColors.outlineColor(composer), 0.12f);
            BoxUtil.divider(androidx.compose.foundation.layout.a.k(modifier, 20, 4), 0.0f, dividerColor, composer, 6, 2);
            ImageVector deleteIcon = BoxUtil.deleteIcon();
            long dangerColor = ThemeColors.dangerColor;
            composer.startReplaceGroup(-341952894);
            boolean deleteChanged = composer.changed(task);
            Object deleteAction = composer.rememberedValue();
            if (deleteChanged || deleteAction == emptyKey) {
                // Trailing number 0 here, against 1 for delete in the completed branch.
                deleteAction = new DeleteTaskAction(task, this.deleteTarget, sheetState, 0);
                composer.updateRememberedValue(deleteAction);
            }
            composer.endReplaceGroup();
            DownloadComposables.DownloadItemRow(deleteIcon, dangerColor, "删除此任务", (Function0) deleteAction, composer, 432);
            ImageVector deleteSweepIcon = TaskActionsSheet.deleteSweepIcon;
            // Built once, then cached. The icon has three bars 2 high starting at x 15, with
            // widths 4, 7 and 6 at y 16, 8 and 12. It also has a can body spanning x 3 to 13 and y
            // 8 to 20 with rounded bottom corners, and a lid from x 2 to 14 at y 5 to 7 with a
            // raised handle.
            if (deleteSweepIcon == null) {
                ImageVectorBuilder builder2 = new ImageVectorBuilder("Filled.DeleteSweep", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = ImageVectorDefaults.defaultFillType;
                SolidColor solidColor2 = new SolidColor(Color.black);
                PathBuilder pathBuilder = new PathBuilder(1);
                pathBuilder.moveTo(15.0f, 16.0f);
                pathBuilder.horizontalLineToRelative(4.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-4.0f);
                pathBuilder.close();
                pathBuilder.moveTo(15.0f, 8.0f);
                pathBuilder.horizontalLineToRelative(7.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-7.0f);
                pathBuilder.close();
                pathBuilder.moveTo(15.0f, 12.0f);
                pathBuilder.horizontalLineToRelative(6.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(-6.0f);
                pathBuilder.close();
                pathBuilder.moveTo(3.0f, 18.0f);
                pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.horizontalLineToRelative(6.0f);
                pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.lineTo(13.0f, 8.0f);
                pathBuilder.lineTo(3.0f, 8.0f);
                pathBuilder.verticalLineToRelative(10.0f);
                pathBuilder.close();
                pathBuilder.moveTo(14.0f, 5.0f);
                pathBuilder.horizontalLineToRelative(-3.0f);
                pathBuilder.lineToRelative(-1.0f, -1.0f);
                pathBuilder.lineTo(6.0f, 4.0f);
                pathBuilder.lineTo(5.0f, 5.0f);
                pathBuilder.lineTo(2.0f, 5.0f);
                pathBuilder.verticalLineToRelative(2.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(builder2, pathBuilder.nodes, solidColor2);
                deleteSweepIcon = builder2.build();
                // Stored on this class's static field, so every later instance skips the path
                // building.
                TaskActionsSheet.deleteSweepIcon = deleteSweepIcon;
            }
            composer.startReplaceGroup(-341940928);
            Object clearDownloadingAction = composer.rememberedValue();
            // Like the delete-completed row, built only on first composition and never rebuilt for
            // that slot.
            if (clearDownloadingAction == emptyKey) {
                clearDownloadingAction = new ShowDialogAction(this.clearDownloadingDialog, sheetState, 2);
                composer.updateRememberedValue(clearDownloadingAction);
            }
            composer.endReplaceGroup();
            // Label reads "Clear all downloading tasks", in the danger color.
            DownloadComposables.DownloadItemRow(deleteSweepIcon, dangerColor, "清除全部下载中任务", (Function0) clearDownloadingAction, composer, 3504);
            composer.endReplaceGroup();
        }
        // The closing spacer is added after whichever row set was drawn.
        Spacer.render(composer, androidx.compose.foundation.layout.c.e(modifier, 16));
        // Function3 must return a value, so Unit is returned both here and on the skip path.
        return Unit.INSTANCE;
    }
}
