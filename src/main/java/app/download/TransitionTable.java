/*
 * Builds a lookup of colour-space Connectors between sRGB and Oklab, keyed by an int that packs
 * two colour-space ids. It holds three entries, each created once at class initialization: the
 * sRGB identity, sRGB to Oklab, and Oklab to sRGB.
 */
package app.download;

import androidx.collection.IntObjectMap;
import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.Connector;

public abstract class TransitionTable {
    public static final MutableIntObjectMap<Connector> TRANSITIONS;

    static {
        ColorSpace low = ColorSpaces.INSTANCE.getSrgb();
        int lowLevel = low.getId$ui_graphics_release();
        Connector lowToLow = Connector.Companion.identity$ui_graphics_release(low);
        ColorSpace high = ColorSpaces.INSTANCE.getOklab();
        int highShifted = high.getId$ui_graphics_release() << 6;
        int lowLevelAgain = low.getId$ui_graphics_release();
        Connector lowToHigh = ConnectorHandles.newConnector(low, high, 0);
        int lowShiftedHigh = lowLevelAgain << 6 | high.getId$ui_graphics_release();
        Connector highToLow = ConnectorHandles.newConnector(high, low, 0);
        IntObjectMap<Connector> empty = IntObjectMapKt.emptyIntObjectMap();
        // Keys hold the source level in the low six bits and the target level above them.
        MutableIntObjectMap<Connector> map = new MutableIntObjectMap<>();
        // Each id must fit in six bits, or keys could collide. With source id s and target id t,
        // the key is t << 6 | s, so sRGB-to-Oklab sits at oklab << 6 | srgb. A pair not put here,
        // such as Oklab to Oklab, has no entry.
        map.put(lowLevel | lowLevel << 6, lowToLow);
        map.put(highShifted | lowLevelAgain, lowToHigh);
        map.put(lowShiftedHigh, highToLow);
        TRANSITIONS = map;
    }
}
