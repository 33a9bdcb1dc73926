package app.download;

/** What TargetHandler.handle receives (ScopedFunction's first argument). */
public interface Payload {
}
