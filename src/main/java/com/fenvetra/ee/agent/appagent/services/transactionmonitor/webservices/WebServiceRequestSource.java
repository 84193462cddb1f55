package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Reads the parts of a web service request that name its transaction.
 */
public interface WebServiceRequestSource {

    String getName();

    String getCategory();

    String getUri();

    String getMethod() throws Exception;

    String getPath();

    String getValue();
}
