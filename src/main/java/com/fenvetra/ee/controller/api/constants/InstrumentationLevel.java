/*
 * No constants are declared, so values() returns an empty array.
 */
package com.fenvetra.ee.controller.api.constants;

public enum InstrumentationLevel {
    
}
