/*
 * Six value types a property can hold, from text to binary.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PropertyType {
    STRING, FILE, BINARY, INT, FLOAT, BOOLEAN
}
