package app.download

import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the battery-optimisation whitelist (on entry and on every resume): the state is true while
 * the app is NOT ignoring battery optimisations (电池优化白名单 shows "未加入白名单…" / 去设置).
 */
class PowerStateEffect(
    private val powerManager: PowerManager,
    private val context: Context,
    private val powerState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        powerState.value = !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}
