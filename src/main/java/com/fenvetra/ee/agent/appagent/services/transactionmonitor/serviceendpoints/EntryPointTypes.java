/*
 * Gives every TransactionEntryPointType constant, in declaration order, as one read-only list
 * built once at class load and shared by all callers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The entry point types that service endpoint definitions are sorted by.
 */
public final class EntryPointTypes {

    /**
     * The list is wrapped unmodifiable, so callers cannot change the shared list.
     */
    private static final List<TransactionEntryPointType> ALL =
            Collections.unmodifiableList(Arrays.asList(TransactionEntryPointType.values()));

    private EntryPointTypes() {
    }

    public static List<TransactionEntryPointType> getAll() {
        return ALL;
    }
}
