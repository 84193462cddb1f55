package com.appdynamics.ee.agent.proxy;

/**
 * The snapshot version up to which the agents have been told about the config.
 */
final class VersionMarker {
    private final long version;

    VersionMarker(long version) {
        this.version = version;
    }
}
