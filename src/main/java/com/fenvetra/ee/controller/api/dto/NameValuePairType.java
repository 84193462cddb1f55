/*
 * Two kinds of value a name-value pair can carry.
 */
package com.fenvetra.ee.controller.api.dto;

public enum NameValuePairType {
    STRING, LONG
}
