package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.List;

public class MethodMatcher {
    public MethodMatcher() {
    }

    public MethodMatcher(String arg0, String[] arg1) {
    }

    public MethodMatcher(String arg0, ArgumentsCondition arg1) {
    }

    public MethodMatcher(String arg0, ArgumentsMatcher arg1) {
    }

    public MethodMatcher(String arg0, MatchCriteria arg1) {
    }

    public MethodMatcher(String arg0, StringMatcher arg1) {
    }

    public MethodMatcher(String arg0, List arg1) {
    }

    public MethodMatcher(StringMatcher arg0) {
    }

    public MethodMatcher(StringMatcher arg0, ArgumentsMatcher arg1) {
    }

    public MethodMatcher(StringMatcher arg0, StringMatcher arg1) {
    }
}
