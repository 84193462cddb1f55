package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class ClassMatcherFactory {

    /**
     * The matcher of a method definition: the class by its name, the method by its name, and, when parameter
     * types are given (or only the no-argument form is wanted), by its argument types. The engine matches classes
     * by name, so only a definition that names its class can be matched; others give null.
     *
     * @param returnType the dotted return type the method must have when its argument types are matched, or null for any
     */
    public static ClassMatcher createMatcher(BootMatchType matchType, String className, String methodName,
                                             List<String> methodParams, boolean matchNoArgsOnly, String returnType,
                                             Logger logger) {
        if (className == null || methodName == null) {
            return null;
        }
        if (matchType != null && matchType != BootMatchType.MATCHES_CLASS) {
            if (logger != null && logger.isDebugEnabled()) {
                logger.debug("No class name matcher for match type " + matchType + " of " + className + "." + methodName);
            }
            return null;
        }
        if ((methodParams != null && !methodParams.isEmpty()) || matchNoArgsOnly) {
            String[] argumentTypes = methodParams == null
                    ? new String[0] : methodParams.toArray(new String[methodParams.size()]);
            return new MethodMatcher(className, new ArgumentsMatcher(methodName, returnType, argumentTypes));
        }
        return new MethodMatcher(className, new StringMatcher(StringMatchBootType.EQUALS, methodName));
    }
}
