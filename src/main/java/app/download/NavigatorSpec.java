package app.download;

/** A navigator handed to rememberNavController (MainScreenContent passes none). */
public final class NavigatorSpec {
    private NavigatorSpec() {}
}
