/*
 * Renders one playlist row as a composable lambda that takes an item scope, a row index, a
 * composer and change flags. The row index is mirrored into a display position when the list is
 * reversed and compared with the selected index. The row is a clickable, bordered element holding
 * a one-based number, a shortened file name and, for the selected row only, a label. Clicks go
 * through a PlaylistItemClick built from the view model, the display position and onItemClick.
 */
package app.download;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class PlaylistItemContent extends bD implements wv {
  public final List items;
  public final long playingColor;
  public final TorrentPreviewViewModel onSelect;
  public final HK reversed;
  public final HK itemsState;
  public final HK selectedIndexState;
  public final HK onItemClick;

  public PlaylistItemContent(
      List items, long playingColor,
      TorrentPreviewViewModel onSelect,
      HK reversed, HK itemsState,
      HK selectedIndexState, HK onItemClick) {
    super(4);
    this.items = items;
    this.playingColor = playingColor;
    this.onSelect = onSelect;
    this.reversed = reversed;
    this.itemsState = itemsState;
    this.selectedIndexState = selectedIndexState;
    this.onItemClick = onItemClick;
  }

  @Override
  public final Object m(Object p1, Object p2, Object p3, Object p4) {
    ZD itemScope = (ZD) p1;
    int index = ((Number) p2).intValue();
    Gf composer = (Gf) p3;
    int changed = ((Number) p4).intValue();
    // Bits 1-2 of changed track the item scope and bits 4-5 track the index. When those bits are
    // unset, the composer is asked, and 4 or 32 marks a change while 2 or 16 marks none.
    int i = changed & 6;
    if (i == 0) {
      changed |= composer.f(itemScope) ? 4 : 2;
    }
    if ((changed & 48) == 0) {
      changed |= composer.d(index) ? 32 : 16;
    }
    // The value 146 means both arguments are recorded as unchanged (2 and 16), bit 128 is set and
    // bit 0 is clear. Only in that case, and only when composer.C() is also true, is the body
    // skipped through composer.P().
    if ((changed & 147) != 146 || !composer.C()) {
      // The item is read with the unmirrored row index, before the reversal below changes index.
      PlaylistItem playlistItem = (PlaylistItem) items.get(index);
      composer.V(1987500754);
      List videoExtensions = PlayerUtils.videoExtensions;
      if ((Boolean) reversed.getValue()) {
        // Mirrors the position: with 5 items and reversal on, row 0 becomes 4 and row 4 becomes 0,
        // so selection and the displayed number follow the reversed order.
        index = (((List) itemsState.getValue()).size() - 1) - index;
      }
      int intValue = ((Number) selectedIndexState.getValue()).intValue();
      boolean selected = index == intValue;
      long j = this.playingColor;
      String displayName = c90.U0(playlistItem.fileName, '.', playlistItem.fileName);
      // Names longer than 20 characters are cut through c90.W0(20, ...) and given a trailing
      // ellipsis; names of 20 characters or fewer stay whole.
      String limited = displayName.length() > 20 ?
          c90.W0(20, displayName).concat("\u2026") : displayName;
      Modifier alpha = androidx.compose.foundation.layout.c.c(xJ.a, 1.0f);
      Modifier clipped = DU.q(alpha, D00.a(12));
      Modifier bordered = androidx.compose.foundation.b.b(
          clipped,
          selected ? zd.c(j, 0.2f) : zd.f,
          Jk0.g);
      composer.V(1726703015);
      int indexCopy = index;
      TorrentPreviewViewModel onSelect = this.onSelect;
      boolean shouldUpdate = composer.h(onSelect) | composer.d(indexCopy);
      Object localValue = composer.L();
      // The click action lives in the composer slot and is rebuilt only when onSelect changed,
      // when the position changed, or when the slot still holds the Bf.a marker. Otherwise
      // recomposition reuses the same Function0.
      if (shouldUpdate || localValue == Bf.a) {
        localValue = new PlaylistItemClick(onSelect, indexCopy, onItemClick);
        composer.f0(localValue);
      }
      Function0 action = (Function0) localValue;
      composer.p(false);
      Modifier clickable = androidx.compose.foundation.b.g(7, null, action, bordered, false);
      Modifier padded = androidx.compose.foundation.layout.a.k(clickable, 12, 10);
      float spacing = (float) 10;
      Alignment.Vertical verticalAlignment = e2.l;
      MeasurePolicy policy =
          I00.b(o7.i(spacing), verticalAlignment, composer, 54);
      int compositeKeyHash = composer.P;
      CompositionLocalMap localMap = composer.m();
      Modifier decorated = qB.I(composer, padded);
      zf.P.getClass();
      Function0 setModifier =
          yf.b;
      composer.Z();
      if (composer.O) {
        composer.l(setModifier);
      } else {
        composer.i0();
      }
      IC.Y(
          policy, composer, yf.f);
      IC.Y(
          localMap, composer, yf.e);
      Function2 setHashAndEmit = yf.g;
      // The key hash is re-applied only when composer.O is set or the stored value differs from
      // compositeKeyHash.
      if (composer.O ||
          !Intrinsics.areEqual(composer.L(), compositeKeyHash)) {
        k6.p(
            compositeKeyHash, composer, compositeKeyHash, setHashAndEmit);
      }
      IC.Y(
          decorated, composer, yf.d);
      RowScope rowScope = L00.a;
      // ── Index badge ──
      String indexText = String.valueOf(indexCopy + 1);
      long textColor = selected ? j :
          zd.c(zd.c, 0.5f);
      Modifier indexMod = androidx.compose.foundation.layout.c.n(24);
      long indexSize = wD.z(14);
      FontWeight indexWeight = Nu.f;
      TextAlign align = sb0.of(3);
      zc0.b(
          indexText, indexMod, textColor,
          indexSize, null, indexWeight, null, 0L, null, align,
          0L, 0, false, 0, 0, null,
          null, composer, 199728, 0, 130512);
      // ── Filename ──
      long nameColor = selected ? j :
          zd.c(
              zd.c, 0.7f);
      Modifier nameMod = rowScope.weight(xJ.a, 1.0f, true);
      long nameSize = wD.z(13);
      FontWeight nameWeight =
          selected ? Nu.f :
              Nu.c;
      zc0.b(
          limited, nameMod, nameColor, nameSize,
          null, nameWeight, null, 0L, null, null,
          0L, 2, false, 1, 0,
          null, null, composer, 3072, 3120, 120784);
      // ── Playing indicator ──
      composer.V(-396798170);
      // Only the selected row gets the extra label; unselected rows emit nothing here.
      if (selected) {
        long playLabelSize = wD.z(11);
        FontWeight playLabelWeight = Nu.d;
        zc0.b(
            "\u64ad\u653e\u4e2d", null, j, playLabelSize,
            null, playLabelWeight, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 199686, 0, 131026);
      }
      Ow.w(composer, false, true, false);
    } else {
      composer.P();
    }
    return Unit.INSTANCE;
  }
}
