/*
 * Supplies a kernel whose entry point and business transaction types are POCO and whose exit point
 * type is ADODOTNET, and which inherits the EUM counter names from EumCounterNames. The agent name
 * is built once by the static initializer and getAgentName returns that same value on every call.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class AdoNetPocoKernel extends EumCounterNames {
    /**
     * Assigned exactly once, at the end of the static initializer, and interned so that equal
     * names share one instance.
     */
    private static final String AGENT_NAME;

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POCO;
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType() {
        return BusinessTransactionType.POCO;
    }

    /**
     * No new thread is created here; the thread already recorded in the transaction context is
     * returned.
     */
    @Override
    public Thread createThread(TransactionContext2 transactionContext) {
        return transactionContext.getCurrentThread();
    }

    @Override
    public TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.ADODOTNET;
    }

    @Override
    public String getAgentName() {
        return AGENT_NAME;
    }

    // decodes the masked agent name
    static {
        // Each character of the array from toCharArray is XORed in place with one of five keys
        // chosen by its position modulo 5; for example, position 7 gives 7 % 5 = 2 and so uses key
        // 41.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        char[] buffer = chars;
        int limit = length;
        while (limit > pos) {
            char[] work = buffer;
            int at = pos;
            char ch = work[at];
            char key;
            switch (pos % 5) {
                case 0: {
                    key = 80;
                    break;
                }
                case 1: {
                    key = 93;
                    break;
                }
                case 2: {
                    key = 41;
                    break;
                }
                case 3: {
                    key = 28;
                    break;
                }
                default: {
                    key = 111;
                }
            }
            work[at] = (char) (ch ^ key);
            int next = pos + 1;
            pos = next;
        }
        AGENT_NAME = new String(buffer).intern();
    }
}
