/*
 * Shares one static java.util.logging Logger, created when the class is initialized.
 */
package app.download;

import java.util.logging.Logger;

public abstract class LogHolder {
    public static final Logger logger;

    static {
        logger = Logger.getLogger("okio.Okio");
    }
}
