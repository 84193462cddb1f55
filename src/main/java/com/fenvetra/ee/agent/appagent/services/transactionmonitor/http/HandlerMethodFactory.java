/*
 * Turns the forms in which an intercepted client call names its destination into a HandlerMethod:
 * a URI, a URL, or any target object whose text is parsed as a URI. The static methods share no
 * state. The URI and URL forms give null when no host is found, while create falls back to the
 * target's text as the host.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Makes the target of an outgoing HTTP call from its URI, or from a host object and a path.
 */
public final class HandlerMethodFactory {

    private HandlerMethodFactory() {
    }

    public static HandlerMethod createFromUri(URI uri) {
        // A relative URI has no host and gives null. A missing path becomes "" so that the detail
        // string never contains "null".
        if (uri == null || uri.getHost() == null) {
            return null;
        }
        return new HandlerMethod(uri.getHost(), uri.getPort(), uri.getPath() == null ? "" : uri.getPath());
    }

    public static HandlerMethod fromUrl(URL url) {
        if (url == null || url.getHost() == null || url.getHost().isEmpty()) {
            return null;
        }
        return new HandlerMethod(url.getHost(), url.getPort(), url.getPath() == null ? "" : url.getPath());
    }

    public static HandlerMethod create(Logger logger, Object target, Object[] args) {
        if (target == null) {
            return null;
        }
        String path = args != null && args.length > 0 && args[0] != null ? args[0].toString() : "";
        try {
            URI uri = new URI(target.toString());
            if (uri.getHost() != null) {
                return new HandlerMethod(uri.getHost(), uri.getPort(), path);
            }
        } catch (URISyntaxException e) {
            if (logger.isDebugEnabled()) {
                logger.debug("not a URI: " + target, e);
            }
        }
        // Also reached when the target parses but has no host: the plain text "h" becomes host "h"
        // with port -1.
        return new HandlerMethod(target.toString(), -1, path);
    }
}
