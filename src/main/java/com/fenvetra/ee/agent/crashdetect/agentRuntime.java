package com.fenvetra.ee.agent.crashdetect;

/**
 * Where a runtime agent's files come from: the controller's host, port and download path, and
 * the home directory of the installed agent.
 */
public class agentRuntime {
    private final String host;
    private final int port;
    private final String path;
    private final String homeDirectory;

    public agentRuntime(String host, int port, String path, String homeDirectory) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.homeDirectory = homeDirectory;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public String getHomeDirectory() {
        return homeDirectory;
    }
}
