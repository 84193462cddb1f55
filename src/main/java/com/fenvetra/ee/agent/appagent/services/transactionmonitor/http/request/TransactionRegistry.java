/*
 * A single shared accessor that reads requests of unknown type through reflection. Named values
 * come from calling a public no-argument method, and attribute names and setAttribute go through
 * the request's own methods. Every failure becomes null, an empty result or no action.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Reads any request object through reflection; the fallback of the typed request accessors.
 */
public final class TransactionRegistry implements RequestAccessor {

    private static final TransactionRegistry INSTANCE = new TransactionRegistry();

    private TransactionRegistry() {
    }

    public static TransactionRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Looks up a public no-argument method by name and returns its result as text. A missing
     * method, a null target or a throwing call all give null.
     */
    public String invokeMethod(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            Object value = method.invoke(target);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public void setAttribute(Object request, String name, Object value) {
        try {
            request.getClass().getMethod("setAttribute", String.class, Object.class).invoke(request, name, value);
        } catch (Exception e) {
            // the request keeps no attributes
        }
    }

    public String toStringValue(Object request) {
        return String.valueOf(request);
    }

    public String toTypeName(Object request) {
        return request == null ? null : request.getClass().getName();
    }

    public String toHash(Object request) {
        return Integer.toHexString(System.identityHashCode(request));
    }

    public String resolveValue(Object request, String name) {
        return invokeMethod(request, name);
    }

    public String resolveName(Object request, String name) {
        return name;
    }

    /**
     * Any failure, including a result that is not an Enumeration, gives an empty enumeration, so
     * callers such as attributeMap stop at once.
     */
    @SuppressWarnings("unchecked")
    public Enumeration<String> attributeNames(Object request) {
        try {
            return (Enumeration<String>) request.getClass().getMethod("getAttributeNames").invoke(request);
        } catch (Exception e) {
            return Collections.enumeration(Collections.<String>emptyList());
        }
    }

    /**
     * Returns a new empty list on each call; reflection reads no cookies.
     */
    public List<CookieEntry> cookies(Object request) {
        return new ArrayList<CookieEntry>();
    }
}
