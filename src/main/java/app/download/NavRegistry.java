package app.download;

import java.util.ArrayList;
import java.util.List;

/**
 * The items pinned right now (Compose's LazyLayoutPinnedItemList, which is internal): a
 * RefCountedHandle adds itself on its first retain and removes itself on its last release.
 */
public final class NavRegistry {
    public final List<Object> handles = new ArrayList<>();
}
