/*
 * Checks that class filters are added and removed by value. A local name filter for one exact
 * agent class stops that class being excluded but not a longer name that starts with it. Removing
 * a newly built filter for a different name leaves it in place, while one built for the same name
 * removes it.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatchCondition;
import org.junit.Test;

public class LocalClassNameFilterTest {
    private static final String AGENT_CLASS = "com.fenvetra.ee.agent.appagent.services.SomeCache";

    /**
     * Builds a new filter on each call. The removal below is therefore expected to succeed only
     * because the filters compare by their condition rather than by identity.
     */
    private static LocalClassNameFilter filterFor(String className) {
        return new LocalClassNameFilter(new StringMatchCondition(StringMatchBootType.EQUALS, className));
    }

    @Test
    public void aFilterBuiltAgainFromTheSameNameRemovesTheOneAdded() {
        BciClassFilter classFilters = new BciClassFilter();
        classFilters.addFilter(filterFor(AGENT_CLASS));
        assertFalse(classFilters.isExcluded(AGENT_CLASS));
        assertTrue(classFilters.isExcluded(AGENT_CLASS + "Entry"));

        classFilters.removeFilter(filterFor(AGENT_CLASS + "Entry"));
        assertFalse(classFilters.isExcluded(AGENT_CLASS));

        classFilters.removeFilter(filterFor(AGENT_CLASS));
        assertTrue(classFilters.isExcluded(AGENT_CLASS));
    }
}
