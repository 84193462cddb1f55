/*
 * Holds a response body in up to three forms (text, bytes or a tracked stream) and serves it as
 * text or as a stream, preferring whichever form was set.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.spi.ServiceResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The result of an HTTP request: its status and error, as any service result, and its body. */
public class HttpResponse extends ServiceResult {

    private String responseBody;
    private byte[] responseBytes;
    private TrackedResponseStream responseStream;
    private long contentLength;

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseBytes(byte[] responseBytes) {
        this.responseBytes = responseBytes;
    }

    public void setResponseStream(TrackedResponseStream responseStream) {
        this.responseStream = responseStream;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Text wins over bytes, and bytes are decoded as UTF-8 on every call; the stream is never read
     * here, so a response with only a stream gives null.
     */
    public String getBody() {
        if (responseBody == null && responseBytes != null) {
            return new String(responseBytes, StandardCharsets.UTF_8);
        }
        return responseBody;
    }

    public String getContent() {
        return getBody();
    }

    /**
     * Prefers the stream, then bytes, then text. The tracked stream is returned as the same object
     * each time, while bytes and text give a new stream per call. Returns null when none is set.
     */
    public InputStream getInputStream() {
        if (responseStream != null) {
            return responseStream;
        }
        if (responseBytes != null) {
            return new ByteArrayInputStream(responseBytes);
        }
        return responseBody == null ? null : new ByteArrayInputStream(responseBody.getBytes(StandardCharsets.UTF_8));
    }
}
