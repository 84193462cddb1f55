package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/** Names of exit point types. */
public class TypeNameUtil {

    private TypeNameUtil() {
    }

    /** The name of the type; of the fallback if the type is null; null if both are. */
    public static String typeName(TransactionExitPointType type, TransactionExitPointType fallback) {
        TransactionExitPointType t = type != null ? type : fallback;
        return t == null ? null : t.name();
    }

    /** The name of the type, null for null. */
    public static String typeName(TransactionExitPointType type) {
        return typeName(type, null);
    }
}
