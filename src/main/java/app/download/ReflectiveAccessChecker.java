/*
 * Answers access checks by reflectively calling a stored Method on the AccessibleObject, passing
 * the target object as the argument.
 */
package app.download;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public final class ReflectiveAccessChecker extends AccessCheckerBase {
    public final Method method;

    public ReflectiveAccessChecker(Method method) {
        this.method = method;
    }

    @Override
    public final boolean canAccess(Object obj, AccessibleObject accessibleObject) {
        try {
            // The Method must return a non-null Boolean. Any reflective, null or cast failure is
            // wrapped in a RuntimeException.
            return ((Boolean) this.method.invoke(accessibleObject, obj)).booleanValue();
        } catch (Exception e) {
            throw new RuntimeException("Failed invoking canAccess", e);
        }
    }
}
