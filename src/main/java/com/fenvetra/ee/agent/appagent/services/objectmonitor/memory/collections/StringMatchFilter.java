package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchFilter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Leaves out of a collection rule the classes whose name the string match takes.
 */
public class StringMatchFilter implements ClassMatchFilter {
    private final StringMatch match;

    public StringMatchFilter(StringMatch match) {
        this.match = match;
    }

    @Override
    public boolean excludes(String className) {
        return match.matchString(className);
    }
}
