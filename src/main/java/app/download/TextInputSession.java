/*
 * Connects a text field to Android's InputMethodManager for one View. It keeps the current text,
 * selection and composition, pushes changes to active IME sessions and the input method, and
 * stores layout data under EditorHolder's lock. Start, stop, show and hide requests are not run
 * directly: they are queued in pendingEvents, and a DelayedMediaCheck is handed to an executor
 * built on the Choreographer. startInput with a value stores the state and callbacks before
 * queueing, and stopInput resets the callbacks and the cursor rectangle.
 */
package app.download;

import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextInputSession implements TextInputService {
    public boolean inputStarted;
    public Rect cursorRect;
    /**
     * Non-null while a posted task is pending. sendInputEvent posts a new task only while this is
     * null, so it must be reset to null before later events get another task.
     */
    public DelayedMediaCheck restartTask;
    public final View view;
    public final UrlTracker imeHolder;
    public final Executor executor;
    public Lambda onImeAction;
    public Lambda onKeyEvent;
    public TextFieldValue textState;
    public ImeOptions imeOptions;
    /**
     * Weak references to ImeSession objects; the loops in updateState skip entries whose session
     * has been collected.
     */
    public final ArrayList sessions;
    public final Object inputMethodLazy;
    public final EditorHolder editorHolder;
    public final ObjectList pendingEvents;

    public TextInputSession(View view, EditorHolderFactory editorHolderFactory) {
        UrlTracker urlTracker = new UrlTracker(view);
        Choreographer choreographer = Choreographer.getInstance();
        ChoreographerExecutor choreographerExecutor = new ChoreographerExecutor(4, choreographer);
        this.view = view;
        this.imeHolder = urlTracker;
        this.executor = choreographerExecutor;
        this.onImeAction = InputDefaults.IME_ACTION_NOOP;
        this.onKeyEvent = InputDefaults.KEY_EVENT_NOOP;
        this.textState = new TextFieldValue("", TextRange.Zero, 4);
        this.imeOptions = ImeOptions.Default;
        this.sessions = new ArrayList<>();
        this.inputMethodLazy = ComposerSetter.lazy(LazyMode.NONE, new InputMethodInitializer(20, this));
        this.editorHolder = new EditorHolder(editorHolderFactory, this.imeHolder);
        this.pendingEvents = new ObjectList(new InputEventType[16]);
    }

    @Override
    public final void updateState(TextFieldValue textFieldValue, TextFieldValue textFieldValue2) {
        // True when the selection or composition differs from the previously stored state. An
        // unchanged value uses it below to decide whether a selection update is still needed.
        boolean z = (TextRange.equalsRange(this.textState.selection, textFieldValue2.selection) && Intrinsics.areEqual(this.textState.composition, textFieldValue2.composition)) ? false : true;
        this.textState = textFieldValue2;
        // Every live session takes the new value before any comparison, inactive ones included.
        int size = this.sessions.size();
        for (int i = 0; i < size; i++) {
            ImeSession imeSession = (ImeSession) ((WeakReference) this.sessions.get(i)).get();
            if (imeSession != null) {
                imeSession.textValue = textFieldValue2;
            }
        }
        EditorHolder editorHolder = this.editorHolder;
        // A new value makes cached layout stale, so it is cleared under the lock until
        // updateLayout supplies fresh data.
        synchronized (editorHolder.lock) {
            editorHolder.textValue = null;
            editorHolder.offsetMap = null;
            editorHolder.layoutResult = null;
            editorHolder.transform = Transforms.DEFAULT;
            editorHolder.innerBounds = null;
            editorHolder.outerBounds = null;
        }
        // When the old and new values are equal, only the selection may need pushing to the input
        // method, and the method returns without touching sessions.
        if (Intrinsics.areEqual(textFieldValue, textFieldValue2)) {
            if (z) {
                UrlTracker urlTracker = this.imeHolder;
                ((InputMethodManager) ((LazyValue) urlTracker.imeProvider).getValue()).updateSelection((View) urlTracker.view, TextRange.start(textFieldValue2.selection), TextRange.end(textFieldValue2.selection), this.textState.composition != null ? TextRange.start(this.textState.composition.range) : -1, this.textState.composition != null ? TextRange.end(this.textState.composition.range) : -1);
            }
            return;
        }
        // A null old value skips the restart check and goes straight to the session updates.
        if (textFieldValue != null) {
            boolean areEqual = Intrinsics.areEqual(textFieldValue.content.text, textFieldValue2.content.text);
            boolean equalsRange = TextRange.equalsRange(textFieldValue.selection, textFieldValue2.selection);
            boolean areEqual2 = Intrinsics.areEqual(textFieldValue.composition, textFieldValue2.composition);
            // If the text changed, or only the composition changed while the selection stayed, the
            // input method is restarted instead of updated and the per-session updates are
            // skipped.
            if (!areEqual || (equalsRange && !areEqual2)) {
                UrlTracker urlTracker2 = this.imeHolder;
                ((InputMethodManager) ((LazyValue) urlTracker2.imeProvider).getValue()).restartInput((View) urlTracker2.view);
                return;
            }
        }
        int size2 = this.sessions.size();
        for (int i3 = 0; i3 < size2; i3++) {
            ImeSession imeSession2 = (ImeSession) ((WeakReference) this.sessions.get(i3)).get();
            if (imeSession2 != null) {
                TextFieldValue state2 = this.textState;
                UrlTracker urlTracker3 = this.imeHolder;
                // Only active sessions get updates. Extracted text goes only to sessions that
                // asked for it, tagged with their own token.
                if (imeSession2.active) {
                    imeSession2.textValue = state2;
                    if (imeSession2.wantsExtracted) {
                        int i6 = imeSession2.extractedToken;
                        ExtractedText extractedText = ExtractedTextMapper.toExtracted(state2);
                        ((InputMethodManager) ((LazyValue) urlTracker3.imeProvider).getValue()).updateExtractedText((View) urlTracker3.view, i6, extractedText);
                    }
                    TextRange textRange = state2.composition;
                    // -1 for both ends tells the input method there is no composing region.
                    int start = textRange != null ? TextRange.start(textRange.range) : -1;
                    TextRange textRange2 = state2.composition;
                    int end = textRange2 != null ? TextRange.end(textRange2.range) : -1;
                    long j = state2.selection;
                    int start2 = TextRange.start(j);
                    int end2 = TextRange.end(j);
                    ((InputMethodManager) ((LazyValue) urlTracker3.imeProvider).getValue()).updateSelection((View) urlTracker3.view, start2, end2, start, end);
                }
            }
        }
    }

    @Override
    public final void updateLayout(TextFieldValue textValue, OffsetMap offsetMap, LayoutResult layoutResult, TransformProvider transform, Bounds innerBounds, Bounds outerBounds) {
        EditorHolder editorHolder = this.editorHolder;
        // Fields are written under the lock, and an update is sent at once if monitoring is on or
        // an update is already pending.
        synchronized (editorHolder.lock) {
            editorHolder.textValue = textValue;
            editorHolder.offsetMap = offsetMap;
            editorHolder.layoutResult = layoutResult;
            editorHolder.transform = transform;
            editorHolder.innerBounds = innerBounds;
            editorHolder.outerBounds = outerBounds;
            if (editorHolder.monitorEnabled || editorHolder.updatePending) {
                editorHolder.sendUpdate();
            }
        }
    }

    @Override
    public final void startInput() {
        sendInputEvent(InputEventType.StartInput);
    }

    @Override
    public final void showKeyboard() {
        sendInputEvent(InputEventType.ShowKeyboard);
    }

    @Override
    public final void startInput(TextFieldValue textFieldValue, ImeOptions imeOptions, ImeActionCallback onImeAction, KeyEventCallback onKeyEvent) {
        // State is stored before the event is queued, so the task that handles it sees the new
        // value, options and callbacks.
        this.inputStarted = true;
        this.textState = textFieldValue;
        this.imeOptions = imeOptions;
        this.onImeAction = onImeAction;
        this.onKeyEvent = onKeyEvent;
        sendInputEvent(InputEventType.StartInput);
    }

    @Override
    public final void hideKeyboard() {
        sendInputEvent(InputEventType.HideKeyboard);
    }

    @Override
    public final void stopInput() {
        this.inputStarted = false;
        // The callbacks become the clear defaults, not the no-op ones set at construction.
        this.onImeAction = InputDefaults.IME_ACTION_CLEAR;
        this.onKeyEvent = InputDefaults.KEY_EVENT_CLEAR;
        this.cursorRect = null;
        sendInputEvent(InputEventType.StopInput);
    }

    @Override
    public final void notifyFocusedRect(Bounds bounds) {
        // Each edge of the bounds is rounded to a whole pixel.
        this.cursorRect = new Rect(PluginUiUtils.roundToInt(bounds.left), PluginUiUtils.roundToInt(bounds.top), PluginUiUtils.roundToInt(bounds.right), PluginUiUtils.roundToInt(bounds.bottom));
        // With no IME session open, the view is asked to bring the rectangle on screen at once. It
        // gets a copy, so cursorRect keeps the value stored here.
        if (this.sessions.isEmpty()) {
            Rect rect2 = this.cursorRect;
            if (rect2 != null) {
                Rect rect3 = new Rect(rect2);
                this.view.requestRectangleOnScreen(rect3);
            }
        }
    }

    // Queues the event and schedules a single dispatch task if none is pending.
    public final void sendInputEvent(InputEventType inputEventType) {
        // Events are queued even while a task is pending, so several requests made before it runs
        // are kept in order.
        this.pendingEvents.add(inputEventType);
        if (this.restartTask == null) {
            DelayedMediaCheck delayedMediaCheck = new DelayedMediaCheck(26, this);
            this.executor.execute(delayedMediaCheck);
            this.restartTask = delayedMediaCheck;
        }
    }
}
