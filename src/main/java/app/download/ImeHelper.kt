/*
 * A single @JvmStatic call that Java can reach directly; callers must check the API level first.
 */
package app.download

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi

object ImeHelper {
    /** Starts stylus handwriting in [view] (API 34). */
    @RequiresApi(34)
    @JvmStatic
    fun apply(imm: InputMethodManager, view: View) = imm.startStylusHandwriting(view)
}
