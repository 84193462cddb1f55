/*
 * A mutable holder filled in through setters with the success flag, message, descriptor, output
 * and throwable of one operation. Every field starts as false or null and keeps that value until
 * its setter is called.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Outcome of a JMX runbook operation.
 */
public class OperationResult {
    private boolean success;
    private String message;
    private String descriptor;
    private String output;
    /**
     * Stays null unless setThrowable is called, so readers must allow for a null throwable.
     */
    private Throwable throwable;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
