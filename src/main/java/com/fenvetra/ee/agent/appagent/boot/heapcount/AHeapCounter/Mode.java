package com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;

public enum Mode {
    FAST,
    OFF,
    SLOW,
    TRACE
}
