package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMatchRules;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;

import java.io.Serializable;

/** The activity producer/consumer rules of one rules file, with their naming rules and the match rules of the first entry point. */
public class RuleSetConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;

    private ActivityProducerConsumerConfiguration[] configurations;
    private CustomActivityNamingRule[] namingRules;
    private TransactionMatchRules matchRules;

    /** True when the file held no producer/consumer configuration. */
    public boolean isEmpty() {
        return configurations == null || configurations.length == 0;
    }

    public ActivityProducerConsumerConfiguration[] getConfigurations() {
        return configurations;
    }

    public TransactionMatchRules getMatchRules() {
        return matchRules;
    }

    public CustomActivityNamingRule[] getNamingRules() {
        return namingRules;
    }
}
