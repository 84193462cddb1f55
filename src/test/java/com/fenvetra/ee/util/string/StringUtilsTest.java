/*
 * Tests the StringUtils helpers: null-tolerant equality, normalizing, finding a delimiter,
 * extracting activity names, clearing a builder, reading system-property flags and parsing numbers
 * with a default.
 */
package com.fenvetra.ee.util.string;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    @Test
    public void comparesAndNormalizes() {
        assertTrue(StringUtils.areEqual(null, null));
        assertFalse(StringUtils.areEqual("a", null));
        assertTrue(StringUtils.areEqual("a", "a"));
        // Normalizing trims, upper-cases and turns the hyphen into an underscore; null passes
        // through as null.
        assertEquals("WEB_SERVICE", StringUtils.normalize(" web-service "));
        assertEquals("JDBC", StringUtils.normalize("jdbc"));
        assertNull(StringUtils.normalize(null));
    }

    @Test
    public void findsDelimitersAndActivityNames() {
        // The comma in "abc,def" sits at index 3; a string with no delimiter gives -1.
        assertEquals(3, StringUtils.indexOfDelimiter("abc,def"));
        assertEquals(-1, StringUtils.indexOfDelimiter("abcdef"));
        // The leading blank is trimmed and everything from the asterisk on is dropped; blank input
        // gives null instead of "".
        assertEquals("checkout", StringUtils.extractActivityName(" checkout*appId=4"));
        assertNull(StringUtils.extractActivityName("  "));
        StringBuilder sb = new StringBuilder("left over");
        StringUtils.compactBuilder(sb);
        // After compactBuilder the builder is empty, whatever it held before.
        assertEquals(0, sb.length());
    }

    @Test
    public void readsFlagsSafely() {
        System.setProperty("stringutils.test.flag", "TRUE");
        try {
            // The upper-case value TRUE counts as set.
            assertTrue(StringUtils.isFlagSet("stringutils.test.flag"));
            assertFalse(StringUtils.isFlagSet("stringutils.test.unset"));
            // System.getProperty throws on an empty key, so isFlagSet must catch that or check for
            // it to return false here.
            assertFalse(StringUtils.isFlagSet(""));
        } finally {
            // Clearing in finally keeps the property from leaking into other tests in the same
            // JVM.
            System.clearProperty("stringutils.test.flag");
        }
        assertEquals(42, StringUtils.toIntOrDefault("42", 1));
        // Input that cannot be parsed, such as "x", gives the default.
        assertEquals(1, StringUtils.toIntOrDefault("x", 1));
        assertEquals("a|b", StringUtils.join(new String[] {"a", "b"}, "|"));
    }
}
