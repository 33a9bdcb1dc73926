/*
 * Mutable record of layout fields, all starting at zero or false. toString prints six of them
 * under m-prefixed names and leaves out recycle, stopped and valid.
 */
package app.download;

public final class LayoutState {
    public boolean recycle;
    public int startLine;
    public int endLine;
    public boolean stopped;
    public int available;
    public boolean valid;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;

    @Override
    public final String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
