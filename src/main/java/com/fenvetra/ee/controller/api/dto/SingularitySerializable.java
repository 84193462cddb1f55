package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

/**
 * Marks a DTO that is sent between agent and controller; its fields carry {@link FieldNumber} or {@link ProtoField}.
 */
public interface SingularitySerializable extends Serializable {
}
