/*
 * A mutable holder for one handler rule's settings, filled in through setters. Of its settings,
 * only the three match criteria can be read back through getters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * One handler rule of the request capturing configuration: the methods it matches, the gatherers that read
 * the class and the method, whether it is enabled, the transaction it names and its correlation rule.
 */
public class RuleHandler {
    /**
     * Match type, value and signature are set together by setMatchCriteria and are the only fields
     * with getters.
     */
    private POJOMatchType matchType;
    private String matchValue;
    private String matchSignature;
    private MethodInvocationDataGathererConfig classConfig;
    /**
     * Set only together with classConfig, in the same call.
     */
    private boolean classConfigFlag;
    private MethodInvocationDataGathererConfig methodConfig;
    private GathererConfigHolder correlationConfig;
    /**
     * Starts out false and changes only when setEnabled is called.
     */
    private boolean enabled;
    private String extractorType;
    private String methodName;
    private String transactionName;

    public POJOMatchType getMatchType() {
        return matchType;
    }

    public String getMatchSignature() {
        return matchSignature;
    }

    public String getMatchValue() {
        return matchValue;
    }

    /** Sets which methods the handler matches. */
    public void setMatchCriteria(POJOMatchType matchType, String matchValue, String matchSignature) {
        this.matchType = matchType;
        this.matchValue = matchValue;
        this.matchSignature = matchSignature;
    }

    /**
     * Each call replaces both the config and its flag, so neither can be set on its own.
     */
    public void setClassConfig(MethodInvocationDataGathererConfig classConfig, boolean flag) {
        this.classConfig = classConfig;
        this.classConfigFlag = flag;
    }

    public void setCorrelationConfig(GathererConfigHolder correlationConfig) {
        this.correlationConfig = correlationConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExtractorType(String extractorType) {
        this.extractorType = extractorType;
    }

    public void setMethodConfig(MethodInvocationDataGathererConfig methodConfig) {
        this.methodConfig = methodConfig;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }
}
