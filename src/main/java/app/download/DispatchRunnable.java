/*
 * Runnable that performs one of thirty branches picked by kind, casting target and argument to the
 * types that branch expects. An object of the wrong type for its kind fails with
 * ClassCastException when run, not at construction. Most branches forward the pair to media3
 * helpers. A few carry logic inline: toggling a flag holder, registering a back observer,
 * scheduling a delayed profile task, and running a command that then advances an executor.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
   /**
    * Picks the branch in run; any value outside 0 to 28, negatives included, takes the default
    * branch.
    */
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
   // In the forwarding branches, target is cast to the receiving type and passed first, and
   // argument is passed second.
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
   // Wraps the dispatcher and host in an observer and registers it with the host's callbacks.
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
   MutableHolder holder = (MutableHolder)obj_;
   // Flips the held boolean, and increments the counter in argument only when the flip leaves it
   // true. Two runs starting from false therefore increment the counter once.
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
   // Builds the reader from the string target and reference argument, then runs it synchronously
   // on the current thread.
   new PluginMetaReader((String)obj_, (AtomicReference)obj).run();
      break;
      }
      case 22:
   androidx.media3.exoplayer.source.preload.PreloadMediaSource.f((androidx.media3.exoplayer.source.preload.PreloadMediaSource)obj_,(androidx.media3.common.Timeline)obj);
      break;
      case 23: {
   androidx.profileinstaller.ProfileInstallerInitializer initializer = (androidx.profileinstaller.ProfileInstallerInitializer)obj_;
   initializer.getClass();
   // Posts to a handler on the main looper rather than the calling thread.
   Handler handler = HandlerFactory.create(Looper.getMainLooper());
   Random random = new Random();
   // nextInt(1000) gives 0 to 999, so the delay is 5000 to 5999 ms; for example, a jitter of 250
   // posts after 5250 ms.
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
   // Throws NullPointerException for a null executor before the command runs.
   executor.getClass();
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
