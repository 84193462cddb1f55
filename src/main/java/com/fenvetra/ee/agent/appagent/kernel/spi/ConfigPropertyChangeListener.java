/*
 * A ServicePropertyListener under its own name, with no added methods.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ConfigPropertyChangeListener extends ServicePropertyListener {
}
