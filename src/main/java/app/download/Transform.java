/*
 * Declares one method mapping an a10 input and an extra value to a result.
 */
package app.download;

public interface Transform {
    Object transform(a10 input, Object obj);
}
