package com.fenvetra.ee.controller.api.dto;

/**
 * What an activity trace follows: the accessors of a monitored object, or a method named by class and method.
 */
public enum ActivityTraceTargetType {

    CONSTRUCTOR_ACCESSOR, MAP_PUT_ACCESSOR, COLLECTION_ADD_ACCESSOR, CACHE_ACCESSOR, TRACE_CUSTOM_CLASS_NAME_METHOD;
}
