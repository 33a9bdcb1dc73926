/*
 * Function2 that takes a Composer and an int and re-runs one of three content functions with the
 * captured modifier, block and flags. Kind 0 calls borderedContent, kind 1 calls downloadContent
 * and any other kind calls scrollableContent. The int argument from the caller is unboxed but not
 * used.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScopedAction
extends Lambda
implements Function2 {
    public final int kind;
    public final int flags;
    public final ComposableBlock scope;
    public final Modifier owner;

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer)composerValue;
        ((Number)changedValue).intValue();
        switch (kind) {
            default: {
                // Before the call, the lowest bit is set on the captured flags and the result goes
                // through updateChangedFlags, the same in each branch.
                int changed = ScrollModifier.updateChangedFlags(this.flags | 1);
                ComposableBlock scope = this.scope;
                ScrollModifier.scrollableContent(this.owner, scope, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ScrollModifier.updateChangedFlags(this.flags | 1);
                ComposableBlock scope = this.scope;
                DownloadComposables.downloadContent(this.owner, scope, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                int changed = ScrollModifier.updateChangedFlags(this.flags | 1);
                ComposableBlock scope = this.scope;
                BorderModifier.borderedContent(this.owner, scope, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ScopedAction(Modifier owner, ComposableBlock scope, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
        this.flags = flags;
    }
}
