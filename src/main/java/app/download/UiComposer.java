package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

/**
 * The composer as the player's controls panel (PlayerControlsContent, an AnimatedVisibility body
 * PlayerScreen runs) reads it, in R8's dialect: {@link Gf} with the compound key hash under its
 * own field name, endGroup(false / true) for endReplaceGroup / endNode and currentLocalMap(). A
 * restart group started through it continues through it, so the fields stay current.
 */
public class UiComposer extends Gf {
    public int compoundKeyHash;

    public UiComposer(Composer real) {
        super(real);
    }

    @Override
    protected void sync() {
        super.sync();
        compoundKeyHash = P;
    }

    @Override
    public Composer startRestartGroup(int key) {
        super.startRestartGroup(key);
        return this;
    }

    public final CompositionLocalMap currentLocalMap() {
        return getCurrentCompositionLocalMap();
    }
}
