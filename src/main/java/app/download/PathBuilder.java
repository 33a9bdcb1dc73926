/*
 * Wraps compose's vector PathBuilder: every drawing command forwards to the wrapped builder and
 * returns this wrapper, so calls chain while the commands collect as PathNode entries in the
 * wrapped builder's node list. nodes and pathData both point at that one list, so reading either
 * after a chain sees every command added so far. The same object can instead collect request
 * headers through add, which touches only the headers map and leaves the path alone.
 */
package app.download;

import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

/**
 * The library's `PathBuilder` (final) as the icon code uses it: built with an
 * (unused) int, the path commands by their real names, and the node list read as a field
 * ([nodes], also [pathData]), which is the builder's own live list.
 */
public final class PathBuilder {
    /**
     * Created with the wrapper, so each wrapper owns a separate node list.
     */
    private final androidx.compose.ui.graphics.vector.PathBuilder builder = new androidx.compose.ui.graphics.vector.PathBuilder();
    /**
     * Must stay below builder: field initialisers run in declaration order, so moving this line up
     * would call getNodes on a null builder.
     */
    public final List<PathNode> nodes = builder.getNodes();
    public final List<PathNode> pathData = nodes;

    /** Request headers, when the grid uses a PathBuilder(0) as the image request's header builder. */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    /**
     * The int is ignored; all fields are set before the body runs.
     */
    public PathBuilder(int unused) {
    }

    /**
     * A repeated name replaces its value but keeps its first insertion position in the
     * LinkedHashMap.
     */
    public PathBuilder add(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public PathBuilder close() {
        builder.close();
        return this;
    }

    public PathBuilder moveTo(float x, float y) {
        builder.moveTo(x, y);
        return this;
    }

    public PathBuilder moveToRelative(float dx, float dy) {
        builder.moveToRelative(dx, dy);
        return this;
    }

    public PathBuilder lineTo(float x, float y) {
        builder.lineTo(x, y);
        return this;
    }

    /**
     * Relative commands offset from the current point, e.g. moveTo(2, 3) then lineToRelative(1, 0)
     * ends at (3, 3).
     */
    public PathBuilder lineToRelative(float dx, float dy) {
        builder.lineToRelative(dx, dy);
        return this;
    }

    public PathBuilder horizontalLineTo(float x) {
        builder.horizontalLineTo(x);
        return this;
    }

    public PathBuilder horizontalLineToRelative(float dx) {
        builder.horizontalLineToRelative(dx);
        return this;
    }

    public PathBuilder verticalLineTo(float y) {
        builder.verticalLineTo(y);
        return this;
    }

    public PathBuilder verticalLineToRelative(float dy) {
        builder.verticalLineToRelative(dy);
        return this;
    }

    public PathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        builder.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    public PathBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
        return this;
    }

    /**
     * A reflective curve takes its first control point as the previous curve's second one mirrored
     * about the current point.
     */
    public PathBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveTo(x1, y1, x2, y2);
        return this;
    }

    public PathBuilder reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
        return this;
    }

    public PathBuilder quadTo(float x1, float y1, float x2, float y2) {
        builder.quadTo(x1, y1, x2, y2);
        return this;
    }

    public PathBuilder quadToRelative(float dx1, float dy1, float dx2, float dy2) {
        builder.quadToRelative(dx1, dy1, dx2, dy2);
        return this;
    }

    public PathBuilder reflectiveQuadTo(float x1, float y1) {
        builder.reflectiveQuadTo(x1, y1);
        return this;
    }

    public PathBuilder reflectiveQuadToRelative(float dx1, float dy1) {
        builder.reflectiveQuadToRelative(dx1, dy1);
        return this;
    }

    /**
     * The two flags choose which of the four possible arcs with these radii and rotation reaches
     * (x1, y1).
     */
    public PathBuilder arcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta,
            boolean isMoreThanHalf, boolean isPositiveArc, float x1, float y1) {
        builder.arcTo(horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, x1, y1);
        return this;
    }

    public PathBuilder arcToRelative(float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc,
            float dx1, float dy1) {
        builder.arcToRelative(a, b, theta, isMoreThanHalf, isPositiveArc, dx1, dy1);
        return this;
    }
}
