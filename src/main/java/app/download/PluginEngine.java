/*
 * Runs JavaScript plugin scripts in the Rhino interpreter and turns their return values into app
 * results for searching, link parsing and tool actions. Each of search, parse and runTool enters a
 * Rhino context on the calling thread and builds a fresh restricted scope. It then installs the
 * http and webview bridge objects and the fallback built-ins, evaluates the script, looks up a
 * global plugin object and calls one of its functions. The static converters read the returned JS
 * value into SearchResponse, ParseResponse or ToolOutcome, turning missing properties into empty
 * strings. The WithTimeout variants and evaluateScript run this work on a daemon thread and stop
 * waiting after a fixed time.
 */
package app.download;

import android.util.Log;

import com.quavotec.data.remote.ParseResponse;
import com.quavotec.data.remote.ParseResult;
import com.quavotec.data.remote.SearchResponse;
import com.quavotec.data.remote.SearchResult;
import com.quavotec.service.WebViewEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Evaluates JavaScript plugin scripts using Mozilla Rhino embedded engine.
 */
public final class PluginEngine {

    public final PluginConfigRepo configRepository;
    public final WebViewEngine webViewEngine;
    /**
     * The one client built in the constructor is shared by every HttpApiBridge that search, parse
     * and runTool create, so all scripts run through this engine share its connections and
     * timeouts.
     */
    public final OkHttpClient httpClient;

    static { RhinoSetup.init(); }

    /**
     * Only the HTTP client is built here; the two collaborators are stored as given and become
     * reachable to the bridge functions, which each receive this engine.
     */
    public PluginEngine(PluginConfigRepo configRepository, WebViewEngine webViewEngine) {
        this.configRepository = configRepository;
        this.webViewEngine = webViewEngine;

        // Connect and read waits are each capped at 15 seconds and redirects are followed, so a
        // script's request sees the final page rather than a redirect status.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        builder.readTimeout(15L, unit);
        builder.followRedirects(true);
        this.httpClient = builder.build();
    }

    /** Runs the script on a daemon worker thread, waiting at most three seconds for its outcome. */
    public static ScriptOutcome evaluateScript(String script) throws InterruptedException {
        // Empty or whitespace-only input returns null without starting a thread, so callers get
        // null both for a blank script and for a worker that stored nothing in time.
        if (StringsKt.isBlank(script)) return null;
        AtomicReference<ScriptOutcome> out = new AtomicReference<>();
        Thread t = new Thread(new PluginMetaReader(script, out));
        // The worker gets this class's loader so Rhino classes resolve on the new thread, and
        // daemon status keeps a script that never ends from holding the process open.
        t.setContextClassLoader(PluginEngine.class.getClassLoader());
        t.setDaemon(true);
        t.start();
        // join returns early once the worker ends, so a quick script costs less than the full
        // three seconds.
        t.join(3000L);
        if (t.isAlive()) {
            // interrupt sets a flag that RhinoSetup's context checks every 10 000 instructions,
            // so the script stops on the daemon thread soon after.
            try { t.interrupt(); } catch (Throwable e) { /* ignore */ }
        }
        // Returns whatever the worker stored so far, even after an interrupt; a worker still
        // running with nothing stored yields null.
        return out.get();
    }

