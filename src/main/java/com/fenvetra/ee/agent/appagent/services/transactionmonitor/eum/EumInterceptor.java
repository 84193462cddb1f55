package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The interceptor of an EUM injection rule: writes the EUM header (or footer) into the rule's output target, at the
 * begin or at the end of the instrumented method. A rule file names this class for an EUM injection rule;
 * {@link EumInterceptorRuleFactory} turns such a rule into the instrumentation rule.
 */
public class EumInterceptor extends AbstractEUMInjectionInterceptor {

    public EumInterceptor(boolean header, boolean onBegin) {
        super(header, onBegin);
    }
}
