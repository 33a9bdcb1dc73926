package app.download

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Leaves the app for another one, chosen by kind: 0 writes to the contact address (联系邮箱),
 * 1 opens the web site (访问官网), 3 shares the app (分享即取) through the system's share sheet.
 * The address and site are the ContactSection's placeholders.
 */
class ExternalIntentAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val intent = when (kind) {
            0 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@app.example"))
            1 -> Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example"))
            else -> Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, context.applicationInfo.loadLabel(context.packageManager).toString() + " https://www.app.example"),
                "分享即取",
            )
        }
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
