/*
 * Detects media URLs while a WebView loads a page, using two channels. At the network layer,
 * shouldInterceptRequest matches each request URL against two WebViewEngine patterns and records
 * first-seen URLs with hit timestamps in the shared UrlTracker, without altering the load. At the
 * page layer, an injected script wraps fetch, XHR, src setters, setAttribute and play, and watches
 * the DOM. It reports URLs to window.__snifferBridge__ and mutes and preloads media, so the
 * WebView issues requests the first channel sees. onPageFinished acts once per client: it injects
 * the script as a fallback, sweeps existing media, and posts a DelayedMediaCheck 2000 ms later.
 */
package app.download;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavotec.service.WebViewEngine;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 嗅探用的 {@link WebViewClient}：
 * <ul>
 *   <li>{@link #shouldInterceptRequest(WebView, WebResourceRequest)}：在资源加载底层拦截命中的媒体 URL。</li>
 *   <li>{@link #onPageFinished(WebView, String)}：补注入 JS hook（若尚未注入）并主动强制加载。</li>
 * </ul>
 */
public final class SnifferWebViewClient extends WebViewClient {

    /**
     * Written by onPageStarted and read only by onPageFinished to decide whether the fallback
     * injection is needed. It records that onPageStarted ran, not that the script actually
     * installed its hooks; volatile makes the write visible to whichever thread reads it next.
     */
    public volatile boolean hookInjected;
    /**
     * One-shot latch for onPageFinished. Nothing in this class clears it, so a single client
     * handles the finish work for at most one page load, however many times WebView reports a
     * finished page.
     */
    public volatile boolean pageFinished;
    /**
     * Supplied by the caller and updated only from shouldInterceptRequest here: URLs go into its
     * hitUrls set, and the lastHitTime and firstHitTime fields receive millisecond timestamps.
     * Each field is cast to Set or AtomicLong at the point of use.
     */
    public final UrlTracker tracker;
    /**
     * Used here only for its handler, which runs the delayed check; the URL patterns are read
     * statically from WebViewEngine, not through this instance.
     */
    public final WebViewEngine engine;

    /**
     * Both references are stored as given with no null check. A null tracker fails at the first
     * request whose URL matches a pattern, and a null engine fails at the end of the first
     * onPageFinished that has a view.
     */
    public SnifferWebViewClient(UrlTracker tracker, WebViewEngine engine) {
        this.tracker = tracker;
        this.engine = engine;
    }

    /**
     * WebView calls this for each resource request, including subresources and media range
     * requests, on a thread other than the UI thread. The tracker updates below can therefore
     * overlap with UI-thread callbacks, and the flag fields are not touched here.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // 允许默认处理 → 不拦截，只嗅探
        if (request != null && request.getUrl() != null) {
            // Uri.toString gives the full URL string including any query part, so the patterns
            // below also see query parameters and fragments, not just the path.
            String target = request.getUrl().toString();
            // find() looks for a match anywhere in the string rather than requiring the whole URL
            // to match, and a match on either pattern is enough. A URL that matches neither, or a
            // request without a Uri, leaves the tracker untouched.
            if (target != null && (WebViewEngine.mediaUrlPattern.matcher(target).find() || WebViewEngine.streamHintPattern.matcher(target).find())) {
                // 首次命中的 URL：记录最近命中时间，并在尚未记录时设置首次命中时间
                if (((Set) tracker.hitUrls).add(target)) {
                    // Timestamps move only on a URL's first sighting, because add returns false
                    // for a duplicate. Example: a new URL at 1000 ms sets both lastHitTime and
                    // firstHitTime to 1000. A second new URL at 1500 ms sets lastHitTime to 1500,
                    // while compareAndSet(0, 1500) fails and firstHitTime stays 1000. Repeating
                    // either URL then changes nothing.
                    long now = System.currentTimeMillis();
                    ((AtomicLong) tracker.lastHitTime).set(now);
                    ((AtomicLong) tracker.firstHitTime).compareAndSet(0L, now);
                }
            }
        }
        return null; // 让资源正常加载
    }

    /**
     * Injecting at page start puts the wrappers in place before most page scripts have run, so
     * early fetch, XHR and src assignments are seen. Each navigation gets a fresh window object
     * without the install flag, so the script installs again per document. Its observer part
     * retries every 50 ms until document.documentElement and MutationObserver exist. Once
     * attached, it watches the whole subtree for added nodes and src attribute changes. It
     * prepares added or changed video, audio and source elements and reports their src, and it
     * reports the src attribute of any element whose src changes.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 页面开始加载时尽早注入 JS hook：
        //  - hook fetch / XHR / setAttribute 以及 <video>/<audio>/<source> 的 src setter 上报 URL
        //  - hook play() 先静音，MutationObserver 监听新增媒体元素与 src 变化
        if (view != null) {
            // The script installs at most once per document: the __snifferHookInstalled__ flag
            // makes a later evaluation in the same window return at once. It reads
            // window.__snifferBridge__ a single time at install. If no bridge with onUrl exists at
            // that moment, all its reports are dropped, even if a bridge appears later. report
            // ignores null and undefined but forwards empty strings. Each wrapper keeps its
            // reporting inside try/catch and then calls the original function, so the page still
            // gets normal results when reporting throws.
            String js = "\n"
                + "            (function(){\n"
                + "                try {\n"
                + "                    if (window.__snifferHookInstalled__) return;\n"
                + "                    window.__snifferHookInstalled__ = true;\n"
                + "\n"
                + "                    var bridge = window.__snifferBridge__;\n"
                + "                    var report = function(url, from){\n"
                + "                        try {\n"
                + "                            if (!bridge || !bridge.onUrl) return;\n"
                + "                            if (url == null) return;\n"
                + "                            bridge.onUrl(String(url), String(from || ''));\n"
                + "                        } catch(e) {}\n"
                + "                    };\n"
                + "\n"
                + "                    // 强制静音 + 触发 metadata 请求（不真播）的工具。\n"
                + "                    //\n"
                + "                    // 静音原因：后台 WebView 没 UI，即使 mediaPlaybackRequiresUserGesture=true\n"
                + "                    // 挡掉了大部分 .play()，也要做 muted / volume=0 双保险，防止\n"
                + "                    // 某些边缘场景（例如带 autoplay 属性的 `<video autoplay>`）\n"
                + "                    // 漏出声音。\n"
                + "                    //\n"
                + "                    // preload='auto' + `.load()` 会让 WebView **请求媒体 metadata /\n"
                + "                    // 首包 Range**（MP4）或者**让 HLS/DASH 播放器 init 拉\n"
                + "                    // master.m3u8**。这些请求走 WebView Java 层，被\n"
                + "                    // `shouldInterceptRequest` 和 `fetch` hook 同时覆盖。\n"
                + "                    // 不触发真正的 `.play()`，video 仍处于 suspended 状态。\n"
                + "                    var prepareMedia = function(el){\n"
                + "                        try { if (!el) return; } catch(e) { return; }\n"
                + "                        try { el.muted = true; } catch(e) {}\n"
                + "                        try { el.volume = 0; } catch(e) {}\n"
                + "                        try { el.playsInline = true; } catch(e) {}\n"
                + "                        try { el.setAttribute && el.setAttribute('muted', ''); } catch(e) {}\n"
                + "                        try { el.setAttribute && el.setAttribute('playsinline', ''); } catch(e) {}\n"
                + "                        try { if ('preload' in el) el.preload = 'auto'; } catch(e) {}\n"
                + "                        try { if (el.load) el.load(); } catch(e) {}\n"
                + "                    };\n"
                + "                    // 保留 forceMute 语义给 play hook 用：那里只要静音、不要\n"
                + "                    // 触发加载（play 阶段加载已经在自己发生了）。\n"
                + "                    var forceMute = function(el){\n"
                + "                        try { if (!el) return; } catch(e) { return; }\n"
                + "                        try { el.muted = true; } catch(e) {}\n"
                + "                        try { el.volume = 0; } catch(e) {}\n"
                + "                    };\n"
                + "\n"
                + "                    // 1. fetch\n"
                + "                    try {\n"
                + "                        var origFetch = window.fetch;\n"
                + "                        if (typeof origFetch === 'function') {\n"
                + "                            window.fetch = function(input, init){\n"
                + "                                try {\n"
                + "                                    var u = (typeof input === 'string') ? input :\n"
                + "                                            (input && input.url) ? input.url : '';\n"
                + "                                    report(u, 'fetch');\n"
                + "                                } catch(e) {}\n"
                + "                                return origFetch.apply(this, arguments);\n"
                + "                            };\n"
                + "                        }\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 2. XHR\n"
                + "                    try {\n"
                + "                        var origOpen = XMLHttpRequest.prototype.open;\n"
                + "                        XMLHttpRequest.prototype.open = function(method, url){\n"
                + "                            try { report(url, 'xhr'); } catch(e) {}\n"
                + "                            return origOpen.apply(this, arguments);\n"
                + "                        };\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 3. HTMLMediaElement.src / HTMLSourceElement.src setter\n"
                + "                    //    赋值前先 prepareMedia(this)：静音 + preload='auto' 触发\n"
                + "                    //    浏览器去请求这个资源的 metadata。这样主 URL 在赋值\n"
                + "                    //    那一瞬就同时被 report 给宿主，以及被 WebView 真实发出\n"
                + "                    //    HEAD/Range 首请求，双通道命中。\n"
                + "                    ['HTMLMediaElement', 'HTMLSourceElement'].forEach(function(cls){\n"
                + "                        try {\n"
                + "                            var ctor = window[cls];\n"
                + "                            if (!ctor || !ctor.prototype) return;\n"
                + "                            var desc = Object.getOwnPropertyDescriptor(ctor.prototype, 'src');\n"
                + "                            if (!desc || !desc.set) return;\n"
                + "                            Object.defineProperty(ctor.prototype, 'src', {\n"
                + "                                configurable: true,\n"
                + "                                get: desc.get,\n"
                + "                                set: function(v){\n"
                + "                                    try { report(v, cls + '.src'); } catch(e) {}\n"
                + "                                    try { prepareMedia(this); } catch(e) {}\n"
                + "                                    return desc.set.call(this, v);\n"
                + "                                }\n"
                + "                            });\n"
                + "                        } catch(e) {}\n"
                + "                    });\n"
                + "\n"
                + "                    // 4. setAttribute('src', ...)\n"
                + "                    try {\n"
                + "                        var origSetAttr = Element.prototype.setAttribute;\n"
                + "                        Element.prototype.setAttribute = function(name, value){\n"
                + "                            try {\n"
                + "                                var lname = name ? String(name).toLowerCase() : '';\n"
                + "                                if (lname === 'src') {\n"
                + "                                    report(value, (this && this.tagName) ? this.tagName + '.setAttr' : 'setAttr');\n"
                + "                                    try {\n"
                + "                                        var t = this && this.tagName ? String(this.tagName).toUpperCase() : '';\n"
                + "                                        if (t === 'VIDEO' || t === 'AUDIO' || t === 'SOURCE') {\n"
                + "                                            prepareMedia(this);\n"
                + "                                        }\n"
                + "                                    } catch(e) {}\n"
                + "                                }\n"
                + "                            } catch(e) {}\n"
                + "                            return origSetAttr.apply(this, arguments);\n"
                + "                        };\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 4b. HTMLMediaElement.prototype.play —— 调用前先 muted，\n"
                + "                    //     彻底挡掉站点 JS 直接 `.play()` 没经过我们 src hook 的\n"
                + "                    //     边缘场景（例如先拿到 blob URL 再 play）。\n"
                + "                    try {\n"
                + "                        var mediaProto = window.HTMLMediaElement && window.HTMLMediaElement.prototype;\n"
                + "                        if (mediaProto && typeof mediaProto.play === 'function') {\n"
                + "                            var origPlay = mediaProto.play;\n"
                + "                            mediaProto.play = function(){\n"
                + "                                try { forceMute(this); } catch(e) {}\n"
                + "                                return origPlay.apply(this, arguments);\n"
                + "                            };\n"
                + "                        }\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 5. MutationObserver：新 <video>/<audio>/<source> 或 src 变\n"
                + "                    //    发现新媒体元素立刻 prepareMedia：静音 + preload='auto'\n"
                + "                    //    + load()，让 WebView 去拉资源 metadata，`shouldInterceptRequest`\n"
                + "                    //    命中。不调 .play()，视频不会真播。\n"
                + "                    var tryObserve = function(){\n"
                + "                        if (!document || !document.documentElement || typeof MutationObserver !== 'function') {\n"
                + "                            setTimeout(tryObserve, 50);\n"
                + "                            return;\n"
                + "                        }\n"
                + "                        try {\n"
                + "                            var mo = new MutationObserver(function(records){\n"
                + "                                records.forEach(function(rec){\n"
                + "                                    if (rec.type === 'childList') {\n"
                + "                                        rec.addedNodes && rec.addedNodes.forEach(function(n){\n"
                + "                                            try {\n"
                + "                                                if (!n || !n.tagName) return;\n"
                + "                                                var tag = String(n.tagName).toUpperCase();\n"
                + "                                                if (tag === 'VIDEO' || tag === 'AUDIO' || tag === 'SOURCE') {\n"
                + "                                                    prepareMedia(n);\n"
                + "                                                    if (n.src) report(n.src, tag + '.dom');\n"
                + "                                                }\n"
                + "                                                if (n.querySelectorAll) {\n"
                + "                                                    n.querySelectorAll('video,audio,source').forEach(function(e){\n"
                + "                                                        prepareMedia(e);\n"
                + "                                                        if (e.src) report(e.src, 'domChild');\n"
                + "                                                    });\n"
                + "                                                }\n"
                + "                                            } catch(e) {}\n"
                + "                                        });\n"
                + "                                    } else if (rec.type === 'attributes' && rec.attributeName === 'src') {\n"
                + "                                        try {\n"
                + "                                            var t = rec.target;\n"
                + "                                            if (t) {\n"
                + "                                                var tg = t.tagName ? String(t.tagName).toUpperCase() : '';\n"
                + "                                                if (tg === 'VIDEO' || tg === 'AUDIO' || tg === 'SOURCE') {\n"
                + "                                                    prepareMedia(t);\n"
                + "                                                }\n"
                + "                                                if (t.getAttribute) report(t.getAttribute('src'), 'attrMut');\n"
                + "                                            }\n"
                + "                                        } catch(e) {}\n"
                + "                                    }\n"
                + "                                });\n"
                + "                            });\n"
                + "                            mo.observe(document.documentElement, {\n"
                + "                                childList: true,\n"
                + "                                subtree: true,\n"
                + "                                attributes: true,\n"
                + "                                attributeFilter: ['src']\n"
                + "                            });\n"
                + "                        } catch(e) {}\n"
                + "                    };\n"
                + "                    tryObserve();\n"
                + "                } catch(e) {}\n"
                + "            })();\n"
                + "        ";
            // evaluateJavascript is called here on the UI thread, where WebView delivers
            // onPageStarted, and the null callback discards the script's result. The fetch wrapper
            // reports a string argument or a Request's url, and any other input, such as a URL
            // object, as an empty string. The src setter keeps the original getter and delegates
            // after reporting. setAttribute reports src on any element but prepares only VIDEO,
            // AUDIO and SOURCE. prepareMedia's own setAttribute calls pass through the wrapper
            // without reporting because their names are not src.
            view.evaluateJavascript(js, null);
        }
        // Set even when view is null and nothing was evaluated, so onPageFinished's fallback
        // injection only runs for a client whose onPageStarted was never called.
        hookInjected = true;
    }

    /**
     * Called when the {@link WebView} has an error loading the resource as a URL.
     */
    @Override
    public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {
        // This overrides the int-code overload only, and it just logs under the WebViewEngine tag.
        // It changes neither flag nor the tracker, so loading and the later onPageFinished
        // handling go on as usual.
        Log.w("WebViewEngine", "sniff onReceivedError " + errorCode + " " + description + " @ " + failingUrl);
    }

    /**
     * The finish work runs in a fixed order: latch, optional fallback install, a sweep of the
     * media elements already in the page, and then a DelayedMediaCheck built from this client and
     * the view. That check is posted to the engine's handler to run 2000 ms later.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // A second onPageFinished on the same client, for example after a reload or a new
        // navigation in the same WebView, returns here. The sweep and the delayed check are
        // therefore scheduled at most once per client.
        if (pageFinished) return;
        // The latch is set before the null check, so a first call with a null view uses up the
        // single run: nothing is injected, swept or scheduled, and later calls with a real view
        // return at the check above.
        pageFinished = true;
        // Without a view there is nothing to evaluate scripts against and no view to hand to
        // DelayedMediaCheck, so all remaining steps are skipped.
        if (view == null) return;
        // This is the fallback for a client whose onPageStarted never ran. Even if the hooks were
        // somehow already installed in this document, the window flag makes this copy return
        // without wrapping anything twice.
        if (!hookInjected) {
            // This is the same script as the one in onPageStarted. Whichever copy runs first in a
            // document installs the hooks, and the other returns at the window flag, so a change
            // made to only one copy would take effect on some page loads and not on others.
            String js = "\n"
                + "            (function(){\n"
                + "                try {\n"
                + "                    if (window.__snifferHookInstalled__) return;\n"
                + "                    window.__snifferHookInstalled__ = true;\n"
                + "\n"
                + "                    var bridge = window.__snifferBridge__;\n"
                + "                    var report = function(url, from){\n"
                + "                        try {\n"
                + "                            if (!bridge || !bridge.onUrl) return;\n"
                + "                            if (url == null) return;\n"
                + "                            bridge.onUrl(String(url), String(from || ''));\n"
                + "                        } catch(e) {}\n"
                + "                    };\n"
                + "\n"
                + "                    // 强制静音 + 触发 metadata 请求（不真播）的工具。\n"
                + "                    //\n"
                + "                    // 静音原因：后台 WebView 没 UI，即使 mediaPlaybackRequiresUserGesture=true\n"
                + "                    // 挡掉了大部分 .play()，也要做 muted / volume=0 双保险，防止\n"
                + "                    // 某些边缘场景（例如带 autoplay 属性的 `<video autoplay>`）\n"
                + "                    // 漏出声音。\n"
                + "                    //\n"
                + "                    // preload='auto' + `.load()` 会让 WebView **请求媒体 metadata /\n"
                + "                    // 首包 Range**（MP4）或者**让 HLS/DASH 播放器 init 拉\n"
                + "                    // master.m3u8**。这些请求走 WebView Java 层，被\n"
                + "                    // `shouldInterceptRequest` 和 `fetch` hook 同时覆盖。\n"
                + "                    // 不触发真正的 `.play()`，video 仍处于 suspended 状态。\n"
                + "                    var prepareMedia = function(el){\n"
                + "                        try { if (!el) return; } catch(e) { return; }\n"
                + "                        try { el.muted = true; } catch(e) {}\n"
                + "                        try { el.volume = 0; } catch(e) {}\n"
                + "                        try { el.playsInline = true; } catch(e) {}\n"
                + "                        try { el.setAttribute && el.setAttribute('muted', ''); } catch(e) {}\n"
                + "                        try { el.setAttribute && el.setAttribute('playsinline', ''); } catch(e) {}\n"
                + "                        try { if ('preload' in el) el.preload = 'auto'; } catch(e) {}\n"
                + "                        try { if (el.load) el.load(); } catch(e) {}\n"
                + "                    };\n"
                + "                    // 保留 forceMute 语义给 play hook 用：那里只要静音、不要\n"
                + "                    // 触发加载（play 阶段加载已经在自己发生了）。\n"
                + "                    var forceMute = function(el){\n"
                + "                        try { if (!el) return; } catch(e) { return; }\n"
                + "                        try { el.muted = true; } catch(e) {}\n"
                + "                        try { el.volume = 0; } catch(e) {}\n"
                + "                    };\n"
                + "\n"
                + "                    // 1. fetch\n"
                + "                    try {\n"
                + "                        var origFetch = window.fetch;\n"
                + "                        if (typeof origFetch === 'function') {\n"
                + "                            window.fetch = function(input, init){\n"
                + "                                try {\n"
                + "                                    var u = (typeof input === 'string') ? input :\n"
                + "                                            (input && input.url) ? input.url : '';\n"
                + "                                    report(u, 'fetch');\n"
                + "                                } catch(e) {}\n"
                + "                                return origFetch.apply(this, arguments);\n"
                + "                            };\n"
                + "                        }\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 2. XHR\n"
                + "                    try {\n"
                + "                        var origOpen = XMLHttpRequest.prototype.open;\n"
                + "                        XMLHttpRequest.prototype.open = function(method, url){\n"
                + "                            try { report(url, 'xhr'); } catch(e) {}\n"
                + "                            return origOpen.apply(this, arguments);\n"
                + "                        };\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 3. HTMLMediaElement.src / HTMLSourceElement.src setter\n"
                + "                    //    赋值前先 prepareMedia(this)：静音 + preload='auto' 触发\n"
                + "                    //    浏览器去请求这个资源的 metadata。这样主 URL 在赋值\n"
                + "                    //    那一瞬就同时被 report 给宿主，以及被 WebView 真实发出\n"
                + "                    //    HEAD/Range 首请求，双通道命中。\n"
                + "                    ['HTMLMediaElement', 'HTMLSourceElement'].forEach(function(cls){\n"
                + "                        try {\n"
                + "                            var ctor = window[cls];\n"
                + "                            if (!ctor || !ctor.prototype) return;\n"
                + "                            var desc = Object.getOwnPropertyDescriptor(ctor.prototype, 'src');\n"
                + "                            if (!desc || !desc.set) return;\n"
                + "                            Object.defineProperty(ctor.prototype, 'src', {\n"
                + "                                configurable: true,\n"
                + "                                get: desc.get,\n"
                + "                                set: function(v){\n"
                + "                                    try { report(v, cls + '.src'); } catch(e) {}\n"
                + "                                    try { prepareMedia(this); } catch(e) {}\n"
                + "                                    return desc.set.call(this, v);\n"
                + "                                }\n"
                + "                            });\n"
                + "                        } catch(e) {}\n"
                + "                    });\n"
                + "\n"
                + "                    // 4. setAttribute('src', ...)\n"
                + "                    try {\n"
                + "                        var origSetAttr = Element.prototype.setAttribute;\n"
                + "                        Element.prototype.setAttribute = function(name, value){\n"
                + "                            try {\n"
                + "                                var lname = name ? String(name).toLowerCase() : '';\n"
                + "                                if (lname === 'src') {\n"
                + "                                    report(value, (this && this.tagName) ? this.tagName + '.setAttr' : 'setAttr');\n"
                + "                                    try {\n"
                + "                                        var t = this && this.tagName ? String(this.tagName).toUpperCase() : '';\n"
                + "                                        if (t === 'VIDEO' || t === 'AUDIO' || t === 'SOURCE') {\n"
                + "                                            prepareMedia(this);\n"
                + "                                        }\n"
                + "                                    } catch(e) {}\n"
                + "                                }\n"
                + "                            } catch(e) {}\n"
                + "                            return origSetAttr.apply(this, arguments);\n"
                + "                        };\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 4b. HTMLMediaElement.prototype.play —— 调用前先 muted，\n"
                + "                    //     彻底挡掉站点 JS 直接 `.play()` 没经过我们 src hook 的\n"
                + "                    //     边缘场景（例如先拿到 blob URL 再 play）。\n"
                + "                    try {\n"
                + "                        var mediaProto = window.HTMLMediaElement && window.HTMLMediaElement.prototype;\n"
                + "                        if (mediaProto && typeof mediaProto.play === 'function') {\n"
                + "                            var origPlay = mediaProto.play;\n"
                + "                            mediaProto.play = function(){\n"
                + "                                try { forceMute(this); } catch(e) {}\n"
                + "                                return origPlay.apply(this, arguments);\n"
                + "                            };\n"
                + "                        }\n"
                + "                    } catch(e) {}\n"
                + "\n"
                + "                    // 5. MutationObserver：新 <video>/<audio>/<source> 或 src 变\n"
                + "                    //    发现新媒体元素立刻 prepareMedia：静音 + preload='auto'\n"
                + "                    //    + load()，让 WebView 去拉资源 metadata，`shouldInterceptRequest`\n"
                + "                    //    命中。不调 .play()，视频不会真播。\n"
                + "                    var tryObserve = function(){\n"
                + "                        if (!document || !document.documentElement || typeof MutationObserver !== 'function') {\n"
                + "                            setTimeout(tryObserve, 50);\n"
                + "                            return;\n"
                + "                        }\n"
                + "                        try {\n"
                + "                            var mo = new MutationObserver(function(records){\n"
                + "                                records.forEach(function(rec){\n"
                + "                                    if (rec.type === 'childList') {\n"
                + "                                        rec.addedNodes && rec.addedNodes.forEach(function(n){\n"
                + "                                            try {\n"
                + "                                                if (!n || !n.tagName) return;\n"
                + "                                                var tag = String(n.tagName).toUpperCase();\n"
                + "                                                if (tag === 'VIDEO' || tag === 'AUDIO' || tag === 'SOURCE') {\n"
                + "                                                    prepareMedia(n);\n"
                + "                                                    if (n.src) report(n.src, tag + '.dom');\n"
                + "                                                }\n"
                + "                                                if (n.querySelectorAll) {\n"
                + "                                                    n.querySelectorAll('video,audio,source').forEach(function(e){\n"
                + "                                                        prepareMedia(e);\n"
                + "                                                        if (e.src) report(e.src, 'domChild');\n"
                + "                                                    });\n"
                + "                                                }\n"
                + "                                            } catch(e) {}\n"
                + "                                        });\n"
                + "                                    } else if (rec.type === 'attributes' && rec.attributeName === 'src') {\n"
                + "                                        try {\n"
                + "                                            var t = rec.target;\n"
                + "                                            if (t) {\n"
                + "                                                var tg = t.tagName ? String(t.tagName).toUpperCase() : '';\n"
                + "                                                if (tg === 'VIDEO' || tg === 'AUDIO' || tg === 'SOURCE') {\n"
                + "                                                    prepareMedia(t);\n"
                + "                                                }\n"
                + "                                                if (t.getAttribute) report(t.getAttribute('src'), 'attrMut');\n"
                + "                                            }\n"
                + "                                        } catch(e) {}\n"
                + "                                    }\n"
                + "                                });\n"
                + "                            });\n"
                + "                            mo.observe(document.documentElement, {\n"
                + "                                childList: true,\n"
                + "                                subtree: true,\n"
                + "                                attributes: true,\n"
                + "                                attributeFilter: ['src']\n"
                + "                            });\n"
                + "                        } catch(e) {}\n"
                + "                    };\n"
                + "                    tryObserve();\n"
                + "                } catch(e) {}\n"
                + "            })();\n"
                + "        ";
            // The result is again discarded, and hookInjected is not updated because only this
            // method reads it and the latch stops it from running again. In the sweep that
            // follows, source elements have neither load nor preload and no currentSrc. For them
            // only the muting properties and attributes apply, and nothing is reported. The sweep
            // reads window.__snifferBridge__ fresh at run time, unlike the hooks, which use the
            // bridge captured at install.
            view.evaluateJavascript(js, null);
        }
        // 页面就绪后立即对现有 video/audio/source 元素做一次 prepareMedia
        // （静音 + preload='auto' + load()），触发 WebView 请求该资源的 metadata，
        // 并上报已有的 currentSrc；不调 .play()，视频仍处 suspended 状态。
        view.evaluateJavascript("\n"
            + "            (function(){\n"
            + "                try {\n"
            + "                    var all = document.querySelectorAll('video, audio, source');\n"
            + "                    for (var i = 0; i < all.length; i++) {\n"
            + "                        var el = all[i];\n"
            + "                        try { el.muted = true; } catch(e) {}\n"
            + "                        try { el.volume = 0; } catch(e) {}\n"
            + "                        try { el.playsInline = true; } catch(e) {}\n"
            + "                        try { el.setAttribute && el.setAttribute('muted', ''); } catch(e) {}\n"
            + "                        try { el.setAttribute && el.setAttribute('playsinline', ''); } catch(e) {}\n"
            + "                        try { if ('preload' in el) el.preload = 'auto'; } catch(e) {}\n"
            + "                        try { if (el.load) el.load(); } catch(e) {}\n"
            + "                        try {\n"
            + "                            if (el.currentSrc && window.__snifferBridge__) {\n"
            + "                                window.__snifferBridge__.onUrl(el.currentSrc, 'currentSrc');\n"
            + "                            }\n"
            + "                        } catch(e) {}\n"
            + "                    }\n"
            + "                } catch(e) {}\n"
            + "            })();\n"
            + "        ", null);

        // 两秒后安排一次延迟检查
        engine.handler.postDelayed(new DelayedMediaCheck(this, view), 2000L);
    }
}