    /** Search for torrents using a plugin script. */
    public SearchOutcome search(int page, String script, String pluginId, String keyword) {
        // Context.enter binds a Rhino context to the current thread. The inner finally always
        // calls exit so the thread is not left holding that context, and the outer catches turn
        // every failure into a message instead of a thrown exception.
        try {
            Context ctx = Context.enter();
            try {
                // Level -1 selects Rhino's interpreter, which generates no bytecode and is the
                // mode in which instruction counting, used to stop interrupted scripts, takes
                // effect.
                ctx.setOptimizationLevel(-1);
                ctx.setLanguageVersion(Context.VERSION_ES6);

                // Installed before any script code runs, so its settings cover the plugin's whole
                // evaluation.
                RhinoSetup.install(ctx);

                // A new scope on each call keeps globals from one plugin run out of the next, and
                // the safe variant leaves out Rhino's direct Java package access.
                ScriptableObject scope = ctx.initSafeStandardObjects();

                // Inject HTTP bridge and built-ins
                HttpApiBridge httpBridge = new HttpApiBridge(httpClient);
                // The bridges and helpers go in before the script is evaluated, so top-level
                // plugin code can already call http, webview and the fallback functions.
                installHttpApi(scope, httpBridge);
                installWebViewApi(scope);
                injectBuiltins(ctx, scope);

                // Evaluate the plugin script
                ctx.evaluateString(scope, script, pluginId, 1, null);

                // Retrieve the plugin object
                Object pluginObj = scope.get("plugin", scope);
                // A script that never assigns a global named plugin yields NOT_FOUND here. Each
                // failed check below returns an empty response paired with a user-facing message
                // rather than throwing.
                if (pluginObj == null || pluginObj.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                    Log.e("PluginEngine", "Rhino: 'plugin' object NOT FOUND in scope");
                    return new SearchOutcome(new SearchResponse(), "插件格式错误：未找到 plugin 对象");
                }
                // A JS object literal arrives as a NativeObject, so a plugin defined as a function
                // or an array fails this check and its Java class name is logged.
                NativeObject plugin = pluginObj instanceof NativeObject no ? no : null;
                if (plugin == null) {
                    Log.e("PluginEngine", "Rhino: 'plugin' is " + pluginObj.getClass().getName() + ", not NativeObject");
                    return new SearchOutcome(new SearchResponse(), "插件格式错误：plugin 不是对象");
                }

                // Call plugin.search(keyword, page) — synchronous
                Object searchFnObj = plugin.get("search", plugin);
                if (searchFnObj == null || searchFnObj.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                    Log.e("PluginEngine", "Rhino: 'search' function NOT FOUND on plugin object");
                    return new SearchOutcome(new SearchResponse(), "插件格式错误：未找到 search() 方法");
                }
                Function searchFn = searchFnObj instanceof Function fn ? fn : null;
                if (searchFn == null) {
                    Log.e("PluginEngine", "Rhino: 'search' is " + searchFnObj.getClass().getName() + ", not Function");
                    return new SearchOutcome(new SearchResponse(), "插件格式错误：search 不是函数");
                }
                // page is boxed to an Integer, which the script sees as a number. The call runs
                // synchronously on this thread, and its return value is what gets converted.
                Object result = searchFn.call(ctx, scope, plugin, new Object[]{keyword, page});

                // Conversion never throws; a result of the wrong shape comes back as an empty
                // SearchResponse.
                SearchResponse resp = parseSearchResponse(result);
                resp.getResults().size();
                resp.getHasMore();
                return new SearchOutcome(resp, null);
            } finally {
                try { Context.exit(); } catch (Exception e2) { /* ignore */ }
            }
        } catch (EcmaError e) {
            // EcmaError covers errors raised while the script runs and EvaluatorException covers
            // syntax errors, both caught before the general handler. Each message is cut to its
            // first 80 characters by StringsKt.take.
            Log.e("PluginEngine", "JS error in plugin " + pluginId, e);
            String msg = e.getMessage();
            return new SearchOutcome(new SearchResponse(), "插件脚本错误：" + (msg != null ? StringsKt.take(msg, 80) : "未知JS错误"));
        } catch (EvaluatorException e) {
            Log.e("PluginEngine", "JS eval error in plugin " + pluginId, e);
            String msg = e.getMessage();
            return new SearchOutcome(new SearchResponse(), "插件语法错误：" + (msg != null ? StringsKt.take(msg, 80) : "未知语法错误"));
        } catch (Exception e) {
            Log.e("PluginEngine", "Rhino execution error", e);
            String msg = e.getMessage();
            return new SearchOutcome(new SearchResponse(), "插件运行出错：" + (msg != null ? StringsKt.take(msg, 80) : "未知错误"));
        }
    }

