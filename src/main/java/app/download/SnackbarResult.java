/*
 * The two outcomes of a snackbar: Dismissed and ActionPerformed.
 */
package app.download;

public enum SnackbarResult {
    Dismissed,
    ActionPerformed
}
