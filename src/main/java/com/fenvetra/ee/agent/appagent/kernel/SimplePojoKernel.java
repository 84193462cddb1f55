/*
 * Provides a minimal POJO kernel that extends AgentKernel2 directly, so it gets none of the EUM
 * counter names that EumCounterNames adds. Its entry point and business transaction types are both
 * POJO, and it returns a new SimpleAgentContext on each call. The thread comes from the
 * transaction context, and the agent name is fixed once by the static initializer.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.util.AgentContext;
import com.fenvetra.ee.agent.util.SimpleAgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class SimplePojoKernel extends AgentKernel2 {
    /**
     * Assigned once, at the end of the static initializer, and interned.
     */
    private static final String AGENT_NAME;

    @Override
    public String getAgentName() {
        return AGENT_NAME;
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    @Override
    public AgentContext getAgentContext() {
        return new SimpleAgentContext();
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType() {
        return BusinessTransactionType.POJO;
    }

    @Override
    public Thread createThread(TransactionContext2 transactionContext2) {
        // No thread is started; the context's current thread is handed back.
        return transactionContext2.getCurrentThread();
    }

    // decodes the masked agent name
    static {
        // Every character is XORed in place with a key picked by position modulo 5; for example,
        // position 4 uses the default key 36 and position 5 starts over with key 82.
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
                    key = 82;
                    break;
                }
                case 1: {
                    key = 46;
                    break;
                }
                case 2: {
                    key = 113;
                    break;
                }
                case 3: {
                    key = 34;
                    break;
                }
                default: {
                    key = 36;
                }
            }
            work[at] = (char) (ch ^ key);
            int next = pos + 1;
            pos = next;
        }
        AGENT_NAME = new String(buffer).intern();
    }
}
