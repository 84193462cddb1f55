/*
 * Carries the class names a browse returned, as one array passed by reference.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The classes that a class browse found.
 */
public class ClassBrowseOperationResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * May be null when never set; an empty array is a distinct value.
     */
    private String[] classNames;

    public String[] getClassNames() {
        return classNames;
    }

    public void setClassNames(String[] classNames) {
        this.classNames = classNames;
    }
}
