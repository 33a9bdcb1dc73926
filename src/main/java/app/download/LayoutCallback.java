/*
 * Declares callbacks a layout host uses to attach, check visibility of, measure and position child
 * views by index, with int array parameters for measurement results.
 */
package app.download;

import android.view.View;

public interface LayoutCallback {
    void attachView(int index, View view);

    boolean isVisible(int index);

    void layoutChild(int index, int left, int top, int right, int bottom);

    void measureChild(int index, int widthSpec, int widthUsed, int heightSpec, int heightUsed, int[] result);

    void measureChildren(int widthSpec, int heightSpec, int flags, int[] result);

    void placeViews(View view, View target, int x, int y);
}
