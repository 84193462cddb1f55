/*
 * A BaseRule subtype whose two constructors, with or without a StringMatcher, store nothing.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class MatchingBaseRule extends BaseRule {
    public MatchingBaseRule() {
    }

    public MatchingBaseRule(StringMatcher arg0) {
    }
}
