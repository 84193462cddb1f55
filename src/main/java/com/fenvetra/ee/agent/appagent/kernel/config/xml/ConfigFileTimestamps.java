package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import java.io.File;
import java.util.Map;

/** The last-modified times of the configuration files that components watch; 0 for a missing file. */
final class ConfigFileTimestamps {
    private ConfigFileTimestamps() {
    }

    /** Records the file's current last-modified time. */
    static void record(Map<String, Long> timestamps, String fileName) {
        timestamps.put(fileName, Long.valueOf(new File(fileName).lastModified()));
    }
}
