/*
 * Checks DelimitedStrings: joining with the default pipe or a given separator, what the methods
 * return for null input, splitting with trimming, and the two lines main prints.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.testing.MainOutput;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** DelimitedStrings.main and the joining it shows, on input given here. */
public class DelimitedStringsTest {

    @Test
    public void mainJoinsItsTwoSampleStringsAndCountsThePartsOfTheResult() throws Exception {
        // its two sample strings are hidden (empty): joined they give the separator alone
        String[] out = MainOutput.run(DelimitedStrings::main, "ignored");
        // MainOutput splits the printed text at line breaks, so out[0] and out[1] are main's first
        // two printed lines.
        assertEquals("|", out[0]);
        assertEquals("1", out[1]);
    }

    @Test
    public void joinsWithThePipeSeparator() {
        assertEquals("a|b|c", DelimitedStrings.joinStrings("a", "b", "c"));
        assertEquals("1|22|333", DelimitedStrings.join(new int[] {1, 22, 333}));
        assertEquals("7;8", DelimitedStrings.joinLongs(Arrays.asList(7L, 8L), ';'));
        // On null input, joinStringsOrEmpty gives "" while join gives null, so callers must choose
        // between them.
        assertEquals("", DelimitedStrings.joinStringsOrEmpty((String[]) null));
        assertNull(DelimitedStrings.join((int[]) null));
    }

    @Test
    public void splitsOnAGivenSeparator() {
        // The input is trimmed before splitting, so no part keeps the outer blanks, and a blank
        // input gives an empty array rather than one empty part.
        assertArrayEquals(new String[] {"x", "y", "z"}, DelimitedStrings.splitByChar(" x,y,z ", ','));
        assertArrayEquals(new String[0], DelimitedStrings.splitByChar("  ", ','));
    }
}
