package com.fenvetra.ee.agent.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decides whether agent features are on. A numeric setting turns its feature on when positive (an interval,
 * a count); named features are on or off as set.
 */
public class FeatureToggle {

    private static final FeatureToggle INSTANCE = new FeatureToggle();

    private final Map<String, Boolean> features = new ConcurrentHashMap<String, Boolean>();

    public static FeatureToggle getInstance() {
        return INSTANCE;
    }

    /** Whether a feature whose setting is the given number is on: when the number is positive. */
    public boolean isEnabled(int setting) {
        return setting > 0;
    }

    /** Whether a feature whose setting is the given number is on: when the number is positive. */
    public boolean isEnabled(long setting) {
        return setting > 0;
    }

    /** Whether the named feature is on; off if it was never set. */
    public boolean isEnabled(String feature) {
        return isEnabled(feature, false);
    }

    /** Whether the named feature is on; the default if it was never set. */
    public boolean isEnabled(String feature, boolean defaultValue) {
        if (feature == null) {
            return defaultValue;
        }
        Boolean b = features.get(feature);
        return b == null ? defaultValue : b.booleanValue();
    }

    public void setEnabled(String feature, boolean enabled) {
        if (feature != null) {
            features.put(feature, Boolean.valueOf(enabled));
        }
    }

    /** Forgets the named feature's setting. */
    public void reset(String feature) {
        if (feature != null) {
            features.remove(feature);
        }
    }
}
