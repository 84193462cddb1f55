/*
 * Links a data collector rule, by id, to a class name and an activity trace target kind; all three
 * are plain mutable properties without field numbers.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A class that a data collector rule targets.
 */
public class DataCollectorTarget implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private long ruleId;
    /**
     * Reuses the activity trace target kinds.
     */
    private ActivityTraceTargetType type;
    private String className;

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public ActivityTraceTargetType getType() {
        return type;
    }

    public void setType(ActivityTraceTargetType type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
