package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Which entry points of a request discovery makes business transactions of.
 */
public enum DiscoveryResolution {
    FIRST_ENTRY_POINT, FIRST_INVOCATION_OF_ENTRY_POINT_TYPE, ALL_ENTRY_POINT_INVOCATIONS
}
