package app.download;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;

/**
 * Hardens each Rhino context a plugin runs in: scripts see no Java class, and every 10 000
 * instructions the context checks its thread's interrupt flag, so a script whose thread was
 * interrupted after its timeout stops instead of running on.
 */
public final class RhinoSetup {
    private static final int CHECK_EVERY = 10_000;

    private RhinoSetup() {}

    /** Installs the checking factory as Rhino's global one; it then creates every context. */
    public static synchronized void init() {
        if (!ContextFactory.hasExplicitGlobal()) {
            ContextFactory.initGlobal(new ContextFactory() {
                @Override
                protected void observeInstructionCount(Context cx, int instructionCount) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new Error("plugin script interrupted after its timeout");
                    }
                }
            });
        }
    }

    public static void install(Context ctx) {
        // A context's shutter can be set once; a re-entered context keeps the one it has.
        try { ctx.setClassShutter(className -> false); } catch (SecurityException e) { /* already set */ }
        ctx.setInstructionObserverThreshold(CHECK_EVERY);
    }
}
