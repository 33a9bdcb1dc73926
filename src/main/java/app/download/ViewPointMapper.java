/*
 * Fills a 4x4 float array with a view's transform, reusing one Matrix and one location buffer per
 * instance, so calls on the same instance must not overlap.
 */
package app.download;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewPointMapper implements PointMapper {
    public final Matrix matrix = new Matrix();
    public final int[] locationBuffer = new int[2];

    @Override
    public void calculateMatrix(View toWindowMatrix, float[] fArr) {
        Matrix matrix = this.matrix;
        matrix.reset();
        toWindowMatrix.transformMatrixToGlobal(matrix);
        ViewParent parent = toWindowMatrix.getParent();
        // Walks up to the root view, whose window and screen positions give the final correction.
        while (parent instanceof View) {
            toWindowMatrix = (View) parent;
            parent = toWindowMatrix.getParent();
        }
        int[] iArr = this.locationBuffer;
        toWindowMatrix.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        toWindowMatrix.getLocationInWindow(iArr);
        // Shifts by the root's window position minus its screen position. A root at screen (0,100)
        // and window (0,0) shifts the result by (0,-100).
        matrix.postTranslate(iArr[0] - i, iArr[1] - i2);
        CommonUtils.matrixToFloat4x4(matrix, fArr);
    }
}
