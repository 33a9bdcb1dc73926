/*
 * Suspend lambda that turns a task row, two file paths, the task's segment list and a
 * waiting-for-Wi-Fi flag into one DetailUiState. invoke copies the five values into a new instance
 * and runs invokeSuspend at once; that method never suspends. When the list has more than one
 * entry, totals and status are merged across segments; otherwise the row's own values are used.
 * Sizes, speed, remaining time and the file list are then formatted into the state.
 */
package app.download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class TaskSummaryMapper extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Its taskId is used to find the current episode's position in the segment list.
     */
    public final TaskDetailViewModel selectedTask;
    public DownloadTaskEntity taskRecord;
    public List segments;
    public String expectedFilePath;
    public String actualFilePath;
    public boolean waitingForWifi;

    public TaskSummaryMapper(TaskDetailViewModel viewModel, Continuation continuation) {
        super(6, continuation);
        this.selectedTask = viewModel;
    }

    /**
     * Takes the five combined values in the order TaskDetailViewModel combines them (task row,
     * expected path, actual path, files, waiting-for-Wi-Fi flag) into a fresh instance, then runs it.
     */
    @Override
    public final Object invoke(Object task, Object expectedPath, Object actualPath, Object files, Object flag, Object continuation) {
        TaskSummaryMapper mapper = new TaskSummaryMapper(this.selectedTask, (Continuation) continuation);
        mapper.taskRecord = (DownloadTaskEntity) task;
        mapper.expectedFilePath = (String) expectedPath;
        mapper.actualFilePath = (String) actualPath;
        mapper.segments = (List) files;
        mapper.waitingForWifi = ((Boolean) flag).booleanValue();
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DownloadTaskEntity downloadTaskEntity = this.taskRecord;
        String expectedFilePath = this.expectedFilePath;
        String actualFilePath = this.actualFilePath;
        List list = this.segments;
        boolean waitingForWifi = this.waitingForWifi;
        if (downloadTaskEntity == null) {
            // A null row gives a not-found state with the eleventh argument set to true, and
            // nothing else is computed.
            return new DetailUiState("任务不存在", null, null, null, null, null, null, 0.0f, 0, null, true, null, false, false, null, null, null, false, 0, false, 2094078);
        }
        String name = downloadTaskEntity.name;
        // The extension is the text after the last '.', or empty if there is none; e.g.
        // "Movie.MP4" gives "MP4", lowercased to "mp4" for the video lookup.
        String fileExtension = StringsKt.substringAfterLast(name, '.', "");
        List mediaExtensions = PlayerUtils.videoExtensions;
        String lowerCase = fileExtension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        boolean isMedia = mediaExtensions.contains(lowerCase);
        long downloadedBytes = downloadTaskEntity.downloadedSize;
        int taskStatus = downloadTaskEntity.status;
        // Playable needs at least one downloaded byte, status 1, 2 or 3, and a video extension; a
        // video with 0 bytes downloaded is never playable.
        boolean isPlayable = downloadedBytes > 0 && ArraysKt.asList(new Integer[]{1, 2, 3}).contains(taskStatus) && isMedia;
        // Only a finished (status 3) file without a video extension can be opened externally.
        boolean canOpenExternal = taskStatus == 3 && !isMedia;
        boolean isMultiEpisode = list.size() > 1;
        String groupName = downloadTaskEntity.groupName;
        // With several segments, a non-blank group name replaces the title; otherwise a blank task
        // name becomes the unknown-file text.
        if (isMultiEpisode && !StringsKt.isBlank(groupName)) {
            name = groupName;
        } else if (StringsKt.isBlank(name)) {
            name = "未知文件";
        }
        // Finds the position of the selected task's id in the segment list; e.g. ids [7, 9, 12]
        // with taskId 9 give 1.
        Iterator it = list.iterator();
        int episodeIndex = 0;
        while (true) {
            if (!it.hasNext()) {
                episodeIndex = -1;
                break;
            } else if (((TaskEntry) it.next()).id == this.selectedTask.taskId) {
                break;
            } else {
                episodeIndex++;
            }
        }
        if (episodeIndex < 0) {
            // A missing id falls back to the first episode rather than -1.
            episodeIndex = 0;
        }
        long totalBytes = downloadTaskEntity.totalSize;
        long doneBytes = downloadTaskEntity.downloadedSize;
        long bytesPerSecond = downloadTaskEntity.speed;
        // For groups, the downloaded, total and speed values are sums over the segments and
        // replace the row's values; e.g. segments at 40/100 and 10/50 bytes give 50 of 150.
        if (isMultiEpisode) {
            Iterator it2 = list.iterator();
            doneBytes = 0;
            while (it2.hasNext()) {
                doneBytes += ((TaskEntry) it2.next()).downloaded;
            }
            Iterator it3 = list.iterator();
            totalBytes = 0;
            while (it3.hasNext()) {
                totalBytes += ((TaskEntry) it3.next()).total;
            }
            Iterator it4 = list.iterator();
            bytesPerSecond = 0;
            while (it4.hasNext()) {
                bytesPerSecond += ((TaskEntry) it4.next()).speed;
            }
        }
        // Uses the byte ratio when the total is known and falls back to the row's stored progress
        // when the total is 0; e.g. 50/150 gives about 0.333.
        float doneRatio = totalBytes > 0 ? ((float) doneBytes) / ((float) totalBytes) : downloadTaskEntity.progress;
        // Any segment still downloading
        boolean anyDownloading = false;
        if (isMultiEpisode) {
            if (!list.isEmpty()) {
                Iterator it5 = list.iterator();
                while (it5.hasNext()) {
                    if (((TaskEntry) it5.next()).status == 1) {
                        anyDownloading = true;
                        break;
                    }
                }
            }
        } else {
            anyDownloading = taskStatus == 1;
        }
        // Every segment finished (true for an empty group)
        boolean allFinished;
        if (isMultiEpisode) {
            allFinished = true;
            Iterator segmentIterator = list.iterator();
            while (segmentIterator.hasNext()) {
                if (((TaskEntry) segmentIterator.next()).status != 3) {
                    allFinished = false;
                    break;
                }
            }
        } else {
            allFinished = taskStatus == 3;
        }
        // Status precedence: all finished gives 3, then any downloading gives 1. Otherwise the row
        // status is kept, unless a group has a paused segment (2, which wins) or else a status-0
        // segment, which gives 0.
        int typeCode;
        if (allFinished) {
            typeCode = 3;
        } else if (anyDownloading) {
            typeCode = 1;
        } else {
            typeCode = taskStatus;
            if (isMultiEpisode && !list.isEmpty()) {
                boolean found = false;
                Iterator segmentIterator = list.iterator();
                while (segmentIterator.hasNext()) {
                    if (((TaskEntry) segmentIterator.next()).status == 2) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    typeCode = 2;
                } else {
                    segmentIterator = list.iterator();
                    while (segmentIterator.hasNext()) {
                        if (((TaskEntry) segmentIterator.next()).status == 0) {
                            typeCode = 0;
                            break;
                        }
                    }
                }
            }
        }
        String formatTimeSummary;
        // Remaining time is bytes left divided by speed in whole seconds, shown in truncated
        // hours, minutes or seconds; e.g. 9000 bytes left at 2 bytes/s is 4500 s, shown as 1 hour.
        // Without an active download, a positive speed and bytes left, a dash is shown.
        if (anyDownloading && bytesPerSecond > 0 && totalBytes > doneBytes) {
            long seconds = (totalBytes - doneBytes) / bytesPerSecond;
            if (seconds >= 3600) {
                formatTimeSummary = seconds / 3600 + " 小时";
            } else if (seconds >= 60) {
                formatTimeSummary = seconds / 60 + " 分钟";
            } else {
                formatTimeSummary = seconds + " 秒";
            }
        } else {
            formatTimeSummary = "—";
        }
        // Waiting for Wi-Fi is reported only when nothing is downloading and the task is not
        // finished.
        boolean awaitingWifi = waitingForWifi && !allFinished && !anyDownloading;
        String fileTypeText;
        // The label is the upper-cased extension plus a file suffix; an empty extension gives the
        // unknown-type text.
        if (fileExtension.length() > 0) {
            String upperCase = fileExtension.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            fileTypeText = upperCase.concat(" 文件");
        } else {
            fileTypeText = "未知类型";
        }
        String fileSizeText2 = CacheInfo.of(totalBytes).text;
        String fileSizeText3 = CacheInfo.of(doneBytes).text;
        String fileSpeedText = CacheInfo.of(bytesPerSecond).text + "/s";
        // Peers are shown as seeders/leechers, e.g. "5/2".
        String fileSizeText4 = downloadTaskEntity.seeders + "/" + downloadTaskEntity.leechers;
        // Progress shows 1.0 only when everything has finished; otherwise it is clamped to 0 to
        // 0.999, so an unfinished task never looks complete, even when the byte ratio reaches 1.
        float progressValue = allFinished ? 1.0f : RangesKt.coerceIn(doneRatio, 0.0f, 0.999f);
        List fileList;
        // Groups list each segment's name and preformatted size text; a single task lists one
        // entry with the display name and its formatted total.
        if (isMultiEpisode) {
            List<TaskEntry> list2 = list;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (TaskEntry segment : list2) {
                arrayList.add(new FileItem(segment.name, segment.sizeText));
            }
            fileList = arrayList;
        } else {
            fileList = CollectionsKt.listOf(new FileItem(name, CacheInfo.of(totalBytes).text));
        }
        boolean canPlay;
        // A group can play once any segment is finished, whatever the row's status or extension.
        if (isMultiEpisode) {
            canPlay = false;
            Iterator it6 = list.iterator();
            while (it6.hasNext()) {
                if (((TaskEntry) it6.next()).finished) {
                    canPlay = true;
                    break;
                }
            }
        } else {
            canPlay = isPlayable;
        }
        return new DetailUiState(name, fileTypeText, fileSizeText2, fileSizeText3, fileSpeedText, fileSizeText4, formatTimeSummary, progressValue, typeCode, fileList, false, downloadTaskEntity.savePath, canPlay, canOpenExternal, expectedFilePath, actualFilePath, list, isMultiEpisode, episodeIndex, awaitingWifi, 2048);
    }
}
