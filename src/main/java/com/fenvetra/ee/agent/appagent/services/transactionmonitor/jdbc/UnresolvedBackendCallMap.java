package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The SQL data gatherer groups of one business transaction, keyed by unresolved backend call id.
 */
public class UnresolvedBackendCallMap {

    private final Map<Long, BackendCallGroup> calls;

    public UnresolvedBackendCallMap(Map<Long, BackendCallGroup> calls) {
        this.calls = calls == null ? Collections.<Long, BackendCallGroup>emptyMap()
                : Collections.unmodifiableMap(new HashMap<Long, BackendCallGroup>(calls));
    }

    public Map<Long, BackendCallGroup> getCalls() {
        return calls;
    }

    /** The group of the unresolved backend call of the id, or null. */
    public BackendCallGroup getGroup(long id) {
        return calls.get(id);
    }
}
