/*
 * Defines one strategy for finding the service endpoint a request enters, given the service
 * endpoint rules and the matching tools it may use.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;

/**
 * One way of finding the service endpoint a request enters.
 */
public interface ServiceEndpointDetector {

    ServiceEndpointId detect(ServiceEndpointRules rules, Switchable context, MatchPointMatcher matcher, Clock clock, MatchPointResolver resolver);
}
