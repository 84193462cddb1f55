package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.util.Clock;

/**
 * Marks where an asynchronous transaction ends (at a method its class/method demarcation config names): the end
 * is recorded on the transaction's asynchronous timer.
 */
public class AsyncTransactionDemarcator {

    /**
     * Records the end of the transaction's asynchronous part.
     *
     * @param countDown whether this end counts down one of the asynchronous activities still pending on the
     *                  timer; then the end is recorded only once none is left
     * @return the time the end was recorded at, or -1 when the transaction has no asynchronous timer or has not
     *         ended yet
     */
    public long markEnd(TransactionInfo transactionInfo, boolean countDown) {
        AsyncTransactionTimer timer = transactionInfo == null ? null : transactionInfo.getAsyncTimer();
        if (timer == null) {
            return -1L;
        }
        if (countDown && timer.counter.decrement() > 0) {
            return -1L;
        }
        long now = Clock.currentTime();
        timer.recordTime(now);
        return now;
    }
}
