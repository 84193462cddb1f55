package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Observable;

/**
 * A service that works out a value for the agent by itself (such as the node's name) instead of
 * being given it. Observers hear when the value is updated. A service whose time ran out before
 * it found a value is expired until its timers are reset.
 */
public abstract class AbstractSelfService extends Observable {
    private volatile boolean enabled = true;
    private volatile Object resolvedName;
    private volatile String expiryReason;

    /**
     * Looks for the value again when it is not yet known.
     *
     * @return true when the value is known
     */
    public abstract boolean refresh();

    public abstract Logger getLogger();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Enabled and not expired. */
    public boolean isActive() {
        return enabled && expiryReason == null;
    }

    /** True when a value was found and the service has not expired. */
    public boolean isValid() {
        return resolvedName != null && expiryReason == null;
    }

    public Object getResolvedName() {
        return resolvedName;
    }

    protected void setResolvedName(Object name) {
        this.resolvedName = name;
    }

    protected void markExpired(String reason) {
        this.expiryReason = reason;
    }

    public String getExpiryReason() {
        return expiryReason;
    }

    /** Starts the service's time again: an expired service looks for its value anew. */
    public void resetTimers() {
        this.expiryReason = null;
    }

    /** Tells the observers the current value. */
    protected void notifyUpdated() {
        setChanged();
        notifyObservers(resolvedName);
    }
}
