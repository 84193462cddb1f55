package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A name and value (a cookie, header or parameter) of an introspected URL.
 */
public class NameAndValuePair implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public NameAndValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
