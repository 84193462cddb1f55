/*
 * Root of the stored DTO hierarchy: it holds a numbered id and an unnumbered version, and offers
 * copy and hashing helpers.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Arrays;

/**
 * Base of the DTOs that the controller stores: an id and a version.
 */
public abstract class APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(1)
    private long id;

    /**
     * Carries no FieldNumber, unlike id.
     */
    private long version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public APersistentObject copy() {
        return PersistentObjectUtils.throwUnsupported();
    }

    public static <T extends APersistentObject> T[] getCopies(Class<T> clazz, T[] objects) {
        return PersistentObjectUtils.copyArray(clazz, objects);
    }

    /**
     * Combines the values with Arrays.hashCode, so their order matters and a null value hashes as
     * 0.
     */
    public static int calculateHashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
