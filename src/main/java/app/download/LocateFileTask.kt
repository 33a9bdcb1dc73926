package app.download

import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Looks for a non-empty file named [fileName] in [directory] or its subfolders; returns its path,
 * or null when there is none.
 */
class LocateFileTask(private val directory: String, private val fileName: String) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        PlayerUtils.findMatchingFile(File(directory), fileName)?.absolutePath
}
