/*
 * Identifies one resolved metric by application name, tier name and metric name so it can serve as
 * a map key. equals and hashCode both use exactly these three fields and allow only the tier to be
 * null. applicationName and metricName must be non-null, because both methods call methods on them
 * directly.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

public class MetricKey {
    String applicationName;
    String tierName;
    String metricName;
    /**
     * The owning registry is stored but is not part of equals or hashCode, so keys from two
     * registries with the same names compare equal.
     */
    final MetricRegistryImpl owner;

    /**
     * Package-private; MetricRegistryImpl.resolve builds one of these for each lookup.
     */
    MetricKey(MetricRegistryImpl owner, String appName, String tierName, String name) {
        this.owner = owner;
        this.applicationName = appName;
        this.tierName = tierName;
        this.metricName = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ((null == o) || (getClass() != o.getClass())) {
            return false;
        }

        MetricKey that = (MetricKey) o;

        if (!applicationName.equals(that.applicationName))
            return false;

        if (!metricName.equals(that.metricName))
            return false;

        // Two null tiers count as a match, while a null tier against a non-null tier does not.
        if (tierName != null ? !tierName.equals(that.tierName) : that.tierName != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = applicationName.hashCode();
        // A null tier adds 0, which keeps hashing consistent with equals treating two null tiers
        // as equal.
        result = 31 * result + (tierName != null ? tierName.hashCode() : 0);
        result = 31 * result + metricName.hashCode();
        return result;
    }
}
