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

/**
 * Builds the detail screen state for one task. A task with more than one segment is treated as a
 * group, and group totals are summed from its segments.
 */
public final class TaskSummaryMapper extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final TaskDetailViewModel selectedTask;
    public DownloadTaskEntity taskRecord;
    public List segments;
    public String titleText;
    public String subtitleText;
    public boolean isFinished;

    public TaskSummaryMapper(TaskDetailViewModel viewModel, Continuation continuation) {
        super(6, continuation);
        this.selectedTask = viewModel;
    }

    /**
     * Takes the five combined values in the order TaskDetailViewModel combines them (task row,
     * title, status, files, settings flag) into a fresh instance, then runs it.
     */
    @Override
    public final Object invoke(Object task, Object title, Object status, Object files, Object flag, Object continuation) {
        TaskSummaryMapper mapper = new TaskSummaryMapper(this.selectedTask, (Continuation) continuation);
        mapper.taskRecord = (DownloadTaskEntity) task;
        mapper.titleText = (String) title;
        mapper.subtitleText = (String) status;
        mapper.segments = (List) files;
        mapper.isFinished = ((Boolean) flag).booleanValue();
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DownloadTaskEntity downloadTaskEntity = this.taskRecord;
        String str = this.titleText;
        String str2 = this.subtitleText;
        List list = this.segments;
        boolean z = this.isFinished;
        // With no task record, returns a placeholder titled "任务不存在" and sets the error flag (the
        // eleventh argument).
        if (downloadTaskEntity == null) {
            return new DetailUiState("任务不存在", null, null, null, null, null, null, 0.0f, 0, null, true, null, false, false, null, null, null, false, 0, false, 2094078);
        }
        String name = downloadTaskEntity.name;
        // The extension is the text after the last '.', or "" when there is none. Lowercasing with
        // Locale.ROOT keeps the set lookup independent of the device locale.
        String fileExtension = StringsKt.substringAfterLast(name, '.', "");
        List mediaExtensions = PlayerUtils.videoExtensions;
        String lowerCase = fileExtension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        boolean contains = mediaExtensions.contains(lowerCase);
        long downloadedBytes = downloadTaskEntity.downloadedSize;
        int j = downloadTaskEntity.status;
        // A single file counts as playable only when some bytes exist, its status is 1, 2 or 3,
        // and its extension is a media type.
        boolean isPlayable2 = downloadedBytes > 0 && ArraysKt.asList(new Integer[]{1, 2, 3}).contains(j) && contains;
        // Status 3 with a non-media extension sets the error flag passed to the UI state.
        boolean isDownloadError = j == 3 && !contains;
        boolean gitHubHubManager = list.size() > 1;
        String str3 = downloadTaskEntity.groupName;
        // A group shows its group name as the title unless that name is blank. A blank single-file
        // name falls back to "未知文件".
        if (gitHubHubManager && !StringsKt.isBlank(str3)) {
            name = str3;
        } else if (StringsKt.isBlank(name)) {
            name = "未知文件";
        }
        // Finds the position of the selected segment. When it is not found the index is -1, then
        // clamped to 0.
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((TaskEntry) it.next()).id == this.selectedTask.taskId) {
                break;
            } else {
                i++;
            }
        }
        if (i < 0) {
            i = 0;
        }
        long j2 = downloadTaskEntity.totalSize;
        long j3 = downloadTaskEntity.downloadedSize;
        long j4 = downloadTaskEntity.speed;
        // For groups, the segment sums replace the entity's own figures. Segments at 30/100 and
        // 20/50 give 50/150.
        if (gitHubHubManager) {
            Iterator it2 = list.iterator();
            j3 = 0;
            while (it2.hasNext()) {
                j3 += ((TaskEntry) it2.next()).downloaded;
            }
            Iterator it3 = list.iterator();
            j2 = 0;
            while (it3.hasNext()) {
                j2 += ((TaskEntry) it3.next()).total;
            }
            Iterator it4 = list.iterator();
            j4 = 0;
            while (it4.hasNext()) {
                j4 += ((TaskEntry) it4.next()).speed;
            }
        }
        // The stored progress is used only when the total is 0 or unknown. 50/150 gives about
        // 0.333.
        float f = j2 > 0 ? ((float) j3) / ((float) j2) : downloadTaskEntity.progress;
        // Any segment still downloading
        boolean downloadAvailable = false;
        if (gitHubHubManager) {
            if (!list.isEmpty()) {
                Iterator it5 = list.iterator();
                while (it5.hasNext()) {
                    if (((TaskEntry) it5.next()).status == 1) {
                        downloadAvailable = true;
                        break;
                    }
                }
            }
        } else {
            downloadAvailable = j == 1;
        }
        // Every segment finished (true for an empty group)
        boolean hasDownloadedSegment;
        if (gitHubHubManager) {
            hasDownloadedSegment = true;
            Iterator segmentIterator = list.iterator();
            while (segmentIterator.hasNext()) {
                if (((TaskEntry) segmentIterator.next()).status != 3) {
                    hasDownloadedSegment = false;
                    break;
                }
            }
        } else {
            hasDownloadedSegment = j == 3;
        }
        // Precedence: all finished gives 3, then any downloading gives 1. Otherwise the entity
        // status is used, which a group overrides with 2 if any segment has it, else 0 if any
        // segment has it.
        int typeCode;
        if (hasDownloadedSegment) {
            typeCode = 3;
        } else if (downloadAvailable) {
            typeCode = 1;
        } else {
            typeCode = j;
            if (gitHubHubManager && !list.isEmpty()) {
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
        // An estimate is shown only while downloading, with positive speed and bytes still left.
        // Integer division truncates, so 7,200,000 bytes left at 1,000 per second gives "2 小时".
        if (downloadAvailable && j4 > 0 && j2 > j3) {
            long seconds = (j2 - j3) / j4;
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
        // True only when the flag is set and the task is neither finished nor downloading.
        boolean isPlayable3 = z && !hasDownloadedSegment && !downloadAvailable;
        String fileTypeText;
        if (fileExtension.length() > 0) {
            String upperCase = fileExtension.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            fileTypeText = upperCase.concat(" 文件");
        } else {
            fileTypeText = "未知类型";
        }
        String fileSizeText2 = CacheInfo.of(j2).text;
        String fileSizeText3 = CacheInfo.of(j3).text;
        String fileSpeedText = CacheInfo.of(j4).text + "/s";
        String fileSizeText4 = downloadTaskEntity.seeders + "/" + downloadTaskEntity.leechers;
        // Capped at 0.999 until finished, so the bar never shows full early. Values below 0 are
        // raised to 0.
        float progressValue = hasDownloadedSegment ? 1.0f : RangesKt.coerceIn(f, 0.0f, 0.999f);
        List fileList;
        if (gitHubHubManager) {
            List<TaskEntry> list2 = list;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (TaskEntry segment : list2) {
                arrayList.add(new FileItem(segment.name, segment.sizeText));
            }
            fileList = arrayList;
        } else {
            fileList = CollectionsKt.listOf(new FileItem(name, CacheInfo.of(j2).text));
        }
        boolean canPlay;
        // A group can be played as soon as any one of its segments is finished.
        if (gitHubHubManager) {
            canPlay = false;
            Iterator it6 = list.iterator();
            while (it6.hasNext()) {
                if (((TaskEntry) it6.next()).finished) {
                    canPlay = true;
                    break;
                }
            }
        } else {
            canPlay = isPlayable2;
        }
        return new DetailUiState(name, fileTypeText, fileSizeText2, fileSizeText3, fileSpeedText, fileSizeText4, formatTimeSummary, progressValue, typeCode, fileList, false, downloadTaskEntity.savePath, canPlay, isDownloadError, str, str2, list, gitHubHubManager, i, isPlayable3, 2048);
    }
}
