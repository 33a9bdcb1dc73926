package app.download

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The history panel's "清空" (ParseHistoryContent variant 0): kind 2 empties the home view model's parse history. */
class ClearHistoryClick(private val viewModel: DownloadViewModel2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.settingsRepository.clearParseHistory() }
    }
}
