/*
 * Gives persistent objects a name, serialized as field 2 after the id numbered 1 in
 * APersistentObject.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Base of the named configuration objects.
 */
public abstract class AConfigObject extends APersistentObject {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
