package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

/**
 * Marks that the current thread is already inside an error-tracking interceptor, so that
 * errors logged while an error is being recorded are not recorded again.
 */
public class TrackingState {

    private boolean inProgress;

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void reset() {
        inProgress = false;
    }
}
