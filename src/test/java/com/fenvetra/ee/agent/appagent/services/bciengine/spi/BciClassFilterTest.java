/*
 * Checks that a new class filter excludes a class under the agent's own package but not an
 * application class. An include rule is expected to lift that exclusion only while it is
 * registered.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.Collections;
import org.junit.Test;

public class BciClassFilterTest {
    private static final String AGENT_CLASS = "com.fenvetra.ee.agent.appagent.services.SomeService";

    @Test
    public void agentClassesAreExcludedUntilARuleIncludesThem() {
        BciClassFilter filter = new BciClassFilter();
        assertFalse(filter.isExcluded("shop.Basket"));
        assertTrue(filter.isExcluded(AGENT_CLASS));

        // The include rule matches the exact class name. Removing that same instance is expected
        // to bring the default exclusion back.
        BciClassFilterRule include = new BciClassFilterRule(new StringMatcher(StringMatchBootType.EQUALS, AGENT_CLASS));
        filter.addIncludeRule(include);
        assertFalse(filter.isExcluded(AGENT_CLASS));

        filter.removeIncludeRules(Collections.singleton(include));
        assertTrue(filter.isExcluded(AGENT_CLASS));
    }
}
