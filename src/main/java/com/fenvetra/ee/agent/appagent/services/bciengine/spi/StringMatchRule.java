package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class StringMatchRule {
    public StringMatchRule() {
    }

    public StringMatchRule(StringMatcher arg0) {
    }
}
