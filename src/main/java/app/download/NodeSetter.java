package app.download;

import kotlin.jvm.functions.Function2;

/** One of ComposeUiNode's setters (measure policy, locals, key hash, modifier). */
public final class NodeSetter implements Function2 {
    private final Function2 setter;

    public NodeSetter(Function2 setter) {
        this.setter = setter;
    }

    @Override
    public Object invoke(Object node, Object value) {
        return setter.invoke(node, value);
    }
}
