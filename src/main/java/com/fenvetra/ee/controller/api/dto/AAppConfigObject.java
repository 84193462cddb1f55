/*
 * Adds an application id as serialized field 3, after the id (1) and name (2) of the base classes.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A configuration object that belongs to one application.
 */
public abstract class AAppConfigObject extends AConfigObject {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(3)
    private long applicationId;

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }
}
