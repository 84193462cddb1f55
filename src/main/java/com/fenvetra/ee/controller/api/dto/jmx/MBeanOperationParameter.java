/*
 * One parameter of an MBean operation, with a name, description and type name. No setters exist,
 * so all three are fixed once constructed.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

/**
 * A parameter of an MBean operation.
 */
public class MBeanOperationParameter implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private String type;

    /**
     * Any of the three may be null; nothing here checks them.
     */
    public MBeanOperationParameter(String name, String description, String type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
