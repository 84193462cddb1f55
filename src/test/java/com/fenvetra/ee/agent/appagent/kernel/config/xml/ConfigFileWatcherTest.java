package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The watcher hands a changed property of the agent's configuration to the listeners of its service.
 * A changed file does not get that far: the watcher cannot parse it (the parser's feature names are
 * hidden), so the properties are handed in as the controller's answer brings them.
 */
public class ConfigFileWatcherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aChangedPropertyReachesItsListenersOnce() throws Exception {
        File file = tmp.newFile("agent-config.xml");
        ConfigFileWatcher watcher = new ConfigFileWatcher(file.getPath(), new PropertyRegistry());
        final List<String> changes = new ArrayList<String>();
        watcher.addListener("svc", "level", new ServicePropertyListener() {
            public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
                changes.add(serviceName + " " + propertyName + "=" + propertyValue);
            }
        });

        watcher.applyProperties(new HashMap<String, String>(Collections.singletonMap("level", "1")));
        watcher.applyProperties(new HashMap<String, String>(Collections.singletonMap("level", "1")));
        watcher.applyProperties(new HashMap<String, String>(Collections.singletonMap("level", "2")));

        assertEquals(Arrays.asList("svc level=1", "svc level=2"), changes);
        assertEquals("2", watcher.getValue("level"));
    }
}
