package app.download;

/** okio's internal AssertionError.isAndroidGetsocknameError (public to Java through the Okio facade). */
final class OkioHandles {
    private OkioHandles() {}

    static boolean isAndroidGetsocknameError(AssertionError error) {
        return okio.Okio.isAndroidGetsocknameError(error);
    }
}
