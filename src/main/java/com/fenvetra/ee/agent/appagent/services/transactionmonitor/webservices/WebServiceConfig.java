package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

/**
 * The service configuration of a transaction started by a web service call; its snapshot gets
 * the web service's data.
 */
public interface WebServiceConfig extends Switchable {
}
