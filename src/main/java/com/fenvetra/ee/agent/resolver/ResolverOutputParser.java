package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Reads what a resolver found. The output holds properties, one {@code key=value} a line:
 * {@code host} (the server name), {@code controller.host}, {@code controller.port} and
 * {@code controller.proxy} (the controller connection), {@code endpoint.host} and
 * {@code endpoint.port} (the address to reach). The output is valid when it gives at least one
 * of the three.
 */
class ResolverOutputParser {
    static final String HOST = "host";
    static final String CONTROLLER_HOST = "controller.host";
    static final String CONTROLLER_PORT = "controller.port";
    static final String CONTROLLER_PROXY = "controller.proxy";
    static final String ENDPOINT_HOST = "endpoint.host";
    static final String ENDPOINT_PORT = "endpoint.port";

    private String host;
    private ProxyConfig proxyConfig;
    private HostPort address;

    ResolverOutputParser(String output, Logger2 log) {
        if (output == null) {
            return;
        }
        Properties values = new Properties();
        try {
            values.load(new StringReader(output));
        } catch (IOException | IllegalArgumentException e) {
            log.warn("resolver output not readable: " + e);
            return;
        }
        this.host = trimToNull(values.getProperty(HOST));
        String controllerHost = trimToNull(values.getProperty(CONTROLLER_HOST));
        String controllerPort = trimToNull(values.getProperty(CONTROLLER_PORT));
        if (controllerHost != null && controllerPort != null) {
            try {
                this.proxyConfig = new ProxyConfig(controllerHost, controllerPort, values.getProperty(CONTROLLER_PROXY));
            } catch (IllegalArgumentException e) {
                log.warn("resolver output has an invalid controller port: " + controllerPort);
            }
        }
        String endpointHost = trimToNull(values.getProperty(ENDPOINT_HOST));
        if (endpointHost != null) {
            this.address = new HostPort(endpointHost, trimToNull(values.getProperty(ENDPOINT_PORT)), false);
        }
    }

    private static String trimToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    boolean isValid() {
        return host != null || proxyConfig != null || address != null;
    }

    String getHost() {
        return host;
    }

    ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    HostPort getAddress() {
        return address;
    }
}
