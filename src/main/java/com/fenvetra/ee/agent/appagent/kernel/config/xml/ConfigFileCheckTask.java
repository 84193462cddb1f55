package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentComponentLifecycle;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Looks at the configuration files that components registered with the {@link XmlConfigManager}
 * and tells the components of each file that changed or went away. It runs on the manager's
 * schedule, and at once when the property it listens to changes.
 */
class ConfigFileCheckTask implements PeriodicTask, ServicePropertyListener {
    private final XmlConfigManager configManager;

    ConfigFileCheckTask(XmlConfigManager configManager, LifeCycleManager lifeCycleManager) {
        this.configManager = configManager;
    }

    @Override
    public void run() {
        Map<String, Long> timestamps = XmlConfigManager.getTimestamps(configManager);
        Map<String, List<AgentComponentLifecycle>> listeners = XmlConfigManager.getFileChangeListeners(configManager);
        for (String fileName : new ArrayList<String>(timestamps.keySet())) {
            long previous = timestamps.get(fileName).longValue();
            long current = new File(fileName).lastModified();
            if (current == previous) {
                continue;
            }
            timestamps.put(fileName, Long.valueOf(current));
            List<AgentComponentLifecycle> components = listeners.get(fileName);
            if (components == null) {
                continue;
            }
            for (AgentComponentLifecycle component : new ArrayList<AgentComponentLifecycle>(components)) {
                if (current == 0L) {
                    component.onConfigFileDeleted(fileName);
                } else {
                    component.onConfigFileChanged(fileName, previous, current);
                }
            }
        }
    }

    @Override
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        run();
    }
}
