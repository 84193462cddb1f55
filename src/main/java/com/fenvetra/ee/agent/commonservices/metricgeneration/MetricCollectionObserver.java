package com.fenvetra.ee.agent.commonservices.metricgeneration;

public class MetricCollectionObserver {
}
