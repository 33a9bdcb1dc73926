package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;

/**
 * The composer under R8's names, as the episode list's rows (PlaylistItemContent, run by
 * PlayerScreen's LazyColumn) call it: P / O the compound key hash and inserting flag (fields),
 * f / h / d changed, C skipping, V startReplaceGroup, p(false) endReplaceGroup, L / f0
 * rememberedValue / updateRememberedValue, m the composition locals, Z / l / i0 the node start,
 * P() skipToGroupEnd.
 */
public final class Gf extends UiComposer {
    public int P;
    public boolean O;

    public Gf(Composer real) {
        super(real);
    }

    @Override
    protected void sync() {
        super.sync();
        P = compoundKeyHash;
        O = inserting;
    }

    public boolean f(Object value) { return changed(value); }
    public boolean h(Object value) { return changed(value); }
    public boolean d(int value) { return changed(value); }
    public boolean C() { return getSkipping(); }
    public void V(int key) { startReplaceGroup(key); }
    public void p(boolean node) { endGroup(node); }
    public Object L() { return rememberedValue(); }
    public void f0(Object value) { updateRememberedValue(value); }
    public CompositionLocalMap m() { return currentLocalMap(); }
    public void Z() { startReusableNode(); }
    public void l(Function0 factory) { createNode(factory); }
    public void i0() { useNode(); }
    public void P() { skipToGroupEnd(); }
}
