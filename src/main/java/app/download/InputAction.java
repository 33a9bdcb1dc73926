package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Kind 4: the tool dialog's clear button, which empties the input. */
public final class InputAction implements Function0 {
    public final int kind;
    public final Function1 onInput;

    public InputAction(int kind, Function1 onInput) {
        this.kind = kind;
        this.onInput = onInput;
    }

    @Override
    public Object invoke() {
        onInput.invoke("");
        return Unit.INSTANCE;
    }
}
