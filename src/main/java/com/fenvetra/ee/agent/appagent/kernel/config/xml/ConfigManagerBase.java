package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/** The common base of the agent's configuration managers. */
public abstract class ConfigManagerBase {
}
