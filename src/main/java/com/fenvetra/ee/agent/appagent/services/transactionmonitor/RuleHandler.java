package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;

public class RuleHandler {
    public ClassMatcher getMatchType() {
        return null;
    }

    public Object getMatchSignature() {
        return null;
    }

    public Object getMatchValue() {
        return null;
    }

    public void setClassConfig(MethodInvocationDataGathererConfig arg0, boolean arg1) {
    }

    public void setCorrelationConfig(GathererConfigHolder arg0) {
    }

    public void setEnabled(boolean arg0) {
    }

    public void setExtractorType(String arg0) {
    }

    public void setMethodConfig(MethodInvocationDataGathererConfig arg0) {
    }

    public void setMethodName(String arg0) {
    }

    public void setTransactionName(String arg0) {
    }
}
