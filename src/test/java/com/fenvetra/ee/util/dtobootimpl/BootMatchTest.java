/*
 * Checks a string matcher for each kind of match: prefix, regular expression, equality against
 * null input, an inverted contains, a list of allowed values, and the constant that matches
 * everything.
 */
package com.fenvetra.ee.util.dtobootimpl;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BootMatchTest {

    @Test
    public void stringMatchersMatch() {
        assertTrue(new StringMatcher(StringMatchBootType.STARTSWITH, "com.shop.").matches("com.shop.Cart"));
        assertTrue(new StringMatcher(StringMatchBootType.REGEX, ".*Service").matches("OrderService"));
        // A null input never matches, even for EQUALS.
        assertFalse(new StringMatcher(StringMatchBootType.EQUALS, "a").matches(null));
        StringMatcher inverse = new StringMatcher(StringMatchBootType.CONTAINS, "Test");
        // Inversion flips the result: "Order" does not contain "Test", so the inverted matcher
        // accepts it.
        inverse.setInverse(true);
        assertTrue(inverse.matches("Order"));
        // The pattern is null here; the allowed values come from setInList.
        StringMatcher list = new StringMatcher(StringMatchBootType.INLIST, null);
        list.setInList(new String[] {"GET", "POST"});
        assertTrue(list.matches("POST"));
        assertTrue(StringMatcher.ALWAYS_MATCH.matches("anything"));
    }
}
