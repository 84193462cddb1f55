package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

/**
 * Told when a poll of the application server's MBeans has ended.
 */
public interface CompletionListener {
    void onComplete();
}
