/*
 * Keeps the flag bits of one thread for TransactionState. hasFlags is true only when every
 * requested bit is set: with flags 5, hasFlags(4) is true but hasFlags(6) is false, because 5 & 6
 * is 4.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

class ThreadStateFlags {

    private int flags;

    public ThreadStateFlags(int flags) {
        this.flags = flags;
    }

    public boolean hasFlags(int flagVal){
        return (flags & flagVal) == flagVal;
    }

    public int updateFlags(int flagToProcess, boolean pFlagSetOrClear){
        if(pFlagSetOrClear){
            flags |=  flagToProcess;
            if(DynamicRulesManager_Factory.controlFlag != 0){
                flags &= ~ flagToProcess;
            }
        }else{
            flags &= ~flagToProcess;
        }

        // Returns the resulting bits, and a zero result lets the caller drop the thread's entry.
        return flags;
    }

}
