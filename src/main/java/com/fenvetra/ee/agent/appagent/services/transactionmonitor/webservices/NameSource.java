package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Gives the names under which a web service call is reported: the names of the class the call goes through and,
 * where the source knows the message, the service, its transport URL, the operation and the SOAP action. A source
 * that knows only the class names reports the service under the class's simple name and no transport URL,
 * operation or action (the exit call then names the backend from the service name and the vendor).
 */
public interface NameSource {

    String getSimpleName();

    String getClassName();

    String getDisplayName();

    String getAlternateName();

    default String getServiceName() {
        return getSimpleName();
    }

    default String getTransportUrl() {
        return null;
    }

    default String getOperationName() {
        return null;
    }

    default String getSoapAction() {
        return null;
    }
}
