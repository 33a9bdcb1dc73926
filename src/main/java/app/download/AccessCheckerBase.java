package app.download;

import java.lang.reflect.AccessibleObject;

/**
 * Tells whether an accessible object may be reached from obj; ReflectiveAccessChecker asks the
 * platform's canAccess through reflection.
 */
public abstract class AccessCheckerBase {
    public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);
}
