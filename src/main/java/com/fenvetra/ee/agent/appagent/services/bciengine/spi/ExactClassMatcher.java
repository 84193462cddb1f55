package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class ExactClassMatcher {
    public ExactClassMatcher() {
    }

    public ExactClassMatcher(String arg0, MethodNameSpec arg1) {
    }

    public ExactClassMatcher(String arg0, StringMatcher arg1) {
    }

    public ExactClassMatcher(StringMatcher arg0) {
    }

    public ExactClassMatcher(StringMatcher arg0, ArgumentsMatcher arg1) {
    }

    public ExactClassMatcher(StringMatcher arg0, StringMatcher arg1) {
    }
}
