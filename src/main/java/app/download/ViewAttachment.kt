package app.download

import android.view.View
import android.view.inputmethod.InputMethodManager

/** A view and the input method manager serving its window (DownloadCallback kind 0). */
class ViewAttachment(val view: View) {
    fun window(): InputMethodManager = view.context.getSystemService(InputMethodManager::class.java)!!
}
