package com.appdynamics.ee.agent.proxy;

import java.util.Collections;
import java.util.List;

/**
 * A list of config values together with the snapshot version that last set it.
 */
final class VersionedList<T> {
    private final long version;
    private final List<T> values;

    VersionedList(long version) {
        this(version, Collections.<T>emptyList());
    }

    VersionedList(long version, List<T> values) {
        this.version = version;
        this.values = values;
    }
}
