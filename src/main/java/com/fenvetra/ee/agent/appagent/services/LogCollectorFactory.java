package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.logmonitoring.LogFileCollector;
import com.fenvetra.ee.agent.util.LoggerAdapter;

/**
 * Makes the collector that a thread dump operation writes its files with.
 */
public interface LogCollectorFactory {
    LogFileCollector createCollector(LoggerAdapter logger, String appName);
}
