/*
 * A Runnable that runs a plugin parse and puts its outcome into a shared AtomicReference, so any
 * holder of that reference can read it once run has returned.
 */
package app.download;

import java.util.concurrent.atomic.AtomicReference;

/** The worker of PluginEngine.parseWithTimeout (kind 0): runs the parse and stores its outcome. */
public final class ParseTask implements Runnable {
    public final AtomicReference<ParseOutcome> result;
    public final PluginEngine engine;
    public final String script;
    public final String pluginId;
    public final String link;
    public final int kind;

    public ParseTask(AtomicReference<ParseOutcome> result, PluginEngine engine, String script, String pluginId,
                     String link, int kind) {
        this.result = result;
        this.engine = engine;
        this.script = script;
        this.pluginId = pluginId;
        this.link = link;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Until this set happens the reference keeps its earlier value, e.g. null if it was
        // created empty.
        result.set(engine.parse(script, pluginId, link));
    }
}
