package app.download

import androidx.compose.foundation.MutatePriority

/** SendUserInputJob's drag controller: runs a drag block with a priority. */
interface DragController {
    suspend fun scroll(priority: MutatePriority, block: suspend DragScope.() -> Unit)
}
