package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;

/**
 * The identity options that the exit points configured by the controller resolve by default, per kind of
 * backend; they are those of {@link BackendDiscoveryDefaults}.
 */
public final class ControllerConstants {

    public static final BackendIdentityOption[] JDBC = BackendDiscoveryDefaults.JDBC_IDENTITY;
    public static final BackendIdentityOption[] webServiceType = BackendDiscoveryDefaults.WEB_SERVICE_IDENTITY;

    private ControllerConstants() {
    }
}
