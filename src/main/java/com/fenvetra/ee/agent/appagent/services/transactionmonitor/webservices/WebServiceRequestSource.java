package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Reads the parts of a web service request that name its transaction.
 */
public interface WebServiceRequestSource {

    String getName() throws Exception;

    String getCategory() throws Exception;

    String getUri() throws Exception;

    String getMethod() throws Exception;

    String getPath() throws Exception;

    String getValue() throws Exception;
}
