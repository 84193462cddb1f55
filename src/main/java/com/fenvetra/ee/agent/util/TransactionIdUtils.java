package com.fenvetra.ee.agent.util;

public class TransactionIdUtils {

    /** The text that identifies the transaction in logs. */
    public static String formatId(Object transaction) {
        return String.valueOf(transaction);
    }
}