    /** Search with a 30-second execution timeout. */
    public static SearchOutcome searchWithTimeout(PluginEngine engine, String script, String pluginId, String keyword, int page)
            throws InterruptedException {
        // The runnable and the uncaught-exception handler are both handed these references; only
        // result is read after the wait.
        AtomicReference<SearchOutcome> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Thread worker = new Thread(new SearchRunnable(result, engine, script, pluginId, keyword, page, error));
        worker.setContextClassLoader(PluginEngine.class.getClassLoader());
        worker.setUncaughtExceptionHandler(new PluginExceptionHandler(pluginId, error, result));
        worker.setDaemon(true);
        worker.start();
        // Waits at most 30 seconds and returns sooner if the worker finishes or dies.
        worker.join(30000L);

        SearchOutcome out = result.get();
        if (out != null) {
            out.response.getResults().size();
        } else {
            Log.w("PluginEngine", "=== Plugin Search Timeout === id=" + pluginId);
            // Interrupts only a thread that is still running; the interrupt flag is then what
            // halts the script, while the caller already gets the timeout message.
            if (worker.isAlive()) {
                try { worker.interrupt(); } catch (Throwable e) { /* ignore */ }
            }
        }
        // A null result becomes the 30-second timeout message, whether the worker timed out or
        // ended without storing an outcome.
        return out != null ? out : new SearchOutcome(new SearchResponse(), "插件执行超时（30秒），请检查网络或插件脚本");
    }

    /** Parse a link with the plugin's parse() method. */
    public ParseOutcome parse(String script, String pluginId, String link) {
        try {
            // Same context setup and install order as search, with a fresh scope for each call.
            Context ctx = Context.enter();
            try {
                ctx.setOptimizationLevel(-1);
                ctx.setLanguageVersion(Context.VERSION_ES6);
                RhinoSetup.install(ctx);

                ScriptableObject scope = ctx.initSafeStandardObjects();

                HttpApiBridge httpBridge = new HttpApiBridge(httpClient);
                installHttpApi(scope, httpBridge);
                installWebViewApi(scope);
                injectBuiltins(ctx, scope);

                // Evaluate the plugin script
                ctx.evaluateString(scope, script, pluginId, 1, null);

                // Retrieve the plugin object
                Object pluginObj = scope.get("plugin", scope);
                // A missing plugin global reads as NOT_FOUND, which also fails this instanceof
                // test, so a missing plugin and a non-object plugin share one message.
                NativeObject plugin = pluginObj instanceof NativeObject no ? no : null;
                if (plugin == null) {
                    return new ParseOutcome(new ParseResponse(), "插件格式错误：未找到 plugin 对象");
                }

                // Call plugin.parse(link) — synchronous
                Object parseFnObj = plugin.get("parse", plugin);
                // A missing parse and a parse that is not a function likewise share one message.
                Function parseFn = parseFnObj instanceof Function fn ? fn : null;
                if (parseFn == null) {
                    return new ParseOutcome(new ParseResponse(), "插件格式错误：未找到 parse() 方法");
                }
                // Java array covariance lets the String array serve as the Object[] argument list,
                // so the script receives link as its only argument.
                Object result = parseFn.call(ctx, scope, plugin, new String[]{link});

                ParseResponse resp = parseParseResponse(result);
                return new ParseOutcome(resp, null);
            } finally {
                try { Context.exit(); } catch (Exception e2) { /* ignore */ }
            }
        } catch (Exception e) {
            // Syntax and runtime errors alike get one generic prefix here, with the message cut to
            // 80 characters.
            String msg = e.getMessage();
            return new ParseOutcome(new ParseResponse(), "插件运行出错：" + (msg != null ? StringsKt.take(msg, 80) : "未知错误"));
        }
    }

    /** Parse with a 30-second execution timeout. */
    public static ParseOutcome parseWithTimeout(PluginEngine engine, String script, String pluginId, String link)
            throws InterruptedException {
        AtomicReference<ParseOutcome> result = new AtomicReference<>();
        // Unlike searchWithTimeout, no uncaught-exception handler is set on this worker.
        Thread worker = new Thread(new ParseTask(result, engine, script, pluginId, link, 0));
        worker.setContextClassLoader(PluginEngine.class.getClassLoader());
        worker.setDaemon(true);
        worker.start();
        worker.join(30000L);

        ParseOutcome out = result.get();
        if (out == null && worker.isAlive()) {
            try { worker.interrupt(); } catch (Throwable e) { /* ignore */ }
        }
        // A null result after the wait always yields the timeout message, whatever the cause.
        return out != null ? out : new ParseOutcome(new ParseResponse(), "插件执行超时");
    }

