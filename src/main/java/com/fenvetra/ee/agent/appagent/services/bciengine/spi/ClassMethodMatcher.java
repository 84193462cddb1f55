/*
 * A class with four constructors that take names, a match condition or matchers; none of them
 * keeps its arguments, and it has no other members.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.util.dtobootimpl.StringMatchCondition;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

public class ClassMethodMatcher {
    public ClassMethodMatcher() {
    }

    public ClassMethodMatcher(String arg0, String[] arg1) {
    }

    public ClassMethodMatcher(String arg0, StringMatchCondition arg1) {
    }

    public ClassMethodMatcher(StringMatcher arg0, ClassMatcher arg1) {
    }
}
