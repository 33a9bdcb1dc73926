/*
 * Extends Jl with key-down and key-up handlers that each return a boolean.
 */
package app.download;

import android.view.KeyEvent;

public interface KeyEventListener extends Jl {
  boolean onKeyDown(KeyEvent keyEvent);

  boolean onKeyUp(KeyEvent keyEvent);
}
