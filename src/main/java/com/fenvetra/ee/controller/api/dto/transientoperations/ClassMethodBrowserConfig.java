/*
 * Describes one class browse request inside a transient session. It pairs a target class name with
 * a session id and an operation id, the same two ids that TransientBTURLConfig carries. All three
 * fields are plain strings that start null.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A request to browse the classes, or the methods of one class, of a node.
 */
public class ClassMethodBrowserConfig implements ITransientOperationParameters {

    private static final long serialVersionUID = 1L;

    /**
     * The class whose contents are browsed.
     */
    private String targetClassName;
    private String transientSessionId;
    /**
     * Identifies this operation within the session named by transientSessionId.
     */
    private String transientSessionOpId;

    public String getTargetClassName() {
        return targetClassName;
    }

    public void setTargetClassName(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    public String getTransientSessionId() {
        return transientSessionId;
    }

    public void setTransientSessionId(String transientSessionId) {
        this.transientSessionId = transientSessionId;
    }

    public String getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }
}
