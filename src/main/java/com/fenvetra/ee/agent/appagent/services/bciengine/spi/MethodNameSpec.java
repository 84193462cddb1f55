/*
 * Keeps one method name and builds a new EQUALS StringMatcher for it on each getMatcher call, a
 * method open only within the package.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/**
 * A method named exactly.
 */
public class MethodNameSpec {
    private final String methodName;

    public MethodNameSpec(String methodName) {
        this.methodName = methodName;
    }

    StringMatcher getMatcher() {
        return new StringMatcher(StringMatchBootType.EQUALS, methodName);
    }
}
