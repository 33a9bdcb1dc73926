/*
 * Evaluates a plugin script in a fresh Rhino context and, when the script leaves a global plugin
 * object, stores its metadata fields as a ScriptOutcome in the shared AtomicReference for the
 * caller to read after run returns. run sets the reference only on that success path; each failure
 * is logged and leaves it as it was. Setup runs in order: interpreted mode, ES6, helper fallbacks,
 * then the script itself, and the entered context is exited in a finally block.
 */
package app.download;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Reads a plugin script's metadata (the global plugin object's id, name, type, version…) into a
 * ScriptOutcome. PluginEngine.evaluateScript runs it on a daemon thread; DispatchRunnable kind 21
 * runs the same body.
 */
public final class PluginMetaReader implements Runnable {
   public final String script;
   public final AtomicReference opt;

   public PluginMetaReader(String script, AtomicReference opt) {
      this.script = script;
      this.opt = opt;
   }

   public final void run() {
   String script = this.script;
   AtomicReference opt = this.opt;
   try {
    // Classes the script reaches are then loaded through the loader that loaded PluginEngine.
    Thread.currentThread().setContextClassLoader(PluginEngine.class.getClassLoader());
    org.mozilla.javascript.Context rctx = org.mozilla.javascript.Context.enter();
    try {
     // Level -1 runs scripts in Rhino's interpreter instead of compiling them to JVM bytecode,
     // which Android's runtime cannot load.
     rctx.setOptimizationLevel(-1);
     rctx.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
     RhinoSetup.install(rctx);
     org.mozilla.javascript.ScriptableObject scope = rctx.initSafeStandardObjects();
     // A failure while installing the fallback helpers is ignored.
     try {
      // Defines the URI helpers only when the scope lacks them, plus a stub http object, so a
      // script touching these at top level still evaluates.
      rctx.evaluateString(scope, "if (typeof encodeURIComponent === 'undefined') {\n    function encodeURIComponent(s) { return java.net.URLEncoder.encode(String(s), 'UTF-8'); }\n}\nif (typeof decodeURIComponent === 'undefined') {\n    function decodeURIComponent(s) { return java.net.URLDecoder.decode(String(s), 'UTF-8'); }\n}\nif (typeof http === 'undefined') {\n    var http = { get: function() { return \"\"; }, post: function() { return \"\"; } };\n}", "meta-builtins", 1, null);
     } catch (Throwable t) {
      ResultKt.createFailure(t);
     }
     // Source lines count from 1, so error positions logged below are relative to the script's
     // start.
     rctx.evaluateString(scope, script, "metadata", 1, null);
     // An absent global comes back as Rhino's NOT_FOUND marker, which fails the NativeObject check
     // and takes the else branch.
     Object pluginObj = scope.get("plugin", scope);
     org.mozilla.javascript.NativeObject o = (pluginObj instanceof org.mozilla.javascript.NativeObject) ? (org.mozilla.javascript.NativeObject)pluginObj : null;
     if (o != null) {
         String id = PluginEngine.getStringProperty(o, "id");
         String name = PluginEngine.getStringProperty(o, "name");
         String rawType = PluginEngine.getStringProperty(o, "type");
         // A null or blank type becomes "search"; the other fields are passed on as read.
         String type = rawType == null || StringsKt.isBlank(rawType) ? "search" : rawType;
         String version = PluginEngine.getStringProperty(o, "version");
         String desc = PluginEngine.getStringProperty(o, "description");
         String author = PluginEngine.getStringProperty(o, "author");
         String icon = PluginEngine.getStringProperty(o, "icon");
         String pattern = PluginEngine.getStringProperty(o, "urlPattern");
         String hint = PluginEngine.getStringProperty(o, "inputHint");
         String ph = PluginEngine.getStringProperty(o, "inputPlaceholder");
         opt.set(new ScriptOutcome(id, name, type, version, desc, author, icon, pattern, hint, ph));
     } else {
         // Newlines are flattened so the script's first 80 characters stay on one log line.
         String head = StringsKt.take(script, 80).replace('\n', ' ');
         Log.w("PluginMetadataReader", "plugin object missing after eval; script starts: " + head);
     }
    } finally {
     try { org.mozilla.javascript.Context.exit(); } catch (Exception e) {}
    }
   } catch (org.mozilla.javascript.EcmaError jsex) {
    String msg = jsex.getMessage();
    String head = StringsKt.take(script, 60).replace('\n', ' ');
    Log.w("PluginMetadataReader", "JS runtime error evaluating plugin: " + msg + " (script starts: " + head + ")");
   } catch (org.mozilla.javascript.EvaluatorException jsex) {
    int line = jsex.lineNumber();
    int col = jsex.columnNumber();
    String msg = jsex.getMessage();
    Log.w("PluginMetadataReader", "JS syntax error evaluating plugin at line " + line + " col " + col + ": " + msg
          + " (line text: " + (jsex.lineSource() != null ? StringsKt.take(jsex.lineSource(), 120) : "null") + ")");
   } catch (Throwable t) {
    // Anything else, Java exceptions included, is logged with its stack trace.
    Log.w("PluginMetadataReader", "read metadata failed", t);
   }
   }
}
