/*
 * A class whose accepts method returns false for any context and configuration; neither
 * constructor keeps its argument.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class ClassFilter {
    public ClassFilter() {
    }

    public boolean accepts(TransactionContext arg0, AgentConfig arg1) {
        return false;
    }

    public ClassFilter(StringMatcher arg0) {
    }
}
