/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.download;

public abstract class BaseModel {
}
