package app.download;

/**
 * A callback with one no-argument step; NoOpCallback is the one that does nothing.
 */
public interface Tick {
    void execute();
}
