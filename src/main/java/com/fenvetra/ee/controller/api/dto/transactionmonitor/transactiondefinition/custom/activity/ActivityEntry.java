/*
 * Holds one activity entry: a match type, a class name, a value to compare, and a gatherer config
 * for reading data from a method invocation. Nothing here enforces which fields belong together.
 * Every field is set on its own and may be null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * One entry of an activity: a class to match, or a value gathered from the invocation to match.
 */
public class ActivityEntry implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private POJOMatchType matchType;
    private String className;
    private String matchValue;
    /**
     * Kept by reference, so the entry and the caller share the same config object.
     */
    private MethodInvocationDataGathererConfig gathererConfig;

    public POJOMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(POJOMatchType matchType) {
        this.matchType = matchType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(String matchValue) {
        this.matchValue = matchValue;
    }

    public MethodInvocationDataGathererConfig getGathererConfig() {
        return gathererConfig;
    }

    public void setGathererConfig(MethodInvocationDataGathererConfig gathererConfig) {
        this.gathererConfig = gathererConfig;
    }
}
