package app.download;

public final class ToggleState implements ToggleStateHolder {
    /**
     * This state is static, so every instance shares it.
     */
    public static final MutableObjectState COUNTER_STATE = FlowKt.mutableStateOf(new CounterValue(0), NeverEqualPolicy.INSTANCE);
    /**
     * NeverEqualPolicy counts every write as a change, even writing the same Boolean again.
     */
    public final MutableObjectState value = FlowKt.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE);

    public final boolean isEnabled() {
        return ((Boolean) this.value.getValue()).booleanValue();
    }
}
