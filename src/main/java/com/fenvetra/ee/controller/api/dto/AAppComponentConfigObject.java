/*
 * Adds a tier id to the application-scoped config object, as serialized field 4 after id, name and
 * application id.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A configuration object that belongs to one application component (tier).
 */
public abstract class AAppComponentConfigObject extends AAppConfigObject {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(4)
    private long applicationComponentId;

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    /**
     * Copies name, application id and tier id onto the given object; the copy's id and version are
     * left as they were.
     */
    public void deepCopy(AAppComponentConfigObject copy) {
        copy.setName(getName());
        copy.setApplicationId(getApplicationId());
        copy.setApplicationComponentId(applicationComponentId);
    }
}
