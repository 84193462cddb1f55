package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the tracked listeners of every configuration property that changes. */
public class ConfigTracker {
    private final List<ServicePropertyListener> sources = new CopyOnWriteArrayList<ServicePropertyListener>();

    /** Tracks the source when it listens to properties. */
    public void track(Object source) {
        if (source instanceof ServicePropertyListener && !sources.contains(source)) {
            sources.add((ServicePropertyListener) source);
        }
    }

    /** @return true when a tracked listener was told of the value */
    public boolean update(String property, String value) {
        for (ServicePropertyListener source : sources) {
            source.servicePropertyChanged(null, property, value);
        }
        return !sources.isEmpty();
    }
}
