package app.download;

/** What http.fetch hands back to a script: body, final URL and status code (-1 on failure). */
public final class FetchResult {
    public final String body;
    public final String url;
    public final int code;

    public FetchResult(String body, String url, int code) {
        this.body = body;
        this.url = url;
        this.code = code;
    }
}
