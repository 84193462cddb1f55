package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * One gatherer rule of the request capturing configuration: which methods it matches (match type, value and
 * signature), the data gatherer it runs there and the descriptor of the value that correlates the request.
 */
public class GathererConfigHolder {
    private POJOMatchType matchType;
    private String matchValue;
    private String matchSignature;
    private MethodInvocationDataGathererConfig gathererConfig;
    private RuleDescriptor ruleDescriptor;

    public MethodInvocationDataGathererConfig getGathererConfig() {
        return gathererConfig;
    }

    public POJOMatchType getMatchType() {
        return matchType;
    }

    /** How the correlation value is read from the matched call: the rule's descriptor. */
    public RuleDescriptor getCorrelationSettings() {
        return ruleDescriptor;
    }

    public String getMatchSignature() {
        return matchSignature;
    }

    public String getMatchValue() {
        return matchValue;
    }

    public void setDataGathererConfig(MethodInvocationDataGathererConfig gathererConfig) {
        this.gathererConfig = gathererConfig;
    }

    public void setMatchType(POJOMatchType matchType) {
        this.matchType = matchType;
    }

    public void setMatchSignature(String matchSignature) {
        this.matchSignature = matchSignature;
    }

    public void setMatchValue(String matchValue) {
        this.matchValue = matchValue;
    }

    public void setRuleDescriptor(RuleDescriptor ruleDescriptor) {
        this.ruleDescriptor = ruleDescriptor;
    }
}
