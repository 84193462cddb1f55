/*
 * Keeps a blocking queue of HTTP errors and can empty it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;

import java.util.concurrent.BlockingQueue;

/**
 * Drains the queue of HTTP errors.
 */
class HttpQueueProcessor {

    private final BlockingQueue<TransactionError> queue;

    HttpQueueProcessor(BlockingQueue<TransactionError> queue, Object configChannel, Object dispatcher, Object runtime, Object scheduler) {
        this.queue = queue;
    }

    void reset() {
        // Errors still waiting in the queue are dropped, not reported.
        queue.clear();
    }
}
