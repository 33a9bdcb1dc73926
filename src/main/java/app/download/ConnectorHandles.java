package app.download;

import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.Connector;
import java.lang.reflect.Constructor;

/**
 * TransitionTable (ui-graphics' ConnectorKt table) builds Connectors with Connector's private
 * (source, destination, renderIntent) constructor; this reaches it by reflection.
 */
public final class ConnectorHandles {
    private ConnectorHandles() {}

    private static final Constructor<Connector> CONNECTOR;

    static {
        try {
            CONNECTOR = Connector.class.getDeclaredConstructor(ColorSpace.class, ColorSpace.class, int.class);
            CONNECTOR.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Connector(source, destination, renderIntent), the RenderIntent int value. */
    public static Connector newConnector(ColorSpace source, ColorSpace destination, int renderIntent) {
        try {
            return CONNECTOR.newInstance(source, destination, renderIntent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
