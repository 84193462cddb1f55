/*
 * Describes one MBean operation. Its name and description are fixed by the constructor; return
 * type and parameters stay null until their setters run.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

/**
 * An operation of an MBean and its signature.
 */
public class MBeanOperation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String returnType;
    /**
     * Stored and returned as the same array, not a copy, so changing it afterwards changes this
     * operation.
     */
    private MBeanOperationParameter[] parameters;

    public MBeanOperation(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public MBeanOperationParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(MBeanOperationParameter[] parameters) {
        this.parameters = parameters;
    }
}
