/*
 * Turns a custom match-point hit into a service endpoint id. It collects the rules' match points
 * against the context. When a definition matches, its name becomes the endpoint name and its entry
 * point type is mapped to a service endpoint type through the two enums' shared key.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;

public class CustomMatchPointStrategy
  implements ServiceEndpointDetector
{
  private static final Logger log = Logger.getLogger("");
  private static final String debugPrefix = "";

  @Override
  public ServiceEndpointId detect(ServiceEndpointRules rules, Switchable cxt, MatchPointMatcher matcher, Clock clock, MatchPointResolver resolver)
  {
    // A new HashSet is built on every call, so this detector keeps no state between detections and
    // can be shared as a single instance.
    MatchResult result = MatchPointCollector.collectMatchPoints(rules.getMatchPoints(), cxt, matcher, null, new HashSet(), null);
    // Both null and the shared EMPTY instance mean nothing matched; returning null makes
    // matchEndpoint move on to the next strategy.
    if ((null == result) || (MatchPointCollector.EMPTY == result)) {
      return null;
    }
    if (log.isDebugEnabled()) {
      log.debug(debugPrefix + result);
    }

    CustomMatchPointDefinition entryPoint = result.getDefinition();
    TransactionEntryPointType entityType = entryPoint.getEntryPointType();
    // The entry point type is passed both as the value and as toKey's second argument; fromKey
    // then looks the same key up in ServiceEndpointType, so the mapping relies on that enum having
    // a constant with a matching key.
    String entityTypeString = EnumUtil.toKey(entityType, entityType);

    ServiceEndpointType serviceEndPointType = EnumUtil.fromKey(ServiceEndpointType.class, entityTypeString);

    // The definition's name is used as it is, with no length cut, and the id is built with true as
    // its third argument.
    return new ServiceEndpointId(entryPoint.getName(), serviceEndPointType, true);
  }
}
