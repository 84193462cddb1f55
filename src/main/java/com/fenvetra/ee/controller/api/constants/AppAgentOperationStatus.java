/*
 * Three end states, by name, for an app agent operation.
 */
package com.fenvetra.ee.controller.api.constants;

public enum AppAgentOperationStatus {
    SUCCESSFUL, FAILED, CANCELLED
}
