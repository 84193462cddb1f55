/*
 * A MethodNameRule subtype whose two constructors, with or without a StringMatcher, keep no state.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class MatchingMethodNameRule extends MethodNameRule {
    public MatchingMethodNameRule() {
    }

    public MatchingMethodNameRule(StringMatcher arg0) {
    }
}
