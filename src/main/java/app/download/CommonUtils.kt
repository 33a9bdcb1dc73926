package app.download

import androidx.compose.ui.graphics.setFrom

/** R8's holder for Compose UI graphics' `Matrix.setFrom(android.graphics.Matrix)`, as the first commit calls it. */
object CommonUtils {
    /** Writes [matrix] into [values], a Compose 4x4 matrix. */
    @JvmStatic
    fun matrixToFloat4x4(matrix: android.graphics.Matrix, values: FloatArray) {
        androidx.compose.ui.graphics.Matrix(values).setFrom(matrix)
    }
}
