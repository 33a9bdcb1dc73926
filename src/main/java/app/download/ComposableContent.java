package app.download;

import kotlin.jvm.functions.Function4;

/** A route's content as composable(...) takes it: ComposableLambdaImpl(key, tracked, block). */
public final class ComposableContent {
    public final int key;
    public final Function4 block;
    public final boolean tracked;

    public ComposableContent(int key, Function4 block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }
}
