/*
 * Cancels scheduled work; the flag tells whether a run in progress may be interrupted.
 */
package com.fenvetra.ee.util.spi;

public interface IAgentScheduledFuture {

    boolean cancel(boolean mayInterruptIfRunning);
}
