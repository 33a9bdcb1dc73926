package app.download;

/**
 * Process-wide flags kept in one static holder.
 */
public final class MathUtil {
    /** Set once Umeng analytics init returned without throwing (AppStartupCoroutine). */
    public static boolean umengInitialized;

    private MathUtil() {
    }
}
