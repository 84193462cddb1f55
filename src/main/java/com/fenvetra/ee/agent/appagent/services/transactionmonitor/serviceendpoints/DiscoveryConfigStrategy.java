/*
 * Names an endpoint from the rules' discovery configs. It walks the configs in list order and asks
 * the resolver for a name under each enabled one. The first non-null name is length-capped and
 * typed by mapping the config's entry point type through the shared enum key. Null comes back when
 * discovery is off, no config is enabled, or every resolve gives null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class DiscoveryConfigStrategy
  implements ServiceEndpointDetector
{
  private static final Logger log = Logger.getLogger("");
  private static final int MAX_NAME_LENGTH = 100;
  private static final String discoveryDebugPrefix = "";

  @Override
  public ServiceEndpointId detect(ServiceEndpointRules rules, Switchable cxt, MatchPointMatcher matcher, Clock clock, MatchPointResolver resolver)
  {
    // The first config that yields a name ends the loop, so later configs are never consulted for
    // that call.
    for (ServiceEndpointMatchConfig matchConfig : rules.getMatchConfigs()) {
      // isDiscoveryEnabled is checked for each config, so with discovery off every config is
      // skipped and null is returned.
      if ((!matchConfig.isEnabled()) || 
        (!clock.isDiscoveryEnabled())) continue;
      String name = resolver.resolveDiscovery(cxt, matchConfig.getDiscoveryConfig(), clock);

      if (log.isDebugEnabled()) {
        log.debug(discoveryDebugPrefix + name);
      }

      // A null name moves on to the next config. A 150-character name becomes its first 99
      // characters, while one of exactly 100 is kept whole.
      if (name == null) {
        continue;
      }
      // Over-long names are cut to one below the limit.
      if (name.length() > 100) name = name.substring(0, MAX_NAME_LENGTH - 1);

      TransactionEntryPointType entityType = matchConfig.getEntryPointType();
      // This uses the same key mapping as the custom match-point strategy, so it relies on the two
      // enums sharing key names.
      String entityTypeString = EnumUtil.toKey(entityType, entityType);

      ServiceEndpointType serviceEndPointType = EnumUtil.fromKey(ServiceEndpointType.class, entityTypeString);

      // Built with the two-argument constructor, unlike the custom strategy, which passes true as
      // a third argument.
      return new ServiceEndpointId(name, serviceEndPointType);
    }

    return null;
  }
}
