/*
 * Wraps a single PressInteraction.Press so it can be passed where a PressInteraction is expected.
 */
package app.download;

import androidx.compose.foundation.interaction.PressInteraction;

public final class DelegatingHolder implements PressInteraction {
  public final PressInteraction.Press delegate;

  public DelegatingHolder(PressInteraction.Press delegate) {
    this.delegate = delegate;
  }
}
