/*
 * Checks how a crash-file filter built from a spec picks files: an exact file name, when one is
 * given, decides alone, and without one any of the regular expressions can select a file.
 */
package com.fenvetra.ee.agent.crashdetect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class CrashFileFilterTest {
    @Test
    public void exactFileNameTakesPrecedenceOverPatterns() {
        // The pattern would also match hs_err_pid43.log, yet that file is refused, so the exact
        // name overrides the pattern.
        CrashFileFilter filter = new CrashFileFilter(new CrashFileSpec("hs_err_pid42.log", ".*\\.log"));

        assertTrue(filter.accept(new File("hs_err_pid42.log")));
        assertFalse(filter.accept(new File("hs_err_pid43.log")));
    }

    @Test
    public void withoutFileNameAnyPatternSelectsTheFile() {
        CrashFileFilter filter = new CrashFileFilter(new CrashFileSpec(null, "hs_err_pid\\d+\\.log", "core\\.\\d+"));

        assertTrue(filter.accept(new File("hs_err_pid7.log")));
        assertTrue(filter.accept(new File("core.123")));
        // Both patterns require digits (\d+), so core.abc matches neither.
        assertFalse(filter.accept(new File("core.abc")));
    }
}
