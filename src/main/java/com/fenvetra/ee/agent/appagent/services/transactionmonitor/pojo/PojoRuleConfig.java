package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRuleConfig;

/**
 * The handler of a POJO transaction rule read from a rule file: the rule's configuration.
 */
public class PojoRuleConfig {

    private final InterceptorRuleConfig config;

    public PojoRuleConfig(InterceptorRuleConfig config) {
        this.config = config;
    }
}
