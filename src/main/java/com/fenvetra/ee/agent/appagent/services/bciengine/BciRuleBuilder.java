package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PojoDataGathererInterceptor;
import com.fenvetra.ee.util.dtobootimpl.BootMatchType;
import com.fenvetra.ee.util.dtobootimpl.BootMethodDefinition;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;

/**
 * Builds the rule that puts an interceptor class at entry and exit of the method a method definition names, with
 * what the interceptor reads back from the rule: its probe (an exit point, an information point) and the data
 * gatherer it serves. The engine matches classes by name, so the class named is the one instrumented.
 */
public class BciRuleBuilder {
    private final InterceptorRule rule;

    private BciRuleBuilder(InterceptorRule rule) {
        this.rule = rule;
    }

    /**
     * The rule for the method of the class named, with the given parameter types if any. The engine matches
     * classes by name, so whatever the match type, the class named is the one instrumented.
     */
    public BciRuleBuilder(BootMatchType matchType, String className, String methodName, String[] parameterTypes,
            Class interceptorClass) {
        this(new InterceptorRule(matcherFor(className, methodName, parameterTypes), interceptorClass));
        rule.setDescription(className + "." + methodName);
    }

    private static ExactClassMatcher matcherFor(String className, String methodName, String[] parameterTypes) {
        StringMatcher classMatcher = new StringMatcher(StringMatchBootType.EQUALS, className);
        if (parameterTypes != null && parameterTypes.length > 0) {
            return new ExactClassMatcher(classMatcher, new ArgumentsMatcher(methodName, parameterTypes));
        }
        return new ExactClassMatcher(classMatcher, new StringMatcher(StringMatchBootType.EQUALS, methodName));
    }

    /** The probe the interceptor reads back from the rule: what the caught object is and where it came from. */
    public void setCallback(BciProbe callback) {
        rule.setProbe(callback);
    }

    public static BciRuleBuilder create(BootMethodDefinition definition, String interceptorClassName) {
        return new BciRuleBuilder(InstrumentationRule.create(definition, interceptorClassName).getInterceptorRule());
    }

    public static BciRuleBuilder build(BootMethodDefinition definition, String interceptorClassName) {
        return create(definition, interceptorClassName);
    }

    public static BciRuleBuilder forMethod(BootMethodDefinition definition, String interceptorClassName) {
        return create(definition, interceptorClassName);
    }

    /** The data gatherer interceptor the rule's interceptor hands the calls to. */
    public void addInterceptor(PojoDataGathererInterceptor interceptor) {
        rule.setHandler(interceptor);
    }

    public void setExitPoint(ExitPointBase exitPoint) {
        rule.setExitPointRule(exitPoint);
        rule.setProbe(exitPoint);
    }

    /** The probe (an information point) the interceptor reads back from the rule. */
    public void setProbe(BciProbe probe) {
        rule.setProbe(probe);
    }

    /** The rule built so far. */
    public InterceptorRule toRule() {
        return rule;
    }

    @Override
    public String toString() {
        return rule.toString();
    }
}
