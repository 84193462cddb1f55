/*
 * Four ways an async transaction can be defined, from method demarcation to tier.
 */
package com.fenvetra.ee.controller.api.dto;

public enum AsyncTransactionConfigType {
    CLASS_METHOD_DEMARCATION, LAST_THREAD_ON_TIER, POJO_METHOD_DEFINITION, APPLICATION_COMPONENT
}
