package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;

/**
 * The probe a POJO introspection session puts on the methods it instruments: it names the session's
 * operation, so that the entry checks count a hit only for the operation that instrumented the method.
 */
public class PojoEntryPointHandler implements BciProbe {
    private final PojoIntrospectionService service;
    private final String opId;

    public PojoEntryPointHandler(PojoIntrospectionService service, String opId) {
        this.service = service;
        this.opId = opId;
    }

    public PojoIntrospectionService getService() {
        return service;
    }

    /** The id of the operation that instrumented the method. */
    public String getOpId() {
        return opId;
    }
}
