/*
 * Implements vI over values fixed at construction: a() returns the values map, e() the count, l()
 * the index and c() null. b() passes one result to the callback, taken from the wA reached through
 * host.
 */
package app.download;

import java.util.Map;

public final class ItemActionHandler implements vI {
  public final int index;
  public final int count;
  public final Map values;
  public final MD settings;
  public final RD host;
  public final qv callback;

  public ItemActionHandler(int index, int count, Map values,
      MD settings, RD host, qv callback) {
    this.index = index;
    this.count = count;
    this.values = values;
    this.settings = settings;
    this.host = host;
    this.callback = callback;
  }

  @Override
  public final Map a() {
    return values;
  }

  @Override
  public final void b() {
    boolean expanded = settings.u();
    qv callback = this.callback;
    RD host = this.host;
    // When settings.u() is true and a YG is present in field K, its i is sent and the method
    // returns; in every other case the wA's own i is sent.
    if (expanded) {
      YG pending = ((wA) host.a.w.c).K;
      if (pending != null) {
        callback.invoke(pending.i);
        return;
      }
    }
    callback.invoke(((wA) host.a.w.c).i);
  }

  @Override
  public final qv c() {
    return null;
  }

  @Override
  public final int e() {
    return count;
  }

  @Override
  public final int l() {
    return index;
  }
}
