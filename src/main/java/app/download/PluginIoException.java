/*
 * An IOException subtype with no members beyond those it inherits.
 */
package app.download;

import java.io.IOException;

public final class PluginIoException extends IOException {}
