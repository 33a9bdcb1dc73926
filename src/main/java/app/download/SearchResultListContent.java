/*
 * Implements two unrelated four-argument composable bodies in one lambda class, picked by kind.
 * Kind 0 comes from the list constructor and draws one search result row of a lazy list by index,
 * remembering its click action. Kind 1 comes from the state-holder constructor and draws a
 * navigation back-stack entry through EntryRendering. The three object fields hold different types
 * for each kind and are cast back in the matching branch, so each field may be read only in the
 * branch of the constructor that filled it.
 */
package app.download;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;

import com.quavotec.data.remote.SearchResult;

import java.util.List;
import java.util.ListIterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultListContent extends Lambda implements Function4 {
    public final int kind;
    public final Object items;
    public final Object context;
    public final MutableState onItemClick;

    public SearchResultListContent(List list, Context context, MutableState onItemClick) {
        super(4);
        kind = 0;
        this.items = list;
        this.context = context;
        this.onItemClick = onItemClick;
    }

    /**
     * The fields are reused here: items holds the state holder, onItemClick a boolean state, and
     * context the state of the entry list.
     */
    public SearchResultListContent(SaveableStateHolder stateHolder, MutableState state, State entries) {
        super(4);
        kind = 1;
        this.items = stateHolder;
        this.onItemClick = state;
        this.context = entries;
    }

    @Override
    public final Object invoke(Object scopeArg, Object itemArg, Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                LazyItemScope scope = (LazyItemScope) scopeArg;
                int index = ((Number) itemArg).intValue();
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Number) flagsArg).intValue();
                // Flag values 2 and 4 report the scope as unchanged or changed, and 16 and 32 do
                // the same for the index. When the caller set neither value, the composer is asked
                // and its answer is ORed in.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= composer.changed(scope) ? 4 : 2;
                }
                int i = (changedFlags & 48) == 0 ? changedFlags | (composer.changed(index) ? 32 : 16) : changedFlags;
                // The row is skipped only while the composer is skipping and the flags masked by
                // 147 equal 146. That needs the unchanged values 2 and 16 for both arguments.
                if ((i & 147) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    SearchResult searchResult = (SearchResult) ((List) this.items).get(index);
                    composer.startReplaceGroup(762333170);
                    boolean isHttpLink = StringChecks.startsWith(searchResult.getMagnet(), "http", false);
                    composer.startReplaceGroup(578786275);
                    // The click action is rebuilt on the first composition, when nothing is
                    // remembered yet, or when the result or the context has changed. Otherwise the
                    // remembered action is reused.
                    boolean invalid = composer.changed(searchResult) | composer.changedInstance((Context) this.context);
                    Object clickAction = composer.rememberedValue();
                    if (invalid || clickAction == ComposerEmpty.VALUE) {
                        clickAction = new SearchResultClickAction(searchResult, (Context) this.context, this.onItemClick);
                        composer.updateRememberedValue(clickAction);
                    }
                    composer.endReplaceGroup();
                    PluginUiUtils.SearchResultItem(searchResult, isHttpLink, (Function0) clickAction, composer, 0);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            default:
                AnimatedContentScope contentScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) itemArg;
                Composer entryComposer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                NavBackStackEntry shownEntry = entry;
                // With the flag false, the entry is drawn only if it equals one in the current
                // entry list, and the last equal element is used, found by walking from the end.
                // With no match nothing is drawn. With the flag true the entry is drawn as passed.
                if (!((Boolean) this.onItemClick.getValue())) {
                    List entries = (List) ((State) this.context).getValue();
                    ListIterator listIterator = entries.listIterator(entries.size());
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            Object previous = listIterator.previous();
                            if (Intrinsics.areEqual(entry, (NavBackStackEntry) previous)) {
                                shownEntry = (NavBackStackEntry) previous;
                                break;
                            }
                        } else {
                            shownEntry = null;
                            break;
                        }
                    }
                }
                if (shownEntry != null) {
                    EntryRendering.render(shownEntry, (SaveableStateHolder) this.items, ComposableBlocks.rememberBlock(-1263531443, new EntryContent(shownEntry, 11, contentScope), entryComposer), entryComposer, 384);
                }
                return Unit.INSTANCE;
        }
    }
}
