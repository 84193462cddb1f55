/*
 * Reads named settings from a Properties object, treating blank values as absent, and converts
 * them to boolean or int with defaults the caller gives. It also builds an HttpClientContext that
 * carries a credentials provider and an auth cache. Every read goes through one helper that trims
 * the value and logs it at debug level.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.Logger2;

import org.apache.http.client.AuthCache;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.HttpClientContext;

import java.util.Properties;

/** Reads the HTTP client's settings from the system properties and makes its request contexts. */
class CallStackCollector {

    /**
     * Null properties, or a missing or blank value, give null; a present value is logged before it
     * is trimmed.
     */
    private static String read(String name, Properties properties, Logger2 logger) {
        String value = properties == null ? null : properties.getProperty(name);
        if (value != null && logger != null && logger.isDebugEnabled()) {
            logger.debug(name + "=" + value);
        }
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    static boolean getBooleanProperty(String name, boolean defaultValue, Properties properties, Logger2 logger) {
        String value = read(name, properties, logger);
        // Any text other than true, in any case, gives false rather than the default: "yes" gives
        // false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    static int getIntProperty(String name, int defaultValue, Properties properties, Logger2 logger) {
        // " 42 " gives 42 after trimming; "4x" logs a warning and falls back to defaultValue.
        Integer value = getIntegerProperty(name, properties, logger);
        return value == null ? defaultValue : value.intValue();
    }

    /** The property as an Integer, or null when it is missing or not a number. */
    static Integer getIntegerProperty(String name, Properties properties, Logger2 logger) {
        String value = read(name, properties, logger);
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            if (logger != null) {
                logger.warn("not a number: " + name + "=" + value);
            }
            return null;
        }
    }

    static HttpClientContext createContext(CredentialsProvider credentialsProvider, AuthCache authCache) {
        // A fresh context on every call, with the provider and cache set as given, null included.
        HttpClientContext ctx = HttpClientContext.create();
        ctx.setCredentialsProvider(credentialsProvider);
        ctx.setAuthCache(authCache);
        return ctx;
    }
}
