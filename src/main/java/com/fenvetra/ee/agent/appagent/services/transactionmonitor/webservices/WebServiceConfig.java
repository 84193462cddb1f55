package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

/**
 * The service configuration of a transaction started by a web service call; its snapshot gets
 * the web service's data (it applies that data to the snapshot segment as a {@link ComponentInfo}).
 */
public interface WebServiceConfig extends Switchable, ComponentInfo {
}
