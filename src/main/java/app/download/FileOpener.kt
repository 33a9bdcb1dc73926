/*
 * Resolves a stored download path by id and hands the file to a chooser of viewer apps through a
 * content URI. Failures end in a short toast rather than propagating.
 */
package app.download

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * Looks up the stored path for [fileId] and offers to open the file with another app.
 */
internal suspend fun openFile(repository: DownloadTaskDao, fileId: Long, context: Context) {
    val filePath = repository.findPath(fileId)
    // A path without a slash, such as "video.mp4", is rejected before the file system is touched.
    if (filePath == null || filePath.isBlank() || !filePath.contains("/")) {
        Toast.makeText(context, "文件未找到或路径无效", Toast.LENGTH_SHORT).show()
        return
    }

    try {
        val file = File(filePath)
        val isExists = file.exists() && file.isFile
        if (isExists) {
            // getUriForFile throws if the authority or file location isn't configured for the
            // provider; the catch below turns that into a toast.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            val suffix = file.extension.lowercase(Locale.ROOT)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
            if (mimeType == null) {
                // A file with no extension gives an empty suffix and no lookup match, so it opens
                // as generic binary.
                mimeType = "application/octet-stream"
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, mimeType)
            // Without this flag the chosen app can't read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, "选择打开方式"))
        } else {
            Toast.makeText(context, "文件已被移动或删除", Toast.LENGTH_SHORT).show()
        }
    } catch (exception: Exception) {
        Toast.makeText(context, "无法打开：" + exception.message, Toast.LENGTH_SHORT).show()
    }
}
