/*
 * Returns a new JavaSerializer on every call; no instance is cached.
 */
package com.fenvetra.ee.util;

public class SerializerFactory {

    public static ObjectSerializer getSerializer() {
        return new JavaSerializer();
    }
}
