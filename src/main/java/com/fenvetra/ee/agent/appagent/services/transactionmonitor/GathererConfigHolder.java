package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

public class GathererConfigHolder {
    public MethodInvocationDataGathererConfig getGathererConfig() {
        return null;
    }

    public ClassMatcher getMatchType() {
        return null;
    }

    public Object getCorrelationSettings() {
        return null;
    }

    public Object getMatchSignature() {
        return null;
    }

    public Object getMatchValue() {
        return null;
    }

    public void setDataGathererConfig(MethodInvocationDataGathererConfig arg0) {
    }

    public void setMatchSignature(String arg0) {
    }

    public void setMatchValue(String arg0) {
    }

    public void setRuleDescriptor(RuleDescriptor arg0) {
    }
}