    // ── Internal ──

    /** Builds the {body, finalUrl, status} object handed back to scripts. */
    public static NativeObject createResponseObject(PluginEngine engine, Scriptable scope, String body, String finalUrl, int status) {
        // The parent scope and the Object prototype are set so the object behaves like a
        // script-made object and inherits methods such as hasOwnProperty.
        NativeObject response = new NativeObject();
        response.setParentScope(scope);
        response.setPrototype(ScriptableObject.getObjectPrototype(scope));
        // DONTENUM keeps body, finalUrl and status readable by name but out of for-in loops;
        // status is boxed so the script sees a number.
        response.defineProperty("body", body, ScriptableObject.DONTENUM);
        response.defineProperty("finalUrl", finalUrl, ScriptableObject.DONTENUM);
        response.defineProperty("status", Integer.valueOf(status), ScriptableObject.DONTENUM);
        return response;
    }

    /** Reads args[index] as a JS object and copies its string-keyed properties as strings. */
    public static Map<String, String> readStringMap(PluginEngine engine, Object[] args, int index) {
        // The empty default is immutable, and a fresh map is built only when the argument is a JS
        // object. Example: {ua: 'x', n: 1} becomes a LinkedHashMap of ua to x and n to 1, in the
        // object's key order.
        Map<String, String> map = Collections.emptyMap();
        if (args.length > index) {
            NativeObject obj = args[index] instanceof NativeObject no ? no : null;
            if (obj != null) {
                map = new LinkedHashMap<>();
                for (Object id : obj.getIds()) {
                    // Index-like keys come back from getIds as non-String ids and are skipped, so
                    // only named keys reach the map.
                    String key = id instanceof String str ? str : null;
                    if (key == null) continue;
                    Object value = obj.get(key, obj);
                    // A property whose value is JS null is dropped, so that key is left out of the
                    // map.
                    if (value != null && !value.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                        map.put(key, Context.toString(value));
                    }
                }
            }
        }
        return map;
    }

    /** Reads args[1] as a long, falling back to the given default. */
    public static long readLongArg(PluginEngine engine, Object[] args, long defaultValue) {
        // Always reads the second positional argument. Non-Number values go through JS number
        // conversion, so the string '5000' becomes 5000. A value that converts to NaN, such as
        // 'abc', casts to 0 under Java's narrowing rule rather than to the default.
        long value = defaultValue;
        if (args.length > 1) {
            Object arg = args[1];
            if (arg instanceof Number number) {
                value = number.longValue();
            } else {
                try {
                    value = (long) Context.toNumber(arg);
                } catch (Throwable e) {
                    value = defaultValue;
                }
            }
        }
        return value;
    }

    public final void installHttpApi(ScriptableObject scope, HttpApiBridge bridge) {
        ScriptableObject httpObj = new NativeObject();
        httpObj.setParentScope(scope);
        httpObj.setPrototype(ScriptableObject.getObjectPrototype(scope));

        // The integer passed to each HttpBridgeFunction picks its behaviour: 1 is bound to get, 2
        // to post and 0 to fetch. All three share the one bridge built for this run.
        HttpBridgeFunction getFn = new HttpBridgeFunction(this, bridge, 1);
        HttpBridgeFunction postFn = new HttpBridgeFunction(this, bridge, 2);
        HttpBridgeFunction fetchFn = new HttpBridgeFunction(this, bridge, 0);

        httpObj.defineProperty("get", getFn, ScriptableObject.DONTENUM);
        httpObj.defineProperty("post", postFn, ScriptableObject.DONTENUM);
        httpObj.defineProperty("fetch", fetchFn, ScriptableObject.DONTENUM);

        // Defined as the global http and marked DONTENUM, so it stays out of for-in loops over the
        // scope.
        scope.defineProperty("http", httpObj, ScriptableObject.DONTENUM);
    }

