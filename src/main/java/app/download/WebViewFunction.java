package app.download;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * JavaScript-callable WebView function, mode 0 webview.fetch(url, timeoutMs): the page's HTML after
 * it loaded in a WebView (WebViewLoadTask); mode 1 webview.sniff(url, timeoutMs): the media URLs
 * the page requested (WebViewLoadJob). Failures give "" or an empty array, never an exception.
 */
public final class WebViewFunction extends BaseFunction {
    public final PluginEngine engine;
    public final int mode;

    public WebViewFunction(PluginEngine engine, int mode) {
        this.engine = engine;
        this.mode = mode;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        String url = args.length > 0 ? Context.toString(args[0]) : "";
        long timeout = PluginEngine.readLongArg(engine, args, mode == 0 ? 15000L : 10000L);
        try {
            if (mode == 0) {
                Object html = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (s, c) -> new WebViewLoadTask(engine, url, timeout).execute(c));
                return html != null ? html.toString() : "";
            }
            Object urls = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (s, c) -> new WebViewLoadJob(engine, url, timeout).run(c));
            return cx.newArray(scope, ((List<?>) urls).toArray());
        } catch (Exception e) {
            return mode == 0 ? "" : cx.newArray(scope, 0);
        }
    }
}
