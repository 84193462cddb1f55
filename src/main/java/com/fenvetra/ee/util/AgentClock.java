/*
 * Returns Clock.now, so it carries the same offset.
 */
package com.fenvetra.ee.util;

public class AgentClock {

    public static long now() {
        return Clock.now();
    }
}
