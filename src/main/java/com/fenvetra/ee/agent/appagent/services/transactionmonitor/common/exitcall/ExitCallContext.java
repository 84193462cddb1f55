package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.Timer;

public class ExitCallContext {

    private NonNullLong threshold;

    /**
     * Overall time of this exit call
     */
    private Timer timer = new NanoClock();

    /**
     * True if this exit point has already started, and not ended.
     */
    private volatile boolean inProgress;

    private volatile boolean sampled;

    public ExitCallContext(NonNullLong threshold, boolean sampled) {
        this.threshold = threshold;
        this.sampled = sampled;
    }

    public NonNullLong getThreshold() {
        return threshold;
    }

    public void setElapsed(long time) {
        timer.setTime(time);
    }

    public long getElapsed() {
        return timer.getTime();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isSampled() {
        return sampled;
    }

    /*
     * The exit call cache keeps one context per resolved snapshot: the id given first is the parent
     * business transaction's, the flag says whether the call went to another application.
     */
    private volatile long lastAccessTime;
    private volatile boolean reported;

    public NonNullLong getParentId() {
        return threshold;
    }

    public boolean isAppToApp() {
        return sampled;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
