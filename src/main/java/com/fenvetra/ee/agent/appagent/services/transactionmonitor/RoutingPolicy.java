/*
 * A policy whose routesByName answers false for every exit point type and name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class RoutingPolicy {
    public boolean routesByName(TransactionExitPointType arg0, String arg1) {
        return false;
    }
}
