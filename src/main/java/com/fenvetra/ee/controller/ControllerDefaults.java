package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;

/**
 * The identity options that generic exit points configured by the controller resolve by default; they are
 * those of {@link BackendDiscoveryDefaults}.
 */
public final class ControllerDefaults {

    public static final BackendIdentityOption[] DEFAULT_IDENTITY_OPTIONS = BackendDiscoveryDefaults.GENERIC_IDENTITY;
    public static final BackendIdentityOption[] DEFAULT_SCOPE = BackendDiscoveryDefaults.LOWERCASED_IDENTITY;

    private ControllerDefaults() {
    }
}
