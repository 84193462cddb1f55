/*
 * Input stream wrapper for an HTTP response body whose close also closes the
 * CloseableHttpResponse, so the response is closed even when closing the wrapped stream throws. If
 * the stream is garbage-collected without having been closed, finalize logs a warning with the
 * request URL and then closes it.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.CloseableHttpResponse;

class TrackedResponseStream extends FilterInputStream {
    private static final String warnPrefix = ("").intern(); //$NON-NLS-1$
    boolean closed = false;
    final ApacheHttpClientWrapper connectionManager;
    final CloseableHttpResponse response;
    final Logger2 logger;
    final HttpRequest requestInfo;

    TrackedResponseStream(ApacheHttpClientWrapper connectionManager, InputStream stream, CloseableHttpResponse response,
            Logger2 logger, HttpRequest requestInfo) {
        super(stream);
        this.connectionManager = connectionManager;
        this.response = response;
        this.logger = logger;
        this.requestInfo = requestInfo;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // does not matter if super.close() fails, we must close connection
            // to free up the resources
            response.close();
            // closed is set only after response.close returns, and finalize reads it to decide
            // whether to warn.
            closed = true;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        if (!closed) {
            logger.warn(warnPrefix + requestInfo.getUrl());
        }

        try {
            super.finalize();
        } finally {
            // Exceptions from this late close are ignored, so finalization cannot fail on them.
            try {
                close();
            } catch (Exception ignore) {
            }
        }
    }

}
