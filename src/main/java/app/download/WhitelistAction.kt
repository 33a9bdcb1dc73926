package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState

/**
 * The 电池优化白名单 row (kind 2): while the app is not whitelisted ([powerState] true) it asks the
 * system to let it ignore battery optimisations; otherwise it opens the system's list. The state
 * is read again when the screen resumes (PowerStateEffect).
 */
class WhitelistAction(
    private val context: Context,
    private val powerState: MutableState<*>,
    private val kind: Int,
) : ComposeClickAction {
    @SuppressLint("BatteryLife")
    override fun invoke() {
        val intent = if (powerState.value == true) {
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
        } else {
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        }
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
