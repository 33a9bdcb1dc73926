/*
 * Runs one-time startup work from MainActivity, but only when the consent state holds TRUE. On
 * Android 11 and later it first opens the all-files-access settings screen if that access is
 * missing. It then sets up the Umeng SDK through reflection, guarded by a static flag. Finally it
 * bootstraps the JiquApp download engine under a lock. Each step catches its own failures, so a
 * failing step does not stop the later ones.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.quavotec.JiquApp;
import com.quavotec.MainActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.debug.UMLog;

import java.lang.reflect.Method;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class AppStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final MutableState consent;

    public AppStartupCoroutine(MainActivity mainActivity, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.consent = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppStartupCoroutine appStartupCoroutine = (AppStartupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        appStartupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppStartupCoroutine(this.activity, this.consent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context applicationContext;
        ResultKt.throwOnFailure(obj);
        // A null or FALSE consent skips every step, and the coroutine returns Unit with no side
        // effects.
        if (Intrinsics.areEqual((Boolean) this.consent.getValue(), Boolean.TRUE)) {
            Context context = this.activity;
            context.getClass();
            // API 30 is where Environment.isExternalStorageManager exists. The check stops the
            // settings screen from opening again once access is granted.
            if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                try {
                    // The per-package screen is tried first. If starting it throws, for example
                    // because no activity handles it, the generic all-files-access screen is
                    // tried, and a second failure is ignored.
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception unused) {
                    try {
                        context.startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
                    } catch (Exception unused2) {
                    }
                }
            }
            Context applicationContext2 = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
            // The static flag is set only after init succeeds. A failed attempt therefore leaves
            // it false, and a later run tries again.
            if (!MathUtil.umengInitialized) {
                String appKey = StringsKt.trim((CharSequence) "UMENG_APPKEY_PLACEHOLDER").toString();
                String channel = StringsKt.trim((CharSequence) "自用").toString();
                // An empty channel after trimming falls back to "default".
                if (channel.length() == 0) {
                    channel = "default";
                }
                // A blank key, or the literal "YOUR_UMENG_APPKEY", yields null, and the SDK is not
                // set up at all.
                Pair indexedPair = (StringsKt.isBlank(appKey) || appKey.equals("YOUR_UMENG_APPKEY")) ? null : new Pair(appKey, channel);
                if (indexedPair != null) {
                    String str = (String) indexedPair.getFirst();
                    String str2 = (String) indexedPair.getSecond();
                    try {
                        UMLog umDebugLog = UMConfigure.umDebugLog;
                        try {
                            // Each optional call is made by reflection and wrapped in its own
                            // catch. A missing method or a throw there is wrapped by
                            // createFailure, the result is dropped, and init still runs.
                            UMConfigure.class.getMethod("submitPolicyGrantResult", Context.class, Boolean.TYPE).invoke(null, applicationContext2, Boolean.TRUE);
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                        // Both the device type constant and init are looked up by reflection. A
                        // failure in either lands in the outer catch, which logs a warning and
                        // leaves the flag false.
                        int deviceType = UMConfigure.class.getField("DEVICE_TYPE_PHONE").getInt(null);
                        Method initMethod = UMConfigure.class.getMethod("init", Context.class, String.class, String.class, Integer.TYPE, String.class);
                        initMethod.invoke(null, applicationContext2, str, str2, Integer.valueOf(deviceType), null);
                        try {
                            UMConfigure.class.getMethod("setLogEnabled", Boolean.TYPE).invoke(null, Boolean.FALSE);
                        } catch (Throwable th2) {
                            ResultKt.createFailure(th2);
                        }
                        MathUtil.umengInitialized = true;
                    } catch (Throwable th3) {
                        Log.w("UmengManager", "umeng init failed: " + th3.getClass().getSimpleName() + ": " + th3.getMessage());
                    }
                }
            }
            applicationContext = this.activity.getApplicationContext();
            // Any other application class skips the engine bootstrap.
            JiquApp jiquApp = applicationContext instanceof JiquApp ? (JiquApp) applicationContext : null;
            // Double-checked under the app's monitor. The flag is set before the work, so
            // concurrent callers skip it, and a failed bootstrap is not retried.
            if (jiquApp != null && !jiquApp.isInitialized) {
                synchronized (jiquApp) {
                    if (!jiquApp.isInitialized) {
                        jiquApp.isInitialized = true;
                        try {
                            jiquApp.initThunderSdk();
                            TorrentEngine torrentEngine = jiquApp.torrentEngine;
                            if (torrentEngine == null) {
                                // This throws UninitializedPropertyAccessException, a
                                // RuntimeException, so the catch below logs it like any other
                                // bootstrap failure.
                                Intrinsics.throwUninitializedPropertyAccessException("torrentEngine");
                                throw null;
                            }
                            torrentEngine.warmUp();
                        } catch (Exception e) {
                            Log.e("JiquApp", "bootstrap download engine failed", e);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
