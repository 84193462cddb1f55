/*
 * Value object naming what an activity trace follows; its fields are set only in the constructors,
 * and it compares and hashes on all five of them.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Objects;

/**
 * A target of an activity trace: an object (by id) whose accessors are traced, or a class and method.
 */
public class ActivityTraceTarget implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private ActivityTraceTargetType targetType;
    private long targetId;
    private String targetName;
    private String memberName;
    private long operationId;

    /**
     * Leaves memberName null, so toString omits the member part.
     */
    public ActivityTraceTarget(ActivityTraceTargetType targetType, long targetId, String targetName, long operationId) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.targetName = targetName;
        this.operationId = operationId;
    }

    /** Traces the method {@code memberName} of the class {@code targetName}; such a target has no id and no operation. */
    public ActivityTraceTarget(String targetName, String memberName) {
        this(ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD, -1L, targetName, -1L);
        // Set after the delegating call, because the four-argument constructor takes no member
        // name.
        this.memberName = memberName;
    }

    public ActivityTraceTargetType getTargetType() {
        return targetType;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getMemberName() {
        return memberName;
    }

    public long getOperationId() {
        return operationId;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null and lets subclasses match.
        if (!(o instanceof ActivityTraceTarget)) {
            return false;
        }
        ActivityTraceTarget other = (ActivityTraceTarget) o;
        // The enum is compared by identity and the longs by value; the strings use Objects.equals,
        // so a null name matches only null.
        return targetType == other.targetType && targetId == other.targetId && operationId == other.operationId
                && Objects.equals(targetName, other.targetName) && Objects.equals(memberName, other.memberName);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal targets get equal hash codes.
        return Objects.hash(targetType, targetId, targetName, memberName, operationId);
    }

    @Override
    public String toString() {
        // For example "TRACE_CUSTOM_CLASS_NAME_METHOD com.x.Foo.bar (-1)"; without a member name
        // the dot part is dropped.
        return targetType + " " + targetName + (memberName == null ? "" : "." + memberName) + " (" + targetId + ")";
    }
}
