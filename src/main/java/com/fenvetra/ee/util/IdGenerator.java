/*
 * Produces random UUID strings. generateId and newGuid both call generate, so all three methods
 * give results of the same form.
 */
package com.fenvetra.ee.util;

import java.util.UUID;

public class IdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }

    public static String generateId() {
        return generate();
    }

    public static String newGuid() {
        return generate();
    }
}
