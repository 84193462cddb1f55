package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the payloads of TIBCO calls.
 */
@Singleton
public class TibcoPayloadGenerator {

    @Inject
    public TibcoPayloadGenerator() {
    }
}
