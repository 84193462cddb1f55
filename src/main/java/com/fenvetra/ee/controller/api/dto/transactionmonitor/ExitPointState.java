package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Whether an exit point is enabled; see {@link ExitPointFilter}.
 */
class ExitPointState {

    final boolean enabled;

    ExitPointState(boolean enabled) {
        this.enabled = enabled;
    }
}
