/*
 * Holds the Play interceptor's settings as one injected instance, created through its no-argument
 * constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Settings of the Play interceptor.
 */
@Singleton
public class PlayConfiguration {

    @Inject
    public PlayConfiguration() {
    }
}
