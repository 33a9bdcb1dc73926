/*
 * A Tick whose execute does nothing, for places that need a callback but have no work.
 */
package app.download;

public final class NoOpCallback implements Tick {
    @Override public final void execute() {
    }
}
