/*
 * fromMatcher ignores its matcher and returns null for every input.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class MatchCriteriaFactory {
    public static MatchCriteria2 fromMatcher(StringMatcher arg0) {
        return null;
    }
}
