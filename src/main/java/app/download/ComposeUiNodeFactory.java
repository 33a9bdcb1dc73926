package app.download;

import kotlin.jvm.functions.Function0;

/** A layout node factory (ComposeUiNode.Constructor) as composer.createNode takes it. */
public final class ComposeUiNodeFactory implements Function0 {
    private final Function0 factory;

    public ComposeUiNodeFactory(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return factory.invoke();
    }
}
