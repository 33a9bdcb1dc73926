package app.download;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.AndroidFontLoader;

public final class CachedFontLoader implements FontResolver {
    public final AndroidFontLoader fontLoader;
    public final FontFamilyResolver fontFamilyResolver;
    public final FontCache cache;
    public final FontLock lock;
    public final ScopeHolder coroutineScope;

    public CachedFontLoader(AndroidFontLoader fontLoader, DefaultFontFamilyResolver fontFamilyResolver) {
        FontCache fontCache = SharedDefaults.DEFAULT_CACHE;
        FontCache fontCache2 = SharedDefaults.DEFAULT_CACHE;
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        FontLock fontLock = new FontLock();
        TaskDispatcher dispatchers = DispatcherDefaults.DEFAULT;
        LoaderContext key = FontLock.KEY;
        key.getClass();
        // Builds a context from the lock's key, the default dispatcher, the context holder and an
        // error handler, then launches it; the value returned is not kept.
        ScopeUtils.launchIn(CursorUtil.combine(key, dispatchers).plus(contextHolder).plus(new ErrorHandler(null)));
        ScopeHolder scopeHolder = new ScopeHolder(21);
        this.fontLoader = fontLoader;
        this.fontFamilyResolver = fontFamilyResolver;
        this.cache = fontCache;
        this.lock = fontLock;
        this.coroutineScope = scopeHolder;
        // The FontLoadObserver receives this loader, but no field holds the observer.
        new FontLoadObserver(17, this);
    }

    public final FontResult loadFont(FontRequest fontRequest) {
        FontResult fontResult;
        FontCache fontCache = this.cache;
        LoadAction loadAction = new LoadAction(this, 22, fontRequest);
        // A cached result is reused only when it is cacheable; otherwise it is dropped and reloaded.
        synchronized (fontCache.lock) {
            fontResult = (FontResult) ((FontResultMap) fontCache.map).get(fontRequest);
            if (fontResult != null) {
                if (fontResult.cacheable) {
                    return fontResult;
                }
                ((FontResultMap) fontCache.map).remove(fontRequest);
            }
        }
        try {
            // The load runs outside the lock; any exception it throws is rethrown as an
            // IllegalStateException that keeps the original as its cause.
            fontResult = (FontResult) loadAction.invoke(new FontLoadTask(fontCache, 24, fontRequest));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized (fontCache.lock) {
            // Checks the map again because another thread may have stored a result during the
            // unlocked load; an entry that is already there wins and is not overwritten.
            if (((FontResultMap) fontCache.map).get(fontRequest) == null && fontResult.cacheable) {
                ((FontResultMap) fontCache.map).put(fontRequest, fontResult);
            }
        }
        return fontResult;
    }

    public final FontResult resolve(FontFamily fontFamily, FontWeight fontWeight, int i, int i2) {
        FontFamilyResolver fontFamilyResolver = this.fontFamilyResolver;
        fontFamilyResolver.getClass();
        FontWeight resolveWeight = fontFamilyResolver.resolveWeight(fontWeight);
        this.fontLoader.getClass();
        return loadFont(new FontRequest(fontFamily, resolveWeight, i, i2, null));
    }
}
