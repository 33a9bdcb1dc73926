/*
 * Holds two observable state cells created from the same initial value with the DEFAULT policy,
 * and exposes them as the first and second values of ValueStateBase.
 */
package app.download;

public final class SavedValuePair extends ValueStateBase {
    public final TQ first;
    public final TQ second;

    @Override
    public final Object getFirst() {
        return this.first.getValue();
    }

    @Override
    public final Object getSecond() {
        return this.second.getValue();
    }

    /**
     * Only the first cell can be written through this class; the second keeps the constructor's
     * value unless it is changed through its own field.
     */
    @Override
    public final void setFirst(Object obj) {
        this.first.setValue(obj);
    }

    public SavedValuePair(Object obj) {
        super(2);
        StatePolicy policy = StatePolicy.DEFAULT;
        this.first = EventHandler.createState(obj, policy);
        this.second = EventHandler.createState(obj, policy);
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onEvent(StateEvent event) {
    }
}
