package app.download;

import java.io.IOException;

/**
 * The read and write steps of one HTTP exchange. readResponseHeaders and writeRequestHeaders may
 * throw IOException.
 */
public interface ExchangeCodec {
    void cancel();

    ResponseSource createRequestBody(HttpResponse response);

    void finishRequest();

    void flushRequest();

    HttpConnection getConnection();

    ResponseHeadersBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    long contentLength(HttpResponse response);

    RequestSink openResponseBody(HttpRequest request, long contentLength);

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
