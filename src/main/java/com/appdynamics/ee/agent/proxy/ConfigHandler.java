package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.kernel.spi.SpiContext;

/**
 * What the proxy kernel tells the handler of its agents' config.
 */
public interface ConfigHandler {
    void reportTiming(long timeStampMs, long processTimeMs, String uri);

    void reset();

    void start();

    void stop();

    void shutdown();

    void handleSpiContext(SpiContext spiContext);

    void setProcessId(long processId);
}
