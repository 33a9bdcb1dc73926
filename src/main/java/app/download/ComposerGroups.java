package app.download;

import androidx.compose.runtime.Composer;

/** R8 outlines of composer group calls. */
public final class ComposerGroups {
    private ComposerGroups() {}

    /** Ends the current replace group (the boolean is the outlined end(false)), opens the next one and returns its first slot. */
    public static Object restartReplaceGroup(int key, Composer composer, boolean node) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** Closes one node per argument. */
    public static void endNodes(Composer composer, boolean first, boolean second, boolean third) {
        composer.endNode();
        composer.endNode();
        composer.endNode();
    }
}
