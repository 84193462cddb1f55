package com.fenvetra.ee.agent.appagent.stream.source;

/** The log file a tailing source reads. */
public class LogFileConfig {
    private final String path;

    public LogFileConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
