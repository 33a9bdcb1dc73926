/*
 * Builds the next-episode icon once and keeps a single composable lambda that draws it. The player
 * controls therefore reuse one instance and do not create one per composition.
 */
package app.download

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The player controls' fixed composable contents: [lambda] is the next-episode button's icon (Filled.SkipNext). */
object ComposableSingletons {
    /**
     * Built on first use in a 24 by 24 viewport: a triangle pointing right, then a thin bar from x
     * 16 to 18 along its right side.
     */
    private val skipNextIcon: ImageVector by lazy {
        ImageVector.Builder("Filled.SkipNext", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(6f, 18f); lineToRelative(8.5f, -6f); lineTo(6f, 6f); verticalLineToRelative(12f); close()
            moveTo(16f, 6f); verticalLineToRelative(12f); horizontalLineToRelative(2f); verticalLineTo(6f); horizontalLineToRelative(-2f); close()
        }.build()
    }

    @JvmField
    val lambda: ComposableLambda = composableLambdaInstance(-1042870123, false) { composer: Composer, changed: Int ->
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Draws the icon in white with no content description.
            IconView.icon(skipNextIcon, null, androidx.compose.foundation.layout.c.k(Modifier, 28f),
                Color.White.value.toLong(), composer, 48, 0)
        }
    }
}
