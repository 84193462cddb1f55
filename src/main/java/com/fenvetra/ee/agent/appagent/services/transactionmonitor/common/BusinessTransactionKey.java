/*
 * Value key for a business transaction, built from a name and an entry point type, for use in
 * hash-based collections. Two keys are equal when both parts match, and either part may be null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * What a business transaction is known by before the controller gives it an id: its name and entry point type.
 */
public class BusinessTransactionKey {
    private final String name;
    private final TransactionEntryPointType entryPointType;

    public BusinessTransactionKey(String name, TransactionEntryPointType entryPointType) {
        this.name = name;
        this.entryPointType = entryPointType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessTransactionKey)) {
            return false;
        }
        BusinessTransactionKey key = (BusinessTransactionKey) other;
        // Two null names match each other. Entry point types are compared with ==, so they match
        // only when both keys hold the same instance or both are null.
        return (name == null ? key.name == null : name.equals(key.name)) && entryPointType == key.entryPointType;
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + (entryPointType == null ? 0 : entryPointType.hashCode());
    }

    @Override
    public String toString() {
        // Gives the same "type:name" form that BusinessTransactionRegistryImpl uses as its map
        // key. For example, a null type with the name "login" gives "null:login".
        return entryPointType + ":" + name;
    }
}
