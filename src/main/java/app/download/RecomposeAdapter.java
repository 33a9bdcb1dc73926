/*
 * Adapts a saved call to a (composer, int) callback by re-invoking delegate.e with the saved key
 * and argument and with the changed flags after bit 0 is set and passed through vD.L. Kind 0 casts
 * delegate to ME and any other kind casts it to fQ. The incoming int is unboxed and otherwise
 * ignored.
 */
package app.download;

import kotlin.Unit;

public final class RecomposeAdapter extends bD implements uv {
  public final int kind;
  public final nE delegate;
  public final int key;
  public final Object arg;
  public final int changed;

  public RecomposeAdapter(nE delegate, int key, Object arg, int changed, int kind) {
    super(2);
    this.kind = kind;
    this.delegate = delegate;
    this.key = key;
    this.arg = arg;
    this.changed = changed;
  }

  @Override
  public final Object e(Object p0, Object p1) {
    switch (kind) {
      case 0:
        Gf composer = (Gf) p0;
        ((Number) p1).intValue();
        int newChanged = vD.L(changed | 1);
        int key = this.key;
        Object arg = this.arg;
        ((ME) delegate).e(key, arg, composer, newChanged);
        return Unit.INSTANCE;
      default:
        Gf composer2 = (Gf) p0;
        ((Number) p1).intValue();
        int newChanged2 = vD.L(changed | 1);
        int arg2 = this.key;
        Object obj = this.arg;
        ((fQ) delegate).e(arg2, obj, composer2, newChanged2);
        return Unit.INSTANCE;
    }
  }
}
