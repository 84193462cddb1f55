package com.fenvetra.ee.agent.appagent.boot.heapcount;

public class AHeapCounter {
}
