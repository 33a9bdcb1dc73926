/*
 * Packs many different UI callbacks into a single Function0, where kind chooses which static
 * handler invoke runs and payload and extra become that handler's arguments. Most handlers update
 * Compose state, call navigation callbacks, drive view models or the Xunlei download helper, and
 * return Unit. queryProgress instead returns a progress list and parseTorrent returns what the
 * helper's parse gives. The coroutine kinds only launch work in a scope and return before it
 * finishes, so the caller sees nothing of its result.
 */
package app.download;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavotec.MainActivity;
import com.quavotec.data.remote.Announcement;
import com.quavotec.data.repository.SettingsRepository;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.BtSubTaskDetail;
import com.xunlei.downloadlib.parameter.XLTaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs one of several actions chosen by kind. payload and extra are cast to a different type for
 * each kind, so they must match what that kind expects or invoke throws ClassCastException.
 */
public final class TaskAction implements Function0 {
    /**
     * Kinds 0 to 14 have their own cases; any other value, negatives included, goes to
     * parseTorrent.
     */
    public final int kind;
    /**
     * A kind-dependent argument, for example the FileItem for kind 0 or the File for the default
     * case.
     */
    public final Object payload;
    /**
     * The other kind-dependent argument, for example the navigation callback for kind 0 or the
     * magnet string for the default case.
     */
    public final Object extra;

    /**
     * The parameter order is extra, kind, payload, which differs from the field order; passing
     * them swapped makes invoke's casts throw.
     */
    public TaskAction(Object extra, int kind, Object payload) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 12: the context becomes payload and onSubmit becomes extra, which is what
     * pasteFromClipboard's casts expect.
     */
    public TaskAction(Context context, Function1 onSubmit) {
        this(onSubmit, 12, context);
    }

