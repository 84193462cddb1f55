/*
 * Six kinds of diagnostic data, from memory to service endpoints.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ApplicationDiagnosticDataType {
    MEMORY, TRACKED_OBJECT, COLLECTIONS, ERROR, STACK_TRACE, SERVICE_ENDPOINT
}
