package com.fenvetra.ee.agent.appagent.boot.heapcount;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracer;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter.Mode;
import java.util.Collection;

public class AHeapCounter {
    public enum Mode {
        OFF,
        FAST,
        SLOW,
        TRACE
    }
    public static Object currentHeapCounter;

    public static void deregisterAllocationTracer(AllocationTracer arg0) {
    }

    public static void registerAllocationTracer(AllocationTracer arg0) {
    }
    public static void reset(Mode arg0, Collection arg1, boolean arg2) {
    }
}
