package app.download;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function0;

/** Initializers of lazily built shared values. */
public final class Initializers {
    /**
     * The main thread's Handler that StateDefaults holds (DrawableCallbackAdapter posts and removes
     * a drawable's scheduled frames on it).
     */
    public static final Function0<Handler> STATE_DEFAULT = () -> new Handler(Looper.getMainLooper());

    private Initializers() {
    }
}
