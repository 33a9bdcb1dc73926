/*
 * Declares an abstract TaskBase subtype that adds no members of its own.
 */
package app.download;

public abstract class AbstractTimerTask extends TaskBase {}
