/*
 * Comparator whose ordering is picked by kind, and whose source changes type with it. Kinds 0 and
 * 1 wrap another comparator over semantics nodes and add a tie-breaker. Kind 2 orders task
 * entities by name with a StringComparator. Kind 3 orders task references by added time looked up
 * in a task list. Every other kind orders long keys by the values they map to.
 */
package app.download;

import androidx.collection.MutableLongObjectMap;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;
import java.util.Comparator;
import java.util.List;

public final class MultiKindComparator implements Comparator {
    public final int kind;
    public final Object source;

    public MultiKindComparator(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Other kinds: a key missing from the map yields null, which is passed to
                        // compareNullable like any other value.
                        long longValue = ((Number) a).longValue();
                        MutableLongObjectMap keyMap = (MutableLongObjectMap) this.source;
                        return PluginUiUtils.compareNullable(keyMap.get(longValue), keyMap.get(((Number) b).longValue()));
                    }
                    // Kind 3 passes b's time first and a's second, the reverse of the argument
                    // order. Each comparison scans the list linearly for both ids, and an id not
                    // in the list counts as time 0.
                    TaskRef taskRef = (TaskRef) b;
                    Iterable tasks = (List) this.source;
                    DownloadTaskEntity downloadTaskEntity = null;
                    for (Object next : tasks) {
                        if (((DownloadTaskEntity) next).id == taskRef.id) {
                            downloadTaskEntity = (DownloadTaskEntity) next;
                            break;
                        }
                    }
                    long j = 0;
                    Long valueOf = downloadTaskEntity != null ? downloadTaskEntity.addedTime : 0L;
                    TaskRef taskRef2 = (TaskRef) a;
                    DownloadTaskEntity downloadTaskEntity2 = null;
                    for (Object next2 : tasks) {
                        if (((DownloadTaskEntity) next2).id == taskRef2.id) {
                            downloadTaskEntity2 = (DownloadTaskEntity) next2;
                            break;
                        }
                    }
                    return PluginUiUtils.compareNullable(valueOf, downloadTaskEntity2 != null ? downloadTaskEntity2.addedTime : j);
                }
                // Kind 2 compares only the name fields; how names are ordered is left to the
                // StringComparator in source.
                DownloadTaskEntity downloadTaskEntity3 = (DownloadTaskEntity) a;
                String str = downloadTaskEntity3.name;
                String str2 = ((DownloadTaskEntity) b).name;
                return ((StringComparator) this.source).compare(str, str2);
            }
            // Kind 1: when the wrapped comparator ties, nodes fall back to ascending semantics id,
            // e.g. ids 4 and 7 put 4 first.
            int compare = ((MultiKindComparator) this.source).compare(a, b);
            return compare != 0 ? compare : PluginUiUtils.compareNullable(Integer.valueOf(((SemanticsNode) a).getId()), Integer.valueOf(((SemanticsNode) b).getId()));
        }
        // Kind 0: ties from the wrapped comparator fall back to the layout nodes' Z order.
        int compare2 = ((Comparator) this.source).compare(a, b);
        return compare2 != 0 ? compare2 : LayoutNode.Companion.getZComparator$ui_release().compare(((SemanticsNode) a).getLayoutNode$ui_release(), ((SemanticsNode) b).getLayoutNode$ui_release());
    }

    /**
     * Shortcut constructor that always selects kind 0.
     */
    public MultiKindComparator(Comparator second) {
        this.kind = 0;
        this.source = second;
    }
}
