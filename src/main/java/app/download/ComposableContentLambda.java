/*
 * Draws the main screen's bottom bar as the content of an animated-visibility block. It reuses the
 * coroutine scope, pager state and selected-tab state it was built with.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/** Kind 3: the main screen's bottom bar, the AnimatedVisibility content. */
public final class ComposableContentLambda implements Function3 {
    public final CoroutineScope scope;
    public final TabPagerState pagerState;
    public final MutableState selectedTab;
    public final int kind;

    public ComposableContentLambda(CoroutineScope scope, TabPagerState pagerState, MutableState selectedTab, int kind) {
        this.scope = scope;
        this.pagerState = pagerState;
        this.selectedTab = selectedTab;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object visibilityScope, Object composer, Object changed) {
        ShellScreensKt.BottomBar(scope, pagerState, selectedTab, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
