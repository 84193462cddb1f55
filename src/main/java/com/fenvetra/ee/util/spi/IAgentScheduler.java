package com.fenvetra.ee.util.spi;

/** The agent's scheduler, under the name that some of its code uses. */
public interface IAgentScheduler extends TaskScheduler {
}
