package com.fenvetra.ee.agent.appagent.kernel.spi;

/** Is told of the configuration the controller sends; registered under a name. */
public interface ConfigChangeListener {
}
