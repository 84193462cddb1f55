package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationTransform;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.util.dtobootimpl.BootMethodDefinition;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/**
 * A rule built from a method definition: the method it names gets the interceptor of the given class, and the
 * payload (an exit point) is what that interceptor finds again behind its interceptor id.
 */
public class InstrumentationRule {
    private final InterceptorRule interceptorRule;

    public InstrumentationRule(InterceptorRule interceptorRule) {
        this.interceptorRule = interceptorRule;
    }

    /**
     * @param definition the class and method (with its parameter types, if given) to instrument; the engine matches
     *        classes by name, so the class named is the one instrumented
     * @param interceptorClassName the interceptor class run at entry and exit of the method
     */
    public static InstrumentationRule create(BootMethodDefinition definition, String interceptorClassName) {
        InterceptorRule rule = new InterceptorRule(matcherFor(definition), interceptorClass(interceptorClassName));
        rule.setDescription(definition.getClassName() + "." + definition.getMethodName());
        return new InstrumentationRule(rule);
    }

    private static ExactClassMatcher matcherFor(BootMethodDefinition definition) {
        StringMatcher classMatcher = new StringMatcher(StringMatchBootType.EQUALS, definition.getClassName());
        String[] parameterTypes = definition.getMethodParameterTypes();
        if (parameterTypes != null && parameterTypes.length > 0 || definition.isMatchNoArgsOnly()) {
            return new ExactClassMatcher(classMatcher, new ArgumentsMatcher(definition.getMethodName(),
                    parameterTypes == null ? new String[0] : parameterTypes));
        }
        return new ExactClassMatcher(classMatcher, new StringMatcher(StringMatchBootType.EQUALS, definition.getMethodName()));
    }

    private static Class interceptorClass(String interceptorClassName) {
        try {
            return Class.forName(interceptorClassName, false, InstrumentationRule.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new InstrumentationException("Unknown interceptor class " + interceptorClassName, e);
        }
    }

    public InterceptorRule getInterceptorRule() {
        return interceptorRule;
    }

    private final InstrumentationTransform[] transforms = { new InstrumentationTransform() };

    /** The transforms the rule makes; each records the methods it has hit. */
    public InstrumentationTransform[] getTransforms() {
        return transforms;
    }

    /** The interceptor rule, which names the rule. */
    public InterceptorRule getDescriptor() {
        return interceptorRule;
    }

    /** The exit point the interceptor reads back as the rule's probe. */
    public void setPayload(ExitPointBase exitPoint) {
        interceptorRule.setProbe(exitPoint);
    }
}
