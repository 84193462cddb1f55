/*
 * Registers a Limits object with ConfigTracker and pushes named values through update, checking
 * what reaches the annotated setter for a number, a non-number, an empty value and an unknown key.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigTrackerTest {
    public static class Limits {
        int cpmLimit;

        /**
         * Ties the setter to the key cpm-limit and names 60 as the value used when the key is
         * cleared.
         */
        @ConfigProperty(name = "cpm-limit", defaultValue = "60")
        public void setCpmLimit(int cpmLimit) {
            this.cpmLimit = cpmLimit;
        }
    }

    @Test
    public void setsTrackedPropertiesAndFallsBackToTheDefaultWhenOneIsRemoved() {
        ConfigTracker tracker = new ConfigTracker();
        Limits limits = new Limits();
        tracker.track(limits);

        assertTrue(tracker.update("cpm-limit", "25"));
        assertEquals(25, limits.cpmLimit);
        // many is not an int: update still returns true for the known key, yet cpmLimit keeps 25.
        assertTrue(tracker.update("cpm-limit", "many"));
        assertEquals(25, limits.cpmLimit);
        // An empty value brings back the declared default, 60.
        assertTrue(tracker.update("cpm-limit", ""));
        assertEquals(60, limits.cpmLimit);
        // false marks a key that no tracked setter declares.
        assertFalse(tracker.update("other", "1"));
    }
}
