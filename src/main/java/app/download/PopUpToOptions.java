package app.download;

/** navigation's PopUpToBuilder as NavigationLambda kind 10 writes it. */
public final class PopUpToOptions {
    public boolean inclusive;
}
