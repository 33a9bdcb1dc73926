package app.download

import androidx.compose.runtime.MutableState

/** The task sheet's 清除全部下载中任务 (kind 2) and 删除全部已完成 (kind 3): close the sheet and show that confirm. */
class ShowDialogAction(private val dialogFlag: MutableState<Any?>, private val sheetState: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        sheetState.value = null
        when (kind) {
            2 -> dialogFlag.value = true
            else -> dialogFlag.value = true
        }
    }
}
