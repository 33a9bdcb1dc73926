package app.download;

import java.util.List;
import java.util.RandomAccess;

/**
 * RandomAccess tells list algorithms that indexed access is fast.
 */
public final class RandomAccessList extends ListBase implements RandomAccess {
    public RandomAccessList(ListRoot listRoot, Object value, List list, ListBase listBase) {
        super(listRoot, value, list, listBase);
    }
}
