package com.fenvetra.ee.controller.api.dto;

/**
 * A comment that a user attached to a snapshot or a data item.
 */
public class UserComment extends APersistentObject implements SingularitySerializable {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
}
