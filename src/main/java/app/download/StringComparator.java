package app.download;

import java.util.Comparator;

/** The order of task names MultiKindComparator's kind 2 delegates to. */
public interface StringComparator extends Comparator<String> {
}
