package app.download;

/** Which gesture overlay the player shows (PlayerGestureListener sets it with its text). */
public enum OverlayType {
    None,
    Seek,
    Volume,
    Brightness
}
