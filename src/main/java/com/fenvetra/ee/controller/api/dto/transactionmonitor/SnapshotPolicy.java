package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Why a transaction snapshot was taken.
 */
public enum SnapshotPolicy {

    CONTINUING, CROSS_APP_POLICY, ERROR_SAMPLING, HOTSPOT, INFLIGHT_SLOW_SESSION, TIME_SAMPLING;
}
