package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PojoDataGathererInterceptor;
import com.fenvetra.ee.util.dtobootimpl.BootMethodDefinition;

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
