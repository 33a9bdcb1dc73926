/*
 * Media3 position supplier that reports one player value chosen by a mode number at construction:
 * 0 is the current position, 1 the buffered position, 2 the content position and 3 the content
 * buffered position. Any other mode gives the total buffered duration. Each get() reads the player
 * live.
 */
package app.download;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
   public final Player defaultFileName;
   public final int querySortBy;

   public PlayerPositionSupplier(Player error, int kind) {
      super();
      this.querySortBy = kind;
      this.defaultFileName = error;
   }

   @Override
   public final long get() {
      switch(this.querySortBy) {
      case 0:
         return this.defaultFileName.getCurrentPosition();
      case 1:
         return ((Player)this.defaultFileName).getBufferedPosition();
      case 2:
         return ((Player)this.defaultFileName).getContentPosition();
      case 3:
         return ((Player)this.defaultFileName).getContentBufferedPosition();
      default:
         return ((Player)this.defaultFileName).getTotalBufferedDuration();
      }
   }
}
