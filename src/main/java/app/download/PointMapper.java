package app.download;

import android.view.View;

/**
 * Fills a 4x4 float matrix with the transform from a view's coordinates to its window's
 * (Compose's CalculateMatrixToWindow, whose member has a name Java can't declare).
 */
public interface PointMapper {
    void calculateMatrix(View view, float[] matrix);
}
