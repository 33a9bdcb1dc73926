/*
 * Seeks forward or backward by an offset with a callback, and resets its state.
 */
package app.download;

public interface SeekableSource {
    boolean seekForward(long offset, R20 byteCallback);

    void clearState();

    boolean seekBackward(long offset, R20 byteCallback);
}
