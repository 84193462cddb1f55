/*
 * Callbacks for a configuration file registered through IConfigManager.registerConfigFileChange.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface AgentComponentLifecycle {
    void onConfigFileChanged(String fileName, long previousModified, long currentModified);

    void onConfigFileDeleted(String fileName);
}
