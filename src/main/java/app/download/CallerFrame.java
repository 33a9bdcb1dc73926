package app.download;

/**
 * The frame ResumeContinuation keeps across runOwner's suspension (savedFrame); nothing reads a
 * member of it.
 */
public interface CallerFrame {
}
