/*
 * Provides the JVM's ThreadMXBean from ManagementFactory through an injectable singleton, so
 * callers can receive it by injection.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadMXBeanProvider {
    @Inject
    public ThreadMXBeanProvider() {
    }

    public ThreadMXBean getThreadBean() {
        return ManagementFactory.getThreadMXBean();
    }
}
