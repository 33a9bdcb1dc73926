/*
 * Combines a task list, a history list and an active tab id into one SharingConfig summary: totals
 * for tasks and history, per-status counts among the tasks, and the sum of downloaded sizes. The
 * body never suspends, so each invoke builds a fresh instance, stores its three inputs in it and
 * runs the body at once.
 */
package app.download;

import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class SelectionCountCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List allTasks;
    public List historyList;
    public String activeTabId;

    @Override
    public final Object invoke(Object allTasks, Object historyList, Object activeTabId, Object continuation) {
        List tasks = (List) allTasks;
        List history = (List) historyList;
        String tabId = (String) activeTabId;
        Continuation completion = (Continuation) continuation;
        // A new instance for each call keeps separate combinations from overwriting each other's
        // stored inputs.
        SelectionCountCollector selectionCountCollector = new SelectionCountCollector(4, completion);
        selectionCountCollector.allTasks = tasks;
        selectionCountCollector.historyList = history;
        selectionCountCollector.activeTabId = tabId;
        return selectionCountCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        List allTasks = this.allTasks;
        List historyList = this.historyList;
        String activeTabId = this.activeTabId;
        // historyList contributes only its size.
        int taskCount = allTasks.size();
        int historyCount = historyList.size();
        boolean empty = allTasks.isEmpty();
        int completedCount = 0;
        int downloadingCount;
        if (empty) {
            downloadingCount = 0;
        } else {
            Iterator iterator = allTasks.iterator();
            downloadingCount = 0;
            while (iterator.hasNext()) {
                // Status 1 tasks are counted into downloadingCount and status 0 tasks into
                // completedCount; statuses [1, 0, 1, 2] give 2 and 1, and the status 2 task is
                // counted in neither. An increment that wraps below zero goes to
                // throwCountOverflow instead of producing a negative count.
                if (((DownloadTaskEntity) iterator.next()).status == 1 && ++downloadingCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        if (!allTasks.isEmpty()) {
            Iterator iterator = allTasks.iterator();
            while (iterator.hasNext()) {
                if (((DownloadTaskEntity) iterator.next()).status == 0 && ++completedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        Iterator it = allTasks.iterator();
        long totalSize = 0L;
        while (it.hasNext()) {
            // Sums downloadedSize over every task whatever its status; an empty list gives 0.
            totalSize += ((DownloadTaskEntity) it.next()).downloadedSize;
        }
        return new SharingConfig(taskCount, historyCount, downloadingCount, completedCount, totalSize, activeTabId, 64);
    }

    public SelectionCountCollector(int arity, Continuation completion) {
        super(arity, completion);
    }
}
