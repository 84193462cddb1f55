/*
 * Describes one metric rule's target MBeans: subclasses supply the object name, query, domain,
 * attributes and rule, while this base holds the key, type and flag settings. Several getters give
 * the same data under two names: getQueryExp, getTarget and getKey forward to the abstract
 * methods, getOwner returns the metric path, and getKeyOverride returns the same field as
 * getFixedKey.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;

import java.util.List;

import javax.management.ObjectName;
import javax.management.QueryExp;

public abstract class MBeanDescriptor {
    private String fixedKey;
    private String keyPropertyName;
    private String keyAttribute;
    private String keyList;
    private String managedType;
    private String serverName;
    private boolean primary;
    private boolean secondary;
    private boolean skipped;
    private boolean verbose;
    private boolean includesChildren;
    /**
     * Volatile, so the time markRefreshed writes is visible across threads without locking.
     */
    private volatile long lastRefreshed;

    public abstract ObjectName getObjectName();

    public abstract List<JmxAttributeState> getAttributes();

    public abstract String getDomain();

    public abstract JMXMetricRule getMetricRule();

    public abstract boolean isKeyed();

    public abstract QueryExp getQuery();

    public abstract void setDisabled(boolean disabled);

    public QueryExp getQueryExp() {
        return getQuery();
    }

    public JMXMetricRule getTarget() {
        return getMetricRule();
    }

    public ObjectName getKey() {
        return getObjectName();
    }

    public String getMetricPath() {
        // Calls getMetricRule() on each use, so a subclass that returns null for the rule makes
        // this, and getOwner, throw a NullPointerException.
        return getMetricRule().getMetricPath();
    }

    public String getOwner() {
        return getMetricPath();
    }

    public String getFixedKey() {
        return fixedKey;
    }

    public String getKeyOverride() {
        return fixedKey;
    }

    public String getKeyPropertyName() {
        return keyPropertyName;
    }

    public String getKeyAttribute() {
        return keyAttribute;
    }

    public String getKeyList() {
        return keyList;
    }

    public String getManagedType() {
        return managedType;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean includesChildren() {
        return includesChildren;
    }

    /**
     * Stamps wall-clock milliseconds, so a change of the system clock shifts the stored time.
     */
    public void markRefreshed() {
        lastRefreshed = System.currentTimeMillis();
    }
}
