/*
 * Checks ControllerVersion's isAtLeast and isSameAs and the ordering of the four-part Version.
 */
package com.fenvetra.ee.util.version;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VersionTest {

    @Test
    public void comparesControllerVersions() {
        ControllerVersion v4_5_2 = new ControllerVersion(4, 5, 2);
        assertTrue(v4_5_2.isAtLeast(new ControllerVersion(4, 5, 2)));
        // Comparison goes by major, then minor, then patch: 4.5.2 is at least 4.4.9 even though
        // its patch 2 is below 9.
        assertTrue(v4_5_2.isAtLeast(new ControllerVersion(4, 4, 9)));
        assertTrue(v4_5_2.isAtLeast(new ControllerVersion(3, 9, 9)));
        assertFalse(v4_5_2.isAtLeast(new ControllerVersion(4, 5, 3)));
        assertFalse(v4_5_2.isAtLeast(new ControllerVersion(5, 0, 0)));
        assertTrue(v4_5_2.isSameAs(new ControllerVersion(4, 5, 2)));
    }

    @Test
    public void comparesVersions() {
        Version a = new Version(1, 2, 3, 4);
        Version b = new Version(1, 2, 4, 0);
        assertTrue(a.compareTo(b) < 0);
        assertTrue(b.compareTo(a) > 0);
        assertTrue(a.compareTo(new Version(1, 2, 3, 4)) == 0);
    }
}
