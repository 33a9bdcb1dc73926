package app.download;

/** A row of a list that mixes header rows with other rows (NavigationLambda kind 1 keeps the headers). */
public interface UiItem {
}
