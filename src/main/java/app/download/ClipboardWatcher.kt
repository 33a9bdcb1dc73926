/*
 * Watches a lifecycle and, on each resume, reads the first clipboard item; if its trimmed text
 * starts with magnet: in any letter case and differs from the input field, the previous URL and
 * the current prompt, it is stored in snackbarUrl for the UI to offer. Other events, an empty
 * clipboard, a non-text item and any read exception leave the state untouched.
 */
package app.download

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ClipboardWatcher(
    @JvmField val context: Context,
    @JvmField val lastClipboard: MutableState<String>,
    @JvmField val previousUrl: MutableState<String?>,
    @JvmField val snackbarUrl: MutableState<String?>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            try {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = cm.primaryClip ?: return
                if (clip.itemCount <= 0) return
                val text = clip.getItemAt(0).text?.toString()?.trim() ?: return
                if (text.lowercase().startsWith("magnet:")) {
                    // 跳过与输入框、上次链接或当前提示相同的磁力链接
                    if (text != lastClipboard.value.trim() && text != previousUrl.value && text != snackbarUrl.value) {
                        snackbarUrl.value = text
                    }
                }
            } catch (_: Exception) {
                // 读取剪贴板失败时忽略
            }
        }
    }
}
