package com.appdynamics.ee.agent.proxy;

/**
 * A command for the agents together with the snapshot version that issued it; null when there is none.
 */
final class VersionedCommand<T> {
    private final long version;
    private final T command;

    VersionedCommand(long version) {
        this(version, null);
    }

    VersionedCommand(long version, T command) {
        this.version = version;
        this.command = command;
    }

    long getVersion() {
        return version;
    }

    T getCommand() {
        return command;
    }
}
