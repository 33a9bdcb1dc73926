package app.download

import kotlinx.coroutines.flow.update

/**
 * A file row's tap on the parse screen (SheetContent kind 4's select click): the file at [index]
 * is selected or left out, and the selected size follows.
 */
fun DownloadViewModel.toggleFile(index: Int) {
    uiState.update { state ->
        val files = state.files.mapIndexed { i, f -> if (i == index) f.copy(isSelected = !f.isSelected) else f }
        val size = android.text.format.Formatter.formatFileSize(torrentEngine.context, files.filter { it.isSelected }.sumOf { it.size })
        state.copy(files = files, selectedSize = size)
    }
}
