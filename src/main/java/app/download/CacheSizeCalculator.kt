package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * SettingsViewModel's first cache-size reading (launched on its viewModelScope): the size of the
 * cache folders, read on IO, goes into cacheSizeState.
 */
class CacheSizeCalculator(
    private val owner: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = owner.settingsRepository
        owner.cacheSizeState.value = withContext(Dispatchers.IO) { repo.cacheSize() }
    }
}
