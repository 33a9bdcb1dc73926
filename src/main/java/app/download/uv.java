package app.download;

/** Function2.invoke under its R8 name, as the restart lambdas (RecomposeAdapter) declare it. */
public interface uv {
    Object e(Object p0, Object p1);
}
