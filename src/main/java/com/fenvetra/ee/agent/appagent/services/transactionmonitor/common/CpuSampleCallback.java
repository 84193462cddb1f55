/*
 * Both constructors have empty bodies, so the long array passed in is not kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class CpuSampleCallback {
    public CpuSampleCallback() {
    }

    public CpuSampleCallback(long[] arg0) {
    }
}
