package app.download;

/** The restart lambda's target (RecomposeAdapter.delegate): one of the composables ME or fQ. */
public interface nE {
}
