package com.appdynamics.ee.agent.proxy;

/**
 * A config value together with the snapshot version that last set it.
 */
final class VersionedValue<T> {
    private final long version;
    private final T value;

    VersionedValue(long version) {
        this(version, null);
    }

    VersionedValue(long version, T value) {
        this.version = version;
        this.value = value;
    }

    long getVersion() {
        return version;
    }

    T getValue() {
        return value;
    }
}
