package app.download;

import com.quavotec.data.remote.ParseResponse;

/** A plugin parse: the response, and an error text when the script failed or timed out. */
public final class ParseOutcome {
    public final ParseResponse response;
    public final String error;

    public ParseOutcome(ParseResponse response, String error) {
        this.response = response;
        this.error = error;
    }
}
