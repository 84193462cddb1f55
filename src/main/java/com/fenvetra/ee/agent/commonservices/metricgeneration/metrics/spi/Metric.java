package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class Metric {
    public void report(long arg0) {
    }

    public void report(long arg0, long arg1, long arg2, long arg3) {
    }
}
