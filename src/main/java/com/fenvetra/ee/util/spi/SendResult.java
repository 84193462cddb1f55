package com.fenvetra.ee.util.spi;

/** How sending a message went: still waiting, timed out, failed (with a message) or done. */
public class SendResult {

    private final boolean waiting;
    private final boolean timedOut;
    private final String errorMessage;

    public SendResult(boolean waiting, boolean timedOut, String errorMessage) {
        this.waiting = waiting;
        this.timedOut = timedOut;
        this.errorMessage = errorMessage;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public boolean isFailed() {
        return errorMessage != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
