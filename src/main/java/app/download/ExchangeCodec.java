/*
 * The contract for carrying one HTTP exchange over an OkHttp RealConnection. It covers writing
 * request headers and body, flushing and finishing the request, and reading response headers,
 * length and body, plus cancellation.
 */
package app.download;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface ExchangeCodec {
    void cancel();

    Source openResponseBodySource(Response response);

    void finishRequest();

    void flushRequest();

    RealConnection getConnection();

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    Sink createRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request) throws IOException;
}
