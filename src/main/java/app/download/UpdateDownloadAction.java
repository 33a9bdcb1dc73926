/*
 * A Function0 that performs one of three actions, chosen by the constructor used. Mode 0 acts on
 * the update's main download URL and mode 1 on its backup URL, either passing it to
 * AppUpdater.startDownload when flag is set or opening it with an ACTION_VIEW intent. A toast is
 * shown when the URL is blank or the intent fails. Mode 2 cancels a task entry, or calls
 * updateTaskState(1, id) on it, through the view model's TorrentEngine. Every path returns Unit.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quavotec.data.remote.UpdateInfo;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class UpdateDownloadAction implements Function0<Object> {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public UpdateDownloadAction(Context target, boolean flag, UpdateInfo payload) {
        super();
        this.mode = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Only the last boolean is kept; the two before it are not stored, and this constructor
     * selects mode 0.
     */
    public UpdateDownloadAction(Context target, boolean ignoredFlag, boolean ignoredFlag2, boolean flag, UpdateInfo payload) {
        super();
        this.mode = 0;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Mode 2: target is the view model, payload is the task entry, and flag chooses
     * updateTaskState over cancel.
     */
    public UpdateDownloadAction(boolean flag, TaskDetailViewModel target, TaskEntry payload) {
        this.mode = 2;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object result;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                UpdateInfo updateInfo = (UpdateInfo) this.payload;
                String downloadUrl = updateInfo.getDownloadUrl();
                Context context = (Context) this.target;
                // In mode 0 the flag is checked before the blank test, so when flag is set even a
                // blank main URL is passed to AppUpdater.
                if (this.flag) {
                    AppUpdater appUpdater = AppUpdater.instance;
                    AppUpdater.startDownload(context, downloadUrl);
                    return unit;
                }
                if (StringsKt.isBlank(downloadUrl)) {
                    Toast.makeText(context, "\u4e0b\u8f7d\u94fe\u63a5\u4e3a\u7a7a", 0).show();
                    return unit;
                }
                // Any throwable from startActivity, such as having no activity for the URL, is
                // captured as a failure Result instead of propagating, and the toast below is then
                // shown.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl)));
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context, "\u65e0\u6cd5\u6253\u5f00\u6d4f\u89c8\u5668", 0).show();
                }
                return unit;
            case 1:
                UpdateInfo updateInfo2 = (UpdateInfo) this.payload;
                String backupDownloadUrl = updateInfo2.getBackupDownloadUrl();
                boolean blank = StringsKt.isBlank(backupDownloadUrl);
                Context context2 = (Context) this.target;
                // Mode 1 tests for a blank backup URL first, so neither AppUpdater nor the intent
                // ever receives a blank one.
                if (blank) {
                    Toast.makeText(context2, "\u4e0b\u8f7d\u94fe\u63a5\u4e3a\u7a7a", 0).show();
                    return unit;
                }
                if (this.flag) {
                    AppUpdater appUpdater2 = AppUpdater.instance;
                    AppUpdater.startDownload(context2, backupDownloadUrl);
                    return unit;
                }
                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(backupDownloadUrl)));
                    result = unit;
                } catch (Throwable th2) {
                    result = ResultKt.createFailure(th2);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context2, "\u65e0\u6cd5\u6253\u5f00\u6d4f\u89c8\u5668", 0).show();
                }
                return unit;
            default:
                TaskDetailViewModel taskDetailViewModel = (TaskDetailViewModel) this.target;
                TaskEntry entry = (TaskEntry) this.payload;
                TorrentEngine torrentEngine = taskDetailViewModel.torrentEngine;
                boolean enabled = this.flag;
                long id = entry.id;
                // Both branches use the entry's own id rather than the view model's taskId.
                if (enabled) {
                    torrentEngine.updateTaskState(1, id);
                    return unit;
                }
                torrentEngine.cancelTask(id);
                return unit;
        }
    }
}
