/*
 * Holds a metric's name and value, both as strings with no numeric type; either may be null until
 * set.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A named metric value.
 */
public class MetricProperty implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
