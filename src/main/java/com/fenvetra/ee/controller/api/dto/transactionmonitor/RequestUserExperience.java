package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * How a request went for its user.
 */
public enum RequestUserExperience {

    NORMAL, SLOW, VERY_SLOW, STALL, ERROR;

    /** Whether the request failed. */
    public boolean isError() {
        return this == ERROR;
    }
}
