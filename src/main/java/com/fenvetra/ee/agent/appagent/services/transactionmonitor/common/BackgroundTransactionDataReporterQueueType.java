package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * How transaction metrics are buffered before they are aggregated: in sequenced ring buffers that
 * overwrite the oldest entries (circular), in bounded blocking queues (queued), or in a buffer per
 * thread (threadLocal).
 */
public enum BackgroundTransactionDataReporterQueueType {
    circular,
    queued,
    threadLocal
}
