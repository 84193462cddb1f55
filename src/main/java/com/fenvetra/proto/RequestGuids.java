package com.fenvetra.proto;

/**
 * Reads the request id that a call carries as the last segment of its URI.
 */
public final class RequestGuids {
    private RequestGuids() {
    }

    /** @return the text after the last '/' of the URI, up to any query */
    public static String extractGuid(String uri) {
        int end = uri.indexOf('?');
        if (end < 0) {
            end = uri.length();
        }
        return uri.substring(uri.lastIndexOf('/', end - 1) + 1, end);
    }
}
