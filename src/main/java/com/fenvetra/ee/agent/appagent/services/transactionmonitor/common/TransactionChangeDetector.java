/*
 * fetchChanges returns null whatever list and id array it receives.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.ArrayList;

public class TransactionChangeDetector {
    public TransactionChanges fetchChanges(ArrayList arg0, long[] arg1) {
        return null;
    }
}
