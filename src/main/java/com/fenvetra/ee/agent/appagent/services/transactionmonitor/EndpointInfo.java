/*
 * Mutable holder for one endpoint's host name, process name, port, protocol and path, with a
 * toString that joins labelled field values into a single line.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class EndpointInfo {
    private String hostName;
    private String processName;
    private int port;
    private String protocol;
    private String path;
    private static final String strings[] = new String[]
            {
                    "",
                    "",
                    "",
                    "",
                    ""
            };

    /**
     * Arguments are stored by position, not by their names: srcInterceptor becomes processName,
     * destinationPort becomes port, destinationHost becomes protocol and destinationInterceptor
     * becomes path, so callers must pass values in that order.
     */
    public EndpointInfo(String srcHost, String srcInterceptor, int destinationPort, String destinationHost, String destinationInterceptor) {
        this.hostName = srcHost;
        this.processName = srcInterceptor;
        this.port = destinationPort;
        this.protocol = destinationHost;
        this.path = destinationInterceptor;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Each label from strings comes before its field, and every string field is followed by a
        // single quote. The port is appended without quotes, a closing brace ends the text, and
        // null fields appear as the word null.
        return
                strings[3] +
                hostName + '\'' +
                strings[4] +
                processName + '\'' +
                strings[0] + port + strings[2] +
                protocol + '\'' + strings[1] +
                path + '\'' + '}';
    }
}
