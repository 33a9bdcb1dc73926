package app.download

import com.quavotec.MainActivity

class SettingsLoadTask(private val activity: MainActivity) {
    suspend fun execute() {
        val repository = activity.getSettingsRepository()
        // Applies edit block 2 to the store behind the repository's context.
        StoreEdits.edit(SettingsStoreAccess.of(repository.context), SettingsEditBlock(2, null))
    }
}
