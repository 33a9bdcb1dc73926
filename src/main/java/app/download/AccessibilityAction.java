/*
 * Value holder pairing a text label with a function, compared, hashed and printed by both fields.
 * Two instances are equal only when both their labels and their actions are equal, and either
 * field may be null.
 */
package app.download;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * An accessibility label paired with the action it describes.
 */
public final class AccessibilityAction {
  public final String label;
  public final Function action;

  public AccessibilityAction(String label, Function action) {
    this.label = label;
    this.action = action;
  }

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AccessibilityAction)) return false;
    AccessibilityAction otherAction = (AccessibilityAction) other;
    String otherLabel = otherAction.label;
    if (!Intrinsics.areEqual(label, otherLabel)) return false;
    if (!Intrinsics.areEqual(this.action, otherAction.action)) return false;
    return true;
  }

  public final int hashCode() {
    // Combines the two field hashes as 31 * labelHash + actionHash, with a null field counting as
    // 0; for example, a null label and a null action hash to 0.
    int labelHash = (label != null ? label.hashCode() : 0) * 31;
    int actionHash = (this.action != null ? this.action.hashCode() : 0);
    return labelHash + actionHash;
  }

  public final String toString() {
    return "AccessibilityAction(label=" + label + ", action=" + action + ")";
  }
}