    public final void installWebViewApi(ScriptableObject scope) {
        ScriptableObject wvObj = new NativeObject();
        wvObj.setParentScope(scope);
        wvObj.setPrototype(ScriptableObject.getObjectPrototype(scope));

        // 0 is bound to webview.fetch and 1 to webview.sniff; each function receives this engine,
        // which carries the WebViewEngine field.
        WebViewFunction webviewFetch = new WebViewFunction(this, 0);
        WebViewFunction webviewSniff = new WebViewFunction(this, 1);

        wvObj.defineProperty("fetch", webviewFetch, ScriptableObject.DONTENUM);
        wvObj.defineProperty("sniff", webviewSniff, ScriptableObject.DONTENUM);

        scope.defineProperty("webview", wvObj, ScriptableObject.DONTENUM);
    }

    /**
     * Example: {results: [{title: 'a', magnet: 'm'}, 7], hasMore: 1} yields one SearchResult with
     * title a, magnet m and empty size, date and source. The 7 is skipped because it is not an
     * object, and hasMore reads as true.
     */
    public static SearchResponse parseSearchResponse(Object result) {
        if (result == null || result.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
            return new SearchResponse();
        }
        try {
            NativeObject obj = result instanceof NativeObject no ? no : null;
            if (obj == null) return new SearchResponse();
            NativeArray resultsArr = obj.get("results", obj) instanceof NativeArray na ? na : null;
            // A missing hasMore reads as NOT_FOUND and is treated as false.
            Object hasMoreObj = obj.get("hasMore", obj);
            boolean hasMore = !org.mozilla.javascript.Scriptable.NOT_FOUND.equals(hasMoreObj) && Context.toBoolean(hasMoreObj);
            List<SearchResult> results = new ArrayList<>();
            if (resultsArr != null) {
                // getLength returns a long; the cast keeps the loop index an int.
                int len = (int) resultsArr.getLength();
                for (int i = 0; i < len; i++) {
                    Object item = resultsArr.get(i, resultsArr);
                    NativeObject o = item instanceof NativeObject no2 ? no2 : null;
                    if (o == null) continue;
                    results.add(new SearchResult(
                            getStringProperty(o, "title"),
                            getStringProperty(o, "magnet"),
                            getStringProperty(o, "size"),
                            getStringProperty(o, "date"),
                            getStringProperty(o, "source")
                    ));
                }
            }
            return new SearchResponse(results, hasMore);
        } catch (Exception e) {
            // Any failure while reading drops every partial result and returns an empty response.
            Log.e("PluginEngine", "Parse search response failed", e);
            return new SearchResponse();
        }
    }

    public static ParseResponse parseParseResponse(Object result) {
        if (result == null || result.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
            return new ParseResponse();
        }
        try {
            NativeObject obj = result instanceof NativeObject no ? no : null;
            if (obj == null) return new ParseResponse();
            // An error that is missing, null or blank maps to null, so callers need only test
            // error for null.
            Object errObj = obj.get("error", obj);
            String error = null;
            if (errObj != null && !errObj.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                error = Context.toString(errObj);
                if (StringsKt.isBlank(error)) error = null;
            }
            NativeArray resultsArr = obj.get("results", obj) instanceof NativeArray na ? na : null;
            List<ParseResult> results = new ArrayList<>();
            if (resultsArr != null) {
                int len = (int) resultsArr.getLength();
                for (int i = 0; i < len; i++) {
                    Object item = resultsArr.get(i, resultsArr);
                    NativeObject o = item instanceof NativeObject no2 ? no2 : null;
                    if (o == null) continue;
                    results.add(new ParseResult(
                            getStringProperty(o, "title"),
                            getStringProperty(o, "url"),
                            getStringProperty(o, "size"),
                            getStringProperty(o, "format"),
                            getStringProperty(o, "quality"),
                            getStringProperty(o, "referer"),
                            getStringProperty(o, "userAgent")
                    ));
                }
            }
            return new ParseResponse(results, error);
        } catch (Exception e) {
            // Unlike the search converter, a failure here is reported through the error field with
            // the exception message, not only logged.
            return new ParseResponse(Collections.emptyList(), "解析响应失败：" + e.getMessage());
        }
    }

