package app.download;

import kotlin.coroutines.Continuation;

/** The receiver of ScopedFunction's reference to the suspend function handle(payload). */
public interface TargetHandler {
    Object handle(Payload payload, Continuation continuation);

    /** R8's static form of handler.handle(payload) as ScopedFunction calls it. */
    static Object handle(TargetHandler handler, Payload payload, Continuation continuation) {
        return handler.handle(payload, continuation);
    }
}
