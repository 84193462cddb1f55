package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads, writes and lists the attributes of MBeans; the work is {@link CallStackSample}'s, the name
 * under which the JMX services ask for it.
 */
@Singleton
public class JmxAttributeAccessor extends CallStackSample {
    @Inject
    public JmxAttributeAccessor() {
    }
}
