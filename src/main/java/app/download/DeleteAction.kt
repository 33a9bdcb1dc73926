package app.download

import androidx.compose.runtime.MutableState

/**
 * The downloads list's confirm buttons. Kind 0 (built from the pending task and the view model):
 * 确认删除 hides the dialog and deletes that task with its files. Kinds 1-3 (view model, dialog
 * flag, kind) hide their dialog and clear the unfinished tasks (1), delete the completed ones (2)
 * or delete all (3).
 */
class DeleteAction : () -> Unit {
    private val viewModel: DownloadsViewModel
    private val state: MutableState<Any?>
    private val kind: Int

    constructor(pendingDelete: MutableState<Any?>, viewModel: DownloadsViewModel) {
        this.viewModel = viewModel
        this.state = pendingDelete
        this.kind = 0
    }

    constructor(viewModel: DownloadsViewModel, flag: MutableState<Any?>, kind: Int) {
        this.viewModel = viewModel
        this.state = flag
        this.kind = kind
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val task = state.value as DownloadTask?
                state.value = null
                if (task != null) viewModel.deleteTask(task)
            }
            1 -> {
                state.value = false
                viewModel.clearUnfinished()
            }
            2 -> {
                state.value = false
                viewModel.deleteCompleted()
            }
            else -> {
                state.value = false
                viewModel.deleteAll()
            }
        }
    }
}
