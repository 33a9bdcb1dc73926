package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows {@link ConfirmDialogKt#ConfirmDialog} for the hand-written composer code of
 * DownloadComposables, which passes its composer and flags itself.
 */
public final class ConfirmDialogs {
    private ConfirmDialogs() {
    }

    public static void show(String title, String message, ImageVector icon, long iconColor, String confirmText, String dismissText, long confirmColor, Function0 onConfirm, Function0 onDismiss, Function2 content, Composer composer, int changed, int defaults) {
        ConfirmDialogKt.ConfirmDialog(title, message, icon, iconColor, confirmText, dismissText, confirmColor, onConfirm, onDismiss, content, composer, 0);
    }
}
