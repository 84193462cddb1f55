package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import java.util.List;

public class PrefixClassMatcher {
    public PrefixClassMatcher() {
    }

    public PrefixClassMatcher(String arg0, ArgumentsMatcher arg1) {
    }

    public PrefixClassMatcher(String arg0, StringMatcher arg1) {
    }

    public PrefixClassMatcher(String arg0, List arg1) {
    }

    public PrefixClassMatcher(StringMatcher arg0) {
    }

    public PrefixClassMatcher(StringMatcher arg0, ArgumentsMatcher arg1) {
    }

    public PrefixClassMatcher(StringMatcher arg0, StringMatcher arg1) {
    }
}
