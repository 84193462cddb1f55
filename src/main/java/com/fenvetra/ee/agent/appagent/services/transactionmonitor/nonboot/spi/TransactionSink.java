/*
 * Takes a raw list of pending names to remove; the method body is empty.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import java.util.List;

public class TransactionSink {
    public void removePendingNames(List arg0) {
    }
}
