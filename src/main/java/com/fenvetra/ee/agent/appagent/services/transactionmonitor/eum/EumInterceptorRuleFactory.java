package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

/**
 * Builds the instrumentation rule of one EUM injection rule: the method the injection rule names, intercepted by an
 * {@link EumInterceptor} that writes the header or footer at method begin or end, with an {@link EUMTargetFilter}
 * probe that limits the injection to the rule's business transactions.
 */
public final class EumInterceptorRuleFactory {

    private final EUMInjectionRule injectionRule;

    private EumInterceptorRuleFactory(EUMInjectionRule injectionRule) {
        this.injectionRule = injectionRule;
    }

    /**
     * @param settings the injection rule the rule file holds
     * @param ruleName the name of the rule in the file; names the injection rule when it has no name of its own
     */
    public static EumInterceptorRuleFactory create(Object settings, String ruleName) {
        if (!(settings instanceof EUMInjectionRule)) {
            throw new IllegalArgumentException("EUM injection rule expected for rule " + ruleName + ": " + settings);
        }
        EUMInjectionRule injectionRule = (EUMInjectionRule) settings;
        if (injectionRule.getName() == null) {
            injectionRule.setName(ruleName);
        }
        return new EumInterceptorRuleFactory(injectionRule);
    }

    public InterceptorRule toRule() {
        POJOMethodDefinition method = injectionRule.getInstrumentationMethod();
        if (method == null) {
            throw new IllegalArgumentException("EUM injection rule " + injectionRule.getName() + " names no method");
        }
        InterceptorRule rule = new InterceptorRule(
                new MethodMatcher(method.getClassName(), new String[] {method.getMethodName()}), EumInterceptor.class);
        rule.setHandler(new EumInterceptor(injectionRule.isInjectHeader(), injectionRule.isExecuteOnMethodBegin()));
        rule.setProbe(new EUMTargetFilter(injectionRule));
        rule.setDescription(injectionRule.getName());
        return rule;
    }
}
