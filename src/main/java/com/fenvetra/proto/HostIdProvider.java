package com.fenvetra.proto;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host and component ids: the name of the local host, and the numeric id carried inside
 * braces in a component id such as "{42}".
 */
public final class HostIdProvider {
    private HostIdProvider() {
    }

    public static String getHostId() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    /** @return the text between the first '{' and the '}' after it, or the whole id if there are no braces */
    public static String extractId(String componentId) {
        int open = componentId.indexOf('{');
        int close = componentId.indexOf('}', open + 1);
        if (open < 0 || close < 0) {
            return componentId;
        }
        return componentId.substring(open + 1, close);
    }

    /** @return the id without its enclosing braces */
    public static String unwrapId(String wrappedId) {
        return extractId(wrappedId);
    }
}
