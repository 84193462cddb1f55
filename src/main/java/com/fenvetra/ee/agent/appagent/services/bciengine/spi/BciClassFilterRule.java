package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class BciClassFilterRule {
    public BciClassFilterRule() {
    }

    public BciClassFilterRule(StringMatcher arg0) {
    }
}
