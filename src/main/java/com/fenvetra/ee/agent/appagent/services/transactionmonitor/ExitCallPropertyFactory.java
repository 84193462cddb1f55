package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;

/** Makes the identity handler of a backend discovery rule from the identity option the controller configured. */
public final class ExitCallPropertyFactory {
    private ExitCallPropertyFactory() {
    }

    public static ExitCallProperty create(BackendIdentityOption option) {
        return new ExitCallProperty(option);
    }
}
