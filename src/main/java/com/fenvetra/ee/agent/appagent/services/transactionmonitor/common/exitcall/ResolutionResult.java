package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import java.util.HashSet;
import java.util.Set;

/**
 * The outcome of one resolver's pass: the mappings it found (null when it found none), the backend ids still
 * unresolved, and the ids whose earlier resolutions no longer hold.
 */
public class ResolutionResult {
    private final ExitCallMappings mappings;
    private final Set<Long> unresolvedBackendIds = new HashSet<Long>();
    private final Set<Long> invalidatedBackendIds = new HashSet<Long>();

    public ResolutionResult() {
        this(null);
    }

    public ResolutionResult(ExitCallMappings mappings) {
        this.mappings = mappings;
    }

    public ExitCallMappings getMappings() {
        return mappings;
    }

    public Set<Long> getInvalidatedBackendIds() {
        return invalidatedBackendIds;
    }

    public Set<Long> getUnresolvedBackendIds() {
        return unresolvedBackendIds;
    }

    @Override
    public String toString() {
        return "ResolutionResult[mappings=" + mappings + ", unresolved=" + unresolvedBackendIds
                + ", invalidated=" + invalidatedBackendIds + "]";
    }
}
