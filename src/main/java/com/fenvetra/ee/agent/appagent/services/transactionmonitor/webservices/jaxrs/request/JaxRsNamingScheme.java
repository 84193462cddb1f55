package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

import javax.inject.Inject;

/**
 * The scheme by which JAX-RS transactions are named.
 */
public class JaxRsNamingScheme {

    @Inject
    public JaxRsNamingScheme() {
    }
}
