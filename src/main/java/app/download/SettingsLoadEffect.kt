package app.download

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings screen's start (a LaunchedEffect keyed on Unit): reads the installed version from
 * the package (code 1 and "1.0.0" when the package gives none, as the main screen reads it), keeps
 * it as [ComposableLambdas.currentAppInfo], seeds the screen's version states, then checks the
 * backend quietly for the "有新版本" badge ([UpdateCheckJob]).
 */
class SettingsLoadEffect(
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val versionCode: MutableIntState,
    private val versionName: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        val app = AppInfo(info?.longVersionCode?.toInt() ?: 1, info?.versionName ?: "1.0.0")
        ComposableLambdas.currentAppInfo = app
        versionCode.intValue = app.versionCode
        versionName.value = app.versionName
        UpdateCheckJob(viewModel, app.versionCode, app.versionName).check()
    }
}
