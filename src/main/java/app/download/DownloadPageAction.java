/*
 * A no-argument UI callback whose action is chosen by kind; the five fields hold different objects
 * for each kind. Kind 0 checks the detail state: if it is multi-episode it sets one flag state and
 * clears the selection, otherwise it sets another state. Kind 1 takes the selection, resets its
 * visibility state and launches a view-model coroutine, either for all episodes or for the chosen
 * set. Kind 2 stores a plugin id and repeats the search if the query is not blank. Any other kind
 * resets a state, asks for portrait orientation and hands a click action to a coroutine.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import android.app.Activity;

import com.quavotec.data.remote.PluginInfo;

import java.util.Set;

public final class DownloadPageAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object flag;
    public final MutableState state;
    public final Object callback;


    /**
     * Kind 0 only: state holds the DetailUiState, and flag and callback hold the two boolean
     * states it may set.
     */
    public DownloadPageAction(SnapshotStateList selection, MutableState detailState, MutableState flagState, MutableState callbackState) {
        kind = 0;
        this.target = selection;
        this.state = detailState; // detailState
        this.flag = flagState;
        this.callback = callbackState;
    }

    /**
     * Used for the default branch: target may be null, flag is the scope the click action is
     * launched in.
     */
    public DownloadPageAction(Activity activity, CoroutineScope coroutineScope, MutableState mutableState, Function0 clickAction) {
        kind = 3;
        this.target = activity;
        this.flag = coroutineScope;
        this.state = mutableState;
        this.callback = clickAction;
    }

    /**
     * Used for kinds 1 and 2. For kind 1, target is the selection list, state is reset to false,
     * flag holds DetailUiState and the view model is a TaskDetailViewModel. For kind 2, target is
     * a PluginInfo, state receives its id, flag holds the query and the view model is a
     * PluginSearchViewModel.
     */
    public DownloadPageAction(Object target, ViewModel viewModel, MutableState state, MutableState flagState, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = viewModel;
        this.state = state;
        this.flag = flagState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Object flagValue = this.flag;
        Object targetValue = this.target;
        Object callbackValue = this.callback;
        switch (i) {
            case 0:
                if (((DetailUiState) mutableState.getValue()).isMultiEpisode) {
                    ((MutableState) flagValue).setValue(Boolean.TRUE);
                    ((SnapshotStateList) targetValue).clear();
                } else {
                    ((MutableState) callbackValue).setValue(Boolean.TRUE);
                }
                return unit;
            case 1:
                SnapshotStateList selection = (SnapshotStateList) targetValue;
                // The selection is copied into a set before it is cleared two lines below; without
                // the copy the set would be empty. The copy also drops duplicate entries.
                Set set = CollectionsKt.toSet(selection);
                mutableState.setValue(Boolean.FALSE);
                selection.clear();
                int size = set.size();
                int episodeCount = ((DetailUiState) ((MutableState) flagValue).getValue()).episodes.size();
                TaskDetailViewModel taskViewModel = (TaskDetailViewModel) callbackValue;
                // Only the counts are compared. With 5 episodes, 5 distinct selected entries
                // launch AllEpisodesTask; 3 entries launch IdSetCollector with those 3.
                if (size == episodeCount) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(taskViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AllEpisodesTask(taskViewModel, null));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(taskViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IdSetCollector(set, taskViewModel, null));
                }
                return unit;
            case 2:
                PluginInfo pluginInfo = (PluginInfo) targetValue;
                String id = pluginInfo.getId();
                // The id is stored even when no search follows.
                mutableState.setValue(id);
                State stateFlow = (MutableState) flagValue;
                // An empty or whitespace-only query skips the search.
                if (!StringsKt.isBlank((String) stateFlow.getValue())) {
                    String query = (String) stateFlow.getValue();
                    String pluginId = pluginInfo.getId();
                    ((PluginSearchViewModel) callbackValue).search(query, pluginId);
                }
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                Activity activityObj = (Activity) targetValue;
                if (activityObj != null) {
                    // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; a null activity skips only
                    // this step.
                    activityObj.setRequestedOrientation(1);
                }
                // The click action is not run here; it is wrapped in DelayedCallbackTask and
                // launched in the supplied scope, so it runs after invoke has returned.
                BuildersKt.launch((CoroutineScope) flagValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedCallbackTask((Function0) callbackValue, null));
                return unit;
        }
    }
}
