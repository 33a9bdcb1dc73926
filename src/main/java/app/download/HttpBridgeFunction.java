/*
 * Gives JavaScript run by Rhino HTTP fetch, get and post through HttpApiBridge. Each call checks
 * the URL against the allowlist, builds a request with headers supplied by the script, and runs it
 * synchronously on the bridge's OkHttp client. In every path fetch returns a response object built
 * by PluginEngine, holding body, final URL and status code, while get and post return only the
 * body text. Missing arguments, blocked URLs and exceptions thrown while sending reach the script
 * only as empty strings or a code of -1, and the last two are also logged.
 */
package app.download;

import android.util.Log;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;

public final class HttpBridgeFunction extends BaseFunction {
    public final int mode;
    public final PluginEngine bridge;
    public final HttpApiBridge requestFactory;

    public HttpBridgeFunction(PluginEngine pluginEngine, HttpApiBridge httpApiBridge, int i) {
        this.mode = i;
        this.bridge = pluginEngine;
        this.requestFactory = httpApiBridge;
    }

    // mode 0: fetch, mode 1: get, any other mode: post
    @Override
    public final Object call(Context context, Scriptable sc, Scriptable thisObj, Object[] args) {
        HttpApiBridge httpApiBridge = this.requestFactory;
        PluginEngine pluginEngine = this.bridge;
        int i = this.mode;
        // Each check throws at once if its argument is null, before any network work starts.
        Intrinsics.checkNotNullParameter(context, "cx2");
        Intrinsics.checkNotNullParameter(sc, "sc");
        Intrinsics.checkNotNullParameter(thisObj, "thisObj");
        Intrinsics.checkNotNullParameter(args, "args");
        switch (i) {
            case 0: {
                NativeObject object;
                // With no URL argument, fetch still returns a response object (empty body, empty
                // URL, code -1) rather than undefined.
                if (args.length == 0) {
                    object = PluginEngine.createResponseObject(pluginEngine, sc, "", "", -1);
                } else {
                    String url = Context.toString(args[0]);
                    // PluginEngine reads the optional headers from argument index 1 into a string
                    // map.
                    Map<String, String> headers = PluginEngine.readStringMap(pluginEngine, args, 1);
                    Intrinsics.checkNotNull(url);
                    FetchResult result;
                    // The allowlist is checked before any request is built, so a blocked URL never
                    // reaches the network, and the script sees its own URL with code -1.
                    if (!HttpApiBridge.isAllowed(url)) {
                        Log.w("PluginEngine", "HttpBridge.fetch blocked by allowlist: ".concat(url));
                        result = new FetchResult("", url, -1);
                    } else {
                        try {
                            Request build = HttpApiBridge.newRequestBuilder(url, headers).build();
                            // execute() blocks the calling thread until the response arrives or
                            // fails.
                            Response execute = httpApiBridge.client.newCall(build).execute();
                            try {
                                ResponseBody responseBody = execute.body();
                                String str = responseBody != null ? responseBody.string() : "";
                                // Read from the response's request, so after redirects the client
                                // followed this is the last URL, not the one first requested.
                                String finalUrl = execute.request().url().toString();
                                result = new FetchResult(str, finalUrl, execute.code());
                            } catch (Throwable th) {
                                // closeFinally closes the response, adding any close failure as
                                // suppressed, and then rethrows, so the response is released on
                                // every path.
                                CloseableKt.closeFinally(execute, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(execute, null);
                        } catch (Exception e) {
                            Log.e("PluginEngine", "HttpBridge.fetch failed: ".concat(url), e);
                            result = new FetchResult("", url, -1);
                        }
                    }
                    object = PluginEngine.createResponseObject(pluginEngine, sc, result.body, result.url, result.code);
                }
                return object;
            }
            case 1:
                // Every path that does not return the body falls through to the empty string at
                // the end: no arguments, a blocked URL, or a thrown exception.
                if (args.length != 0) {
                    String url = Context.toString(args[0]);
                    Map<String, String> headers = PluginEngine.readStringMap(pluginEngine, args, 1);
                    Intrinsics.checkNotNull(url);
                    if (!HttpApiBridge.isAllowed(url)) {
                        Log.w("PluginEngine", "HttpBridge.get blocked by allowlist: ".concat(url));
                    } else {
                        try {
                            Request build = HttpApiBridge.newRequestBuilder(url, headers).build();
                            build.headers().get("User-Agent");
                            Objects.toString(headers.keySet());
                            Response execute = httpApiBridge.client.newCall(build).execute();
                            String str;
                            try {
                                // A non-2xx status is only logged; its body is still returned to
                                // the script.
                                if (!execute.isSuccessful()) {
                                    Log.w("PluginEngine", "HttpBridge.get " + execute.code() + " for " + url);
                                }
                                ResponseBody responseBody = execute.body();
                                str = responseBody != null ? responseBody.string() : "";
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(execute, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(execute, null);
                            return str;
                        } catch (Exception e) {
                            Log.e("PluginEngine", "HttpBridge.get failed: ".concat(url), e);
                        }
                    }
                }
                return "";
            default:
                // Post arguments are laid out as 0 URL, 1 body, 2 content type, 3 headers. Missing
                // ones default to an empty body and a form-encoded content type.
                if (args.length == 0) {
                    return "";
                }
                String url2 = Context.toString(args[0]);
                String postBody = args.length > 1 ? Context.toString(args[1]) : "";
                String contentType = args.length > 2 ? Context.toString(args[2]) : "application/x-www-form-urlencoded";
                Map<String, String> headers2 = PluginEngine.readStringMap(pluginEngine, args, 3);
                Intrinsics.checkNotNull(url2);
                Intrinsics.checkNotNull(postBody);
                Intrinsics.checkNotNull(contentType);
                // A blocked post returns "" just as a failed one does, so the script cannot tell
                // the two apart.
                if (!HttpApiBridge.isAllowed(url2)) {
                    Log.w("PluginEngine", "HttpBridge.post blocked by allowlist: ".concat(url2));
                    return "";
                }
                try {
                    Object pattern = MediaType.Companion;
                    // MediaType.parse returns null for a content type it cannot parse, and the
                    // body is then sent without a content type.
                    RequestBody body = RequestBody.create(postBody, MediaType.parse(contentType));
                    Request.Builder post = HttpApiBridge.newRequestBuilder(url2, headers2);
                    // The builder already carries the script's headers; this only sets the method
                    // to POST with the body.
                    post.method("POST", body);
                    Request build2 = post.build();
                    Response execute2 = httpApiBridge.client.newCall(build2).execute();
                    String string;
                    try {
                        if (!execute2.isSuccessful()) {
                            Log.w("PluginEngine", "HttpBridge.post " + execute2.code() + " for " + url2);
                        }
                        ResponseBody responseBody2 = execute2.body();
                        string = responseBody2 != null ? responseBody2.string() : "";
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(execute2, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(execute2, null);
                    return string;
                } catch (Exception e2) {
                    Log.e("PluginEngine", "HttpBridge.post failed: ".concat(url2), e2);
                    return "";
                }
        }
    }
}
