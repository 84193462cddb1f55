package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Gives the names under which a web service call is reported.
 */
public interface NameSource {

    String getSimpleName();

    String getClassName();

    String getDisplayName();

    String getAlternateName();
}
