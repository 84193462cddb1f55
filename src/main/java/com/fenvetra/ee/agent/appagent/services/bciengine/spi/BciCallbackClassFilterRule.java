/*
 * Declares two constructors, one taking a string matcher; neither stores it, so instances carry no
 * state.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class BciCallbackClassFilterRule {
    public BciCallbackClassFilterRule() {
    }

    public BciCallbackClassFilterRule(StringMatcher arg0) {
    }
}
