package app.download

import androidx.compose.ui.graphics.setFrom

/** R8's holder for Compose UI members the Java callers use: `Matrix.setFrom(android.graphics.Matrix)` and a boxed PointerKeyboardModifiers. */
object CommonUtils {
    /** Writes [matrix] into [values], a Compose 4x4 matrix. */
    @JvmStatic
    fun matrixToFloat4x4(matrix: android.graphics.Matrix, values: FloatArray) {
        androidx.compose.ui.graphics.Matrix(values).setFrom(matrix)
    }

    /** A boxed `PointerKeyboardModifiers(packed)` (0: no modifier key held), as ToggleState stores it. */
    @JvmStatic
    fun keyboardModifiers(packed: Int): Any = androidx.compose.ui.input.pointer.PointerKeyboardModifiers(packed)
}