    @Override public final Object invoke() {
        Object payload = this.payload;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                return openFile((Function1) extra, (FileItem) payload);
            case 1:
                return confirmDelete((MutableState) payload, (TaskDetailViewModel) extra);
            case 2:
                return openDownload((TaskDetailViewModel) payload, (Function1) extra);
            case 3:
                return dismissAnnouncement((Announcement) payload, (DownloadViewModel2) extra);
            case 4:
                return checkUpdateUrl((Function1) extra, (MutableState) payload);
            case 5:
                return loadSettings((CoroutineScope) extra, (MainActivity) payload);
            case 6:
                return clearCache((CoroutineScope) extra, (SettingsRepository) payload);
            case 7:
                return enqueueTasks((DownloadViewModel) extra, (PendingTasks) payload);
            case 8:
                return restartPlayback((MutableState) payload, (ExoPlayer) extra);
            case 9:
                return bumpVolumeTrigger((MutableIntState) extra, (MutableIntState) payload);
            case 10:
                return syncSettings((MutableState) payload, (SettingsViewModel) extra);
            case 11:
                return toggleTask((TaskActions) payload, (TaskSnapshot) extra);
            case 12:
                return pasteFromClipboard((Context) payload, (Function1) extra);
            case 13:
                return copyToClipboard((ToolPluginState) payload, (Context) extra);
            case 14:
                return queryProgress((ArrayList) extra, (TorrentEngine) payload);
            default:
                // Every kind outside 0 to 14 arrives here, so for those kinds extra must be a
                // String and payload a File.
                return parseTorrent((String) extra, (File) payload);
        }
    }

    private static final Unit openFile(Function1 navigateToDetail, FileItem file) {
        navigateToDetail.invoke(file);
        return Unit.INSTANCE;
    }

    /**
     * Hides the dialog first, then removes tasks through the engine.
     */
    private static final Unit confirmDelete(MutableState showDeleteDialog, TaskDetailViewModel vm) {
        showDeleteDialog.setValue(false);
        List targetFiles = (List) vm.filesState.getValue();
        // With two or more entries, every listed task is removed; with one entry or none, the list
        // is ignored and vm.taskId alone is removed.
        if (targetFiles.size() > 1) {
            Iterator iterator = targetFiles.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Each element must be a TaskEntry; a bad element throws partway through, after
                // the earlier removals have already happened.
                vm.torrentEngine.removeTask(((TaskEntry) element).id);
            }
        } else {
            vm.torrentEngine.removeTask(vm.taskId);
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts SettingsSyncCoroutine and then closes the warning at once, without waiting for the
     * sync to finish.
     */
    private static final Unit syncSettings(MutableState showSettingsWarning, SettingsViewModel vm) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(vm);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
        // Runs on the IO dispatcher inside viewModelScope, so the sync is cancelled along with the
        // view model, not with the caller.
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new SettingsSyncCoroutine(vm).run(c));
        showSettingsWarning.setValue(false);
        return Unit.INSTANCE;
    }

    private static final Unit toggleTask(TaskActions actions, TaskSnapshot item) {
        DownloadStatus status = item.status;
        // A task in Error counts as resumable, so a failed task is resumed rather than paused;
        // every other status pauses.
        if (status == DownloadStatus.Paused || status == DownloadStatus.Error) {
            actions.resumeTask(item.taskId);
        } else {
            actions.pauseTask(item.taskId);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the first clipboard item as text and passes it to onSubmit; a missing service, a null
     * clip, blank text or any exception shows the toast instead.
     */
    private static final Unit pasteFromClipboard(Context context, Function1 onSubmit) {
        String clipboardText = null;
        try {
            Object systemService = context.getSystemService("clipboard");
            ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
            if (manager != null) {
                ClipData primaryClip = manager.getPrimaryClip();
                if (primaryClip != null) {
                    // getItemAt(0) expects at least one item; a clip with none throws, and the
                    // catch sends that case down the empty path.
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        // coerceToText turns non-text items, such as URIs, into a string so they
                        // can still be submitted.
                        clipboardText = itemAt.coerceToText(context).toString();
                    }
                }
            }
        } catch (Exception e) {
            clipboardText = null;
        }
        // Text that is only whitespace, such as "  ", counts as empty, so onSubmit only gets text
        // with at least one visible character.
        if (clipboardText == null || StringsKt.isBlank(clipboardText)) {
            // The 0 argument is Toast.LENGTH_SHORT.
            Toast.makeText(context, "剪贴板为空", 0).show();
        } else {
            onSubmit.invoke(clipboardText);
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts output.result on the clipboard as plain text under a fixed label.
     */
    private static final Unit copyToClipboard(ToolPluginState output, Context context) {
        try {
            Object systemService = context.getSystemService("clipboard");
            ClipboardManager manager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("工具输出", output.result));
            }
        } catch (Exception e) {
        }
        // This runs after the try block whatever happened inside it, because every exception there
        // is swallowed.
        Toast.makeText(context, "已复制到剪贴板", 0).show();
        return Unit.INSTANCE;
    }

    /**
     * Forwards vm.taskId to navigateToDownload unchanged.
     */
    private static final Unit openDownload(TaskDetailViewModel vm, Function1 navigateToDownload) {
        Long taskId = vm.taskId;
        navigateToDownload.invoke(taskId);
        return Unit.INSTANCE;
    }

    /**
     * Acts on the repository's current announcement from updateInfoFlow, not on the argument: when
     * one exists and is dismissible, its version is stored and the state is cleared.
     */
    private static final Unit dismissAnnouncement(Announcement announcement, DownloadViewModel2 vm) {
        String announcementId = announcement.getId();
        PluginConfigRepo pluginConfigRepo = vm.configRepository;
        Announcement current = pluginConfigRepo.updateInfoFlow.getValue();
        // An absent or non-dismissible announcement leaves both the stored version and the state
        // as they were.
        if (current != null && current.getDismissible()) {
            int version = current.getVersion();
            // apply writes the preference in the background, while clearing updateInfoState takes
            // effect immediately.
            pluginConfigRepo.prefs.edit().putInt("dismissed_banner_version", version).apply();
            pluginConfigRepo.updateInfoState.setValue(null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the current URL to the callback and then resets the state to null; reversing the two
     * steps would pass null.
     */
    private static final Unit checkUpdateUrl(Function1 onCheckUpdateUrl, MutableState updateUrl) {
        onCheckUpdateUrl.invoke((String) updateUrl.getValue());
        updateUrl.setValue(null);
        return Unit.INSTANCE;
    }

    /**
     * Launches SettingsLoadTask in the caller's scope with no added context and returns at once,
     * so cancellation follows that scope.
     */
    private static final Unit loadSettings(CoroutineScope scope, MainActivity activity) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SettingsLoadTask(activity).execute(c));
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as loadSettings, using ClearCacheJob on whatever dispatcher the scope already
     * has.
     */
    private static final Unit clearCache(CoroutineScope scope, SettingsRepository state) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ClearCacheJob(state).run(c));
        return Unit.INSTANCE;
    }

    /**
     * Runs EnqueueTasksBlock in the view model's scope, passing pending.tasks rather than the
     * PendingTasks wrapper.
     */
    private static final Unit enqueueTasks(DownloadViewModel vm, PendingTasks pending) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnqueueTasksBlock(vm, pending.tasks, null));
        return Unit.INSTANCE;
    }

    /**
     * Hides the tooltip, seeks to position 0 and sets playWhenReady, so playback starts again from
     * the beginning.
     */
    private static final Unit restartPlayback(MutableState showGestureTooltip, ExoPlayer player) {
        showGestureTooltip.setValue(false);
        player.seekTo(0L);
        player.setPlayWhenReady(true);
        return Unit.INSTANCE;
    }

    /**
     * Resets restartCounter and adds one to updateVolumeTrigger, so 4 becomes 5 and anyone reading
     * the trigger sees a new value on each call.
     */
    private static final Unit bumpVolumeTrigger(MutableIntState restartCounter, MutableIntState updateVolumeTrigger) {
        restartCounter.setIntValue(0);
        updateVolumeTrigger.setIntValue(updateVolumeTrigger.getIntValue() + 1);
        return Unit.INSTANCE;
    }

    /**
     * Works in two passes over the same entries. The first counts the records per task and fetches
     * each task's speed once. The second builds one TorrentTaskInfo per record with a positive id,
     * filling in sizes, status and error and giving each record its share of the speed.
     */
    private static final List queryProgress(ArrayList records, TorrentEngine engine) {
        XLTaskHelper instance = XLTaskHelper.get();
        LinkedHashMap<Long, Long> taskSpeedMap = new LinkedHashMap<>();
        // Counts how many records share a task id; three BT sub-files of one task give a count of
        // 3.
        LinkedHashMap<Long, Integer> recordCounts = new LinkedHashMap<>();
        for (Object element : records) {
            long id = ((ThunderRecord) ((Map.Entry) element).getValue()).taskId;
            Integer num = recordCounts.get(id);
            recordCounts.put(id, (num != null ? num.intValue() : 0) + 1);
            // Speed is fetched only for a task's first record; a null result or an exception
            // stores 0, so that id is not queried again.
            if (!taskSpeedMap.containsKey(id)) {
                try {
                    XLTaskInfo info = instance.getTaskInfo(id);
                    taskSpeedMap.put(id, info != null ? info.mDownloadSpeed : 0L);
                } catch (Exception e) {
                    taskSpeedMap.put(id, 0L);
                }
            }
        }
        ArrayList progressList = new ArrayList<>();
        for (Object element : records) {
            Map.Entry entry = (Map.Entry) element;
            Long key = (Long) entry.getKey();
            ThunderRecord record = (ThunderRecord) entry.getValue();
            TorrentTaskInfo taskProgress = null;
            long id = record.taskId;
            // Records with an id of 0 or less are skipped and do not appear in the result, so the
            // list can be shorter than records.
            if (id > 0L) {
                long total = 0L;
                long downloaded = 0L;
                // These defaults stay when getTaskInfo returns null or throws: zero sizes, status
                // 1 and error 0.
                int status = 1;
                int errorCode = 0;
                try {
                    XLTaskInfo taskInfo = instance.getTaskInfo(id);
                    if (taskInfo != null) {
                        total = taskInfo.mFileSize;
                        downloaded = taskInfo.mDownloadSize;
                        status = taskInfo.mTaskStatus;
                        errorCode = taskInfo.mErrorCode;
                    }
                } catch (Exception e) {
                }
                try {
                    // For a BT record, the sub-file's figures replace the whole torrent's; when
                    // the sub-file size is 0, the torrent totals are kept.
                    if (record.isBt) {
                        try {
                            BtSubTaskDetail subInfo = instance.getBtSubTaskInfo(id, record.subIndex);
                            XLTaskInfo subTask = subInfo != null ? subInfo.mTaskInfo : null;
                            if (subTask != null) {
                                long subSize = subTask.mFileSize;
                                long subDownloaded = subTask.mDownloadSize;
                                // A sub-file with a known size but nothing downloaded yet reports
                                // 0 downloaded, not the whole torrent's downloaded bytes.
                                if (subSize > 0L && subDownloaded > 0L) {
                                    total = subSize;
                                    downloaded = subDownloaded;
                                } else if (subSize > 0L) {
                                    total = subSize;
                                    downloaded = 0L;
                                }
                                int subStatus = subTask.mTaskStatus;
                                // Only a positive sub-task status overrides the parent, so a 0
                                // keeps the parent's status and error code.
                                if (subStatus > 0) {
                                    status = subStatus;
                                    errorCode = subTask.mErrorCode;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // A task's speed is shared evenly among the records that point to it.
                    Integer count = recordCounts.get(id);
                    int totalConnections = count != null ? count.intValue() : 1;
                    Long speed = taskSpeedMap.get(id);
                    long aggregatedSpeed = speed != null ? speed.longValue() : 0L;
                    // Guards the division; any id counted in the first pass already has a count of
                    // at least 1.
                    if (totalConnections < 1) {
                        totalConnections = 1;
                    }
                    // With a speed of 900 across three records, each record reports 300; integer
                    // division drops the remainder, so 1000 gives 333.
                    taskProgress = new TorrentTaskInfo(key, downloaded, aggregatedSpeed / totalConnections, total, status, errorCode);
                } catch (Exception e) {
                    String line = "Failed to query task " + key;
                    // A failure drops only this record from the result and logs it under
                    // updateAllProgress.
                    engine.appendLog("updateAllProgress", line, e);
                    taskProgress = null;
                }
            }
            if (taskProgress != null) {
                progressList.add(taskProgress);
            }
        }
        return progressList;
    }

    /**
     * Passes the magnet string and the file to the helper's parse and returns its result as is.
     */
    private static final Object parseTorrent(String magnet, File file) {
        return XLTaskHelper.get().parse(magnet, file);
    }
}
