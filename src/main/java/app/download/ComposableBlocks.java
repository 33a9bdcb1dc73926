package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda(key, tracked = true, block) under the name SearchResultListContent kind 1 calls it by. */
public final class ComposableBlocks {
    private ComposableBlocks() {}

    public static ComposableLambda rememberBlock(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