    /**
     * An absent property and a JS null both give an empty string. Other values use JS string
     * conversion, so 1.5 reads as 1.5 and a property set to undefined reads as the text undefined.
     */
    public static String getStringProperty(NativeObject obj, String prop) {
        Object val = obj.get(prop, obj);
        if (val == null || val.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) return "";
        return Context.toString(val);
    }

    /** Inject utility functions not present in vanilla Rhino. */
    public static void injectBuiltins(Context ctx, ScriptableObject scope) {
        // Each helper is defined only when typeof shows the runtime lacks it, so a native version
        // always takes precedence. A failure while evaluating is logged and ignored, and the
        // plugin still runs without the helpers.
        try {
            String builtins = "if (typeof encodeURIComponent === 'undefined') {\n"
                    + "    function encodeURIComponent(str) {\n"
                    + "        return java.net.URLEncoder.encode(String(str), 'UTF-8')\n"
                    + "            .replace('+', '%20')\n"
                    + "            .replace('%21', '!')\n"
                    + "            .replace('%27', \"'\")\n"
                    + "            .replace('%28', '(')\n"
                    + "            .replace('%29', ')')\n"
                    + "            .replace('%7E', '~');\n"
                    + "    }\n"
                    + "}\n"
                    + "if (typeof decodeURIComponent === 'undefined') {\n"
                    + "    function decodeURIComponent(str) {\n"
                    + "        return java.net.URLDecoder.decode(String(str), 'UTF-8');\n"
                    + "    }\n"
                    + "}\n"
                    + "if (typeof JSON === 'undefined' || typeof JSON.parse === 'undefined') {\n"
                    + "    var JSON = {\n"
                    + "        parse: function(str) {\n"
                    + "            // Rhino ES6 always ships a real JSON.parse, so we should\n"
                    + "            // never reach this branch. If we somehow do, refuse to\n"
                    + "            // eval() attacker-controlled strings \u2014 just fail loudly\n"
                    + "            // so the plugin author switches to a proper JSON input.\n"
                    + "            throw new Error('JSON.parse unavailable in this runtime');\n"
                    + "        },\n"
                    + "        stringify: function(obj) {\n"
                    + "            if (obj === null) return 'null';\n"
                    + "            if (typeof obj === 'string') return '\"' + obj + '\"';\n"
                    + "            if (typeof obj === 'number' || typeof obj === 'boolean') return String(obj);\n"
                    + "            if (Array.isArray(obj)) return '[' + obj.map(function(v) { return JSON.stringify(v); }).join(',') + ']';\n"
                    + "            if (typeof obj === 'object') {\n"
                    + "                var pairs = [];\n"
                    + "                for (var k in obj) {\n"
                    + "                    if (obj.hasOwnProperty(k)) pairs.push('\"' + k + '\":' + JSON.stringify(obj[k]));\n"
                    + "                }\n"
                    + "                return '{' + pairs.join(',') + '}';\n"
                    + "            }\n"
                    + "            return String(obj);\n"
                    + "        }\n"
                    + "    };\n"
                    + "}";
            // Evaluated into the plugin's own scope, so any helper defined here becomes a global
            // the script can call; the source name builtins labels it in stack traces.
            ctx.evaluateString(scope, builtins, "builtins", 1, null);
        } catch (Exception e) {
            Log.w("PluginEngine", "Failed to inject builtins", e);
        }
    }

    // ── Tool plugin ──────────────────────────────────────────────────────────

