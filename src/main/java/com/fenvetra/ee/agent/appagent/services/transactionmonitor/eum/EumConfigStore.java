package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Which business transactions have end-user monitoring switched on, by transaction id. An update
 * is gathered between {@link #beginUpdate()} and {@link #endUpdate()} and then replaces the
 * previous settings as a whole.
 */
public class EumConfigStore {

    private volatile Map<Long, Boolean> enabledById = Collections.emptyMap();
    private Map<Long, Boolean> pending;

    public synchronized void beginUpdate() {
        pending = new HashMap<Long, Boolean>();
    }

    public synchronized void setEnabledForEUM(Long btId, boolean enabled) {
        if (btId == null) {
            return;
        }
        if (pending == null) {
            pending = new HashMap<Long, Boolean>(enabledById);
        }
        pending.put(btId, Boolean.valueOf(enabled));
    }

    public synchronized void endUpdate() {
        if (pending != null) {
            enabledById = Collections.unmodifiableMap(pending);
            pending = null;
        }
    }

    public boolean isEnabledForEUM(long btId) {
        Boolean enabled = enabledById.get(Long.valueOf(btId));
        return enabled != null && enabled.booleanValue();
    }
}
