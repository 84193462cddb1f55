/*
 * Extends ExitCallFilter with one shared instance, built when the class loads and reached through
 * getInstance, and adds further queries on an exit point type and name. Every boolean query here
 * answers false for any input, and getExitPointName returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitCallFilterFactory extends ExitCallFilter {
    private static final ExitCallFilterFactory INSTANCE = new ExitCallFilterFactory();

    public boolean accepts(TransactionExitPointType arg0, String arg1) {
        return false;
    }

    public static ExitCallFilterFactory getInstance() {
        return INSTANCE;
    }

    public boolean hasCustomName(TransactionExitPointType arg0, String arg1) {
        return false;
    }

    public boolean matches(TransactionExitPointType arg0, String arg1) {
        return false;
    }

    /**
     * create and getExitCallFilter both return null, so getInstance is the only way this class
     * hands out a filter.
     */
    public static ExitCallFilterFactory create() {
        return null;
    }

    public static ExitCallFilter getExitCallFilter() {
        return null;
    }
    public String getExitPointName(TransactionExitPointType arg0, String arg1) {
        return null;
    }
}
