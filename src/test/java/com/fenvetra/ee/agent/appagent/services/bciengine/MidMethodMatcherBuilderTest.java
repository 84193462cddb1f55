/*
 * Checks when the mid-method matcher builder's build returns a matcher and when it returns null,
 * with each case set up only through the builder's chained calls.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MidMethodMatcherBuilderTest {
    @Test
    public void onePlaceInsideTheMethodMakesAMatcher() {
        // Only the local variable match is given a real name here. The field, invoked-method and
        // line calls pass null, empty or zero, and build is still expected to return a matcher.
        assertNotNull(new MidMethodMatcherBuilder()
                .matchLocalVariable("total", true, 1)
                .matchField(null, true, 1)
                .matchInvokedMethod("", 1)
                .atLineNumber(0, true)
                .before(true)
                .collectLocalVariable("total")
                .build());
    }

    @Test
    public void noPlaceOrTwoPlacesMakeNone() {
        // Collecting a variable picks no place, and a field match plus a line number picks two.
        // Both builds are expected to return null.
        assertNull(new MidMethodMatcherBuilder().collectLocalVariable("total").build());
        assertNull(new MidMethodMatcherBuilder().matchField("count", false, 1).atLineNumber(12, true).build());
    }
}
