/*
 * Modifier node with no behaviour besides printing itself as "<Head>".
 */
package app.download;

import androidx.compose.ui.Modifier;

public final class HeadMarker extends Modifier.Node {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
