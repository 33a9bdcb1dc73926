package app.download;

import com.quavotec.data.remote.SearchResponse;

/** A plugin search: the response, and an error text when the script failed or timed out. */
public final class SearchOutcome {
    public final SearchResponse response;
    public final String error;

    public SearchOutcome(SearchResponse response, String error) {
        this.response = response;
        this.error = error;
    }
}
