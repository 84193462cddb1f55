/*
 * A single action that publishes something when publish is called.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface EventAction {
    void publish();
}
