package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class ClassRuleSpec {
    public ClassRuleSpec() {
    }

    public ClassRuleSpec(String arg0, String[] arg1) {
    }

    public ClassRuleSpec(String arg0, ArgumentsMatcher arg1) {
    }

    public ClassRuleSpec(String arg0, MatchCriteria arg1) {
    }

    public ClassRuleSpec(String arg0, StringMatcher arg1) {
    }

    public ClassRuleSpec(StringMatcher arg0) {
    }

    public ClassRuleSpec(StringMatcher arg0, ArgumentsMatcher arg1) {
    }

    public ClassRuleSpec(StringMatcher arg0, StringMatcher arg1) {
    }
}
