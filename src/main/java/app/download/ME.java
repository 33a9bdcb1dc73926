package app.download;

/** A composable (key, arg) taking the composer and its changed flags, as RecomposeAdapter restarts it. */
public interface ME extends nE {
    void e(int key, Object arg, Gf composer, int changed);
}
