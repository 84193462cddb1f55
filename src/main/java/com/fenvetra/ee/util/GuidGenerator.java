/*
 * Returns a new random identifier on each call, as a version 4 UUID in its 36-character hyphenated
 * string form.
 */
package com.fenvetra.ee.util;

import java.util.UUID;

public class GuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
