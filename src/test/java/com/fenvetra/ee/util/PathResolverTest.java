package com.fenvetra.ee.util;

import com.fenvetra.ee.util.testing.MainOutput;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;

/**
 * PathResolver.main prints the file separator, then the canonical path of its sample file and whether it
 * exists. The sample's directory and name are hidden (empty), so the file is the root directory.
 */
public class PathResolverTest {

    @Test
    public void mainPrintsTheSeparatorAndItsSampleFile() throws Exception {
        String[] out = MainOutput.run(PathResolver::main, "ignored");
        File sample = new File("", "");
        assertEquals(File.separator, out[0]);
        assertEquals(sample.getCanonicalPath(), out[1]);
        assertEquals(String.valueOf(sample.exists()), out[2]);
    }
}
