/*
 * Describes one live instrumentation change: an operation type string, the target class and
 * method, and a pause flag. All fields are set through setters and start null or false.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * Adds or removes an interceptor on a method during a live session.
 */
public class InstrumentationOperation implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    /**
     * A free-form string; this class does not check it against any fixed list.
     */
    private String operationType;
    private String className;
    private String methodName;
    /**
     * Defaults to false; isShouldPause is its bean-style getter.
     */
    private boolean shouldPause;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public boolean isShouldPause() {
        return shouldPause;
    }

    public void setShouldPause(boolean shouldPause) {
        this.shouldPause = shouldPause;
    }
}