    /**
     * Run a tool-type plugin: eval the script and invoke its run(input)/execute(input) method synchronously.
     * Returns a ToolOutcome with parsed result.
     */
    public static ToolOutcome runTool(PluginEngine engine, String script, String pluginId, String input) {
        // Here Context.enter sits outside the try, so the finally's exit pairs with it on every
        // early return. Every failure after entering becomes a ToolOutcome with ok false.
        Context ctx = Context.enter();
        try {
            ctx.setOptimizationLevel(-1);
            ctx.setLanguageVersion(Context.VERSION_ES6);
            RhinoSetup.install(ctx);

            ScriptableObject scope = ctx.initSafeStandardObjects();

            HttpApiBridge httpBridge = new HttpApiBridge(engine.httpClient);
            engine.installHttpApi(scope, httpBridge);
            engine.installWebViewApi(scope);
            injectBuiltins(ctx, scope);

            ctx.evaluateString(scope, script, pluginId, 1, null);

            Object pluginObj = scope.get("plugin", scope);
            NativeObject plugin = pluginObj instanceof NativeObject no ? no : null;
            if (plugin == null) {
                return new ToolOutcome(false, "", "", "插件格式错误：未找到 plugin 对象");
            }

            // Try run() first, then execute()
            Object runFn = plugin.get("run", plugin);
            if (runFn == null || runFn.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                runFn = plugin.get("execute", plugin);
            }
            Function fn = runFn instanceof Function fe ? fe : null;
            if (fn == null) {
                return new ToolOutcome(false, "", "", "工具插件需实现 run(input) 或 execute(input)");
            }

            Object result = fn.call(ctx, scope, plugin, new String[]{input});

            // Null here means the script returned JS null, which counts as success with nothing to
            // show. A function with no return value yields Rhino's Undefined instead and is
            // handled by the final string branch.
            if (result == null || result.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                return new ToolOutcome(true, "", "", null);
            }

            if (result instanceof NativeObject obj) {
                Object okObj = obj.get("ok", obj);
                // A missing ok reads as false, while any other value goes through JS truthiness,
                // so 1 or a non-empty string count as true.
                boolean ok = !org.mozilla.javascript.Scriptable.NOT_FOUND.equals(okObj) && Context.toBoolean(okObj);
                Object errObj = obj.get("error", obj);
                String error = null;
                if (errObj != null && !errObj.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                    error = Context.toString(errObj);
                    if (StringsKt.isBlank(error)) error = null;
                }
                String message = getStringProperty(obj, "message");

                String data = "";
                Object dataObj = obj.get("data", obj);
                if (dataObj != null && !dataObj.equals(org.mozilla.javascript.Scriptable.NOT_FOUND)) {
                    // Objects and arrays are serialised with Rhino's JSON.stringify, falling back
                    // to plain string conversion if that throws; numbers and strings are converted
                    // directly.
                    if (dataObj instanceof NativeObject || dataObj instanceof NativeArray) {
                        try {
                            Object serialized = NativeJSON.stringify(ctx, scope, dataObj, null, null);
                            data = Context.toString(serialized);
                        } catch (Exception e) {
                            data = Context.toString(dataObj);
                        }
                    } else {
                        data = Context.toString(dataObj);
                    }
                }

                boolean finalOk;
                // error overrides everything, then an explicit ok, then any non-blank message or
                // data. Examples: {ok: true, error: 'x'} fails; {message: 'done'} with no ok
                // succeeds; {ok: false} with nothing else fails.
                if (error != null) finalOk = false;
                else if (ok) finalOk = true;
                else if (!StringsKt.isBlank(message)) finalOk = true;
                else if (!StringsKt.isBlank(data)) finalOk = true;
                else finalOk = false;
                return new ToolOutcome(finalOk, message, data, error);
            }

            // Strings, numbers and arrays land here, since a JS array is a NativeArray rather than
            // a NativeObject. The value's string form becomes the message of a successful outcome.
            String str = Context.toString(result);
            return new ToolOutcome(true, str, "", null);
        } catch (Exception e) {
            String msg = e.getMessage();
            return new ToolOutcome(false, "", "", "插件运行出错：" + (msg != null ? StringsKt.take(msg, 80) : null));
        } finally {
            try { Context.exit(); } catch (Exception e2) { /* ignore */ }
        }
    }
}
