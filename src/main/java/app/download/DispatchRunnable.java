package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one fixed action chosen by kind, with target and argument cast to that case's types. A
 * wrong type throws ClassCastException, and any kind above 28 takes the default branch.
 */
public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public DispatchRunnable(Object target, int kind, Object argument) { 
      super(); 
      this.kind = kind; 
      this.target = target; 
      this.argument = argument; 
   }

   public final void run() {
      Object obj = this.argument;
      Object obj_ = this.target;
      switch(this.kind) {
      case 0:
   androidx.media3.exoplayer.source.ads.AdsMediaSource.c((androidx.media3.exoplayer.source.ads.AdsMediaSource)obj_,(androidx.media3.common.Timeline)obj);
      break;
      case 1:
   ((EventHandler)obj_).onEvent((Event)obj);
      break;
      case 2:
   ResultHelper.deliver((ResultCallback)obj_,(android.util.LongSparseArray)obj);
      break;
      case 3: {
   androidx.media3.common.util.ConditionVariable condition = (androidx.media3.common.util.ConditionVariable)obj;
   androidx.media3.common.audio.AudioManagerCompat.a((android.content.Context)obj_,condition);
      break;
      }
      case 4:
   androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.e((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher)obj_,(androidx.media3.exoplayer.CodecParameters)obj);
      break;
      case 5:
   androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.n((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher)obj_,(java.lang.String)obj);
      break;
      case 6:
   androidx.media3.common.util.BackgroundThreadStateHandler.a((androidx.media3.common.util.BackgroundThreadStateHandler)obj_,(StateUpdate)obj);
      break;
      case 7: {
   BackHost host = (BackHost)obj_;
   BackDispatcher dispatcher = (BackDispatcher)obj;
   int i = BackHost.nextId;
   BackInvokeObserver observer = new BackInvokeObserver(dispatcher, host);
   host.callbacks.register(observer);
      break;
      }
      case 8:
   androidx.media3.exoplayer.offline.DownloadHelper.b((androidx.media3.exoplayer.offline.DownloadHelper)obj_,(java.io.IOException)obj);
      break;
      case 9:
   androidx.media3.exoplayer.offline.DownloadHelper.e((androidx.media3.exoplayer.offline.DownloadHelper)obj_,(androidx.media3.exoplayer.offline.DownloadHelper.Callback)obj);
      break;
      case 10:
   androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.a((androidx.media3.exoplayer.mediacodec.MediaCodecRenderer)obj_,(androidx.media3.exoplayer.FormatHolder)obj);
      break;
      case 11:
   androidx.media3.exoplayer.analytics.MediaMetricsListener.d((androidx.media3.exoplayer.analytics.MediaMetricsListener)obj_,(android.media.metrics.TrackChangeEvent)obj);
      break;
      case 12:
   androidx.media3.exoplayer.analytics.MediaMetricsListener.c((androidx.media3.exoplayer.analytics.MediaMetricsListener)obj_,(android.media.metrics.NetworkEvent)obj);
      break;
      case 13:
   androidx.media3.exoplayer.analytics.MediaMetricsListener.a((androidx.media3.exoplayer.analytics.MediaMetricsListener)obj_,(android.media.metrics.PlaybackErrorEvent)obj);
      break;
      case 14:
   androidx.media3.exoplayer.analytics.MediaMetricsListener.b((androidx.media3.exoplayer.analytics.MediaMetricsListener)obj_,(android.media.metrics.PlaybackMetrics)obj);
      break;
      case 15:
   androidx.media3.exoplayer.analytics.MediaMetricsListener.e((androidx.media3.exoplayer.analytics.MediaMetricsListener)obj_,(android.media.metrics.PlaybackStateEvent)obj);
      break;
      case 16:
   androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.a((androidx.media3.common.util.Consumer)obj_,(androidx.media3.exoplayer.source.MediaSourceEventListener)obj);
      break;
      case 17:
   androidx.media3.common.util.NetworkTypeObserver.a((androidx.media3.common.util.NetworkTypeObserver)obj_,(android.content.Context)obj);
      break;
      case 18: {
   SettableResultFuture future = (SettableResultFuture)obj;
   androidx.media3.exoplayer.drm.OfflineLicenseHelper.b((androidx.media3.exoplayer.drm.OfflineLicenseHelper)obj_,future);
      break;
      }
      case 19: {
   // Flips the boolean. The counter goes up only when the flip makes the value true, so it counts
   // off-to-on changes.
   MutableHolder holder = (MutableHolder)obj_;
   holder.setValue(!(Boolean)holder.getValue());
   if ((Boolean)holder.getValue()) {
    IntHolder state = (IntHolder)obj;
    state.setValue(state.getValue() + 1);
   }
      break;
      }
      case 20:
   androidx.media3.ui.PlayerView.a((androidx.media3.ui.PlayerView)obj_,(android.graphics.Bitmap)obj);
      break;
      case 21: {
   // Evaluates the plugin script in a new Rhino context. If the script leaves a global object
   // named plugin, its metadata is stored in opt. Otherwise, and on any error, opt is left
   // unchanged.
   String script = (String)obj_;
   AtomicReference opt = (AtomicReference)obj;
   try {
    // Rhino loads classes through the thread's context class loader, so that loader is set before
    // entering.
    Thread.currentThread().setContextClassLoader(Metadata.class.getClassLoader());
    org.mozilla.javascript.Context rctx = org.mozilla.javascript.Context.enter();
    try {
     // Level -1 runs the script interpreted, because Android cannot load the JVM bytecode Rhino
     // would otherwise generate.
     rctx.setOptimizationLevel(-1);
     rctx.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
     Builtins.configure(rctx);
     org.mozilla.javascript.ScriptableObject scope = rctx.initSafeStandardObjects();
     // A failure while installing the fallback helpers is ignored.
     try {
      // Defines encodeURIComponent, decodeURIComponent and a stub http only where they are
      // missing, so scripts that use them still evaluate. The stub's get and post return empty
      // strings.
      rctx.evaluateString(scope, "if (typeof encodeURIComponent === 'undefined') {\n    function encodeURIComponent(s) { return java.net.URLEncoder.encode(String(s), 'UTF-8'); }\n}\nif (typeof decodeURIComponent === 'undefined') {\n    function decodeURIComponent(s) { return java.net.URLDecoder.decode(String(s), 'UTF-8'); }\n}\nif (typeof http === 'undefined') {\n    var http = { get: function() { return \"\"; }, post: function() { return \"\"; } };\n}", "meta-builtins", 1, null);
     } catch (Throwable t) {
      ResultUtils.createFailure(t);
     }
     rctx.evaluateString(scope, script, "metadata", 1, null);
     Object pluginObj = scope.get("plugin", scope);
     // An absent plugin value, or one that is not a NativeObject, goes to the warning branch.
     org.mozilla.javascript.NativeObject o = (pluginObj instanceof org.mozilla.javascript.NativeObject) ? (org.mozilla.javascript.NativeObject)pluginObj : null;
     if (o != null) {
         String id = Metadata.stringProperty(o, "id");
         String name = Metadata.stringProperty(o, "name");
         String rawType = Metadata.stringProperty(o, "type");
         // A null or blank type defaults to "search".
         String type = StringUtils.isNullOrBlank(rawType) ? "search" : rawType;
         String version = Metadata.stringProperty(o, "version");
         String desc = Metadata.stringProperty(o, "description");
         String author = Metadata.stringProperty(o, "author");
         String icon = Metadata.stringProperty(o, "icon");
         String pattern = Metadata.stringProperty(o, "urlPattern");
         String hint = Metadata.stringProperty(o, "inputHint");
         String ph = Metadata.stringProperty(o, "inputPlaceholder");
         opt.set(new ScriptOutcome(id, name, type, version, desc, author, icon, pattern, hint, ph));
     } else {
         // Logs at most the first 80 characters, with newlines turned into spaces so the entry
         // stays on one line.
         String head = StringUtils.prefix(80, script).replace('\n', ' ');
         Log.w("PluginMetadataReader", "plugin object missing after eval; script starts: " + head);
     }
    } finally {
     // exit always pairs with enter. An exception from exit is swallowed so it cannot replace the
     // result or the original error.
     try { org.mozilla.javascript.Context.exit(); } catch (Exception e) {}
    }
   } catch (org.mozilla.javascript.EcmaError jsex) {
    String msg = jsex.getMessage();
    String head = StringUtils.prefix(60, script).replace('\n', ' ');
    Log.w("PluginMetadataReader", "JS runtime error evaluating plugin: " + msg + " (script starts: " + head + ")");
   } catch (org.mozilla.javascript.EvaluatorException jsex) {
    int line = jsex.lineNumber();
    int col = jsex.columnNumber();
    String msg = jsex.getMessage();
    Log.w("PluginMetadataReader", "JS syntax error evaluating plugin at line " + line + " col " + col + ": " + msg
          + " (line text: " + (jsex.lineSource() != null ? StringUtils.prefix(120, jsex.lineSource()) : "null") + ")");
   } catch (Throwable t) {
    Log.w("PluginMetadataReader", "read metadata failed", t);
   }
      break;
      }
      case 22:
   androidx.media3.exoplayer.source.preload.PreloadMediaSource.f((androidx.media3.exoplayer.source.preload.PreloadMediaSource)obj_,(androidx.media3.common.Timeline)obj);
      break;
      case 23: {
   androidx.profileinstaller.ProfileInstallerInitializer initializer = (androidx.profileinstaller.ProfileInstallerInitializer)obj_;
   initializer.getClass();
   // Posts the work on the main looper after 5000 ms plus a random 0–999 ms. For example, a jitter
   // of 250 gives a 5250 ms delay.
   Handler handler = HandlerFactory.create(Looper.getMainLooper());
   Random random = new Random();
   // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999.
   int jitter = random.nextInt(Math.max(1000, 1));
   Context context = (Context)obj;
   ContextRunnable contextRunnable = new ContextRunnable(context, 0);
   handler.postDelayed(contextRunnable, jitter + 5000);
      break;
      }
      case 24:
   androidx.media3.common.SimpleBasePlayer.d((androidx.media3.common.SimpleBasePlayer)obj_,(ResultFuture)obj);
      break;
      case 25:
   androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b((androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView)obj_,(android.graphics.SurfaceTexture)obj);
      break;
      case 26: {
   Runnable command = (Runnable)obj_;
   OrderedExecutor executor = (OrderedExecutor)obj;
   executor.getClass();
   // runNext is in finally, so the executor moves on to its next task even when command throws.
   try {
    command.run();
   } finally {
    executor.runNext();
   }
      break;
      }
      case 27:
   androidx.media3.common.util.Util.b((SettableResultFuture)obj_,(ResultFuture)obj);
      break;
      case 28:
   androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.i((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher)obj_,(java.lang.String)obj);
      break;
      default:
   androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.f((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher)obj_,(androidx.media3.common.VideoSize)obj);
      }
   }
}
