package app.download;

/**
 * Base of AbstractTimerTask. The code shows no members of it, so it declares none.
 */
public abstract class TaskBase {
}
