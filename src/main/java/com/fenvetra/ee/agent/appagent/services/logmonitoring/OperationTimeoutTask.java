/*
 * Periodic job that drives the current dump operation of a ThreadDumpOperationHandler, reading the
 * handler's state through its static accessors. Each run asks the handler's log collector to
 * collect once and counts that dump. When the taken count reaches the requested count, the run
 * marks the operation completed and cancels its own schedule. A run does nothing while the handler
 * is cancelled or has no current operation, and any Throwable is logged so that it stays out of
 * the scheduler.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.ScheduledTask;

class OperationTimeoutTask
        implements PeriodicTask
{
    /**
     * Injected by setHandle after scheduling and null before that; if a run finds the operation
     * complete while this is still null, it only marks completion and leaves the schedule running.
     */
    private ScheduledTask handle;
    final ThreadDumpOperationHandler owner;
    private static final String[] STRINGS = new String[3];

    static {
        for (int index = 0; index < STRINGS.length; index++) {
            STRINGS[index] = decode("");
        }
    }

    // Reverses the XOR encoding (five-value repeating key) of the stored strings.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    OperationTimeoutTask(ThreadDumpOperationHandler handler)
    {
        this.owner = handler;
        this.handle = null;
    }

    public void setHandle(ScheduledTask handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        if (ThreadDumpOperationHandler.isCancelled(this.owner)) {
            return;
        }
        try {
            if (ThreadDumpOperationHandler.currentOperationOf(this.owner) == null) {
                return;
            }

            // For example, with a dump count of 5, runs one to five each collect and increment,
            // and the sixth sees 5 >= 5 and stops the schedule instead of collecting.
            if (ThreadDumpOperationHandler.currentOperationOf(this.owner).getDumpsTaken() >= ThreadDumpOperationHandler.currentOperationOf(this.owner).getDumpCount()) {
                ThreadDumpOperationHandler.currentOperationOf(this.owner).setCompleted(true);
                if (this.handle == null) return;
                this.handle.cancel(false); return;
            }

            if (ThreadDumpOperationHandler.loggerOf(this.owner).isDebugEnabled()) {
                ThreadDumpOperationHandler.loggerOf(this.owner).debug(STRINGS[0]);
            }

            ThreadDumpOperationHandler.logCollectorOf(this.owner).collect();

            ThreadDumpOperationHandler.currentOperationOf(this.owner).incrementDumpsTaken();
            if (ThreadDumpOperationHandler.loggerOf(this.owner).isDebugEnabled())
                ThreadDumpOperationHandler.loggerOf(this.owner).debug(STRINGS[2]);
        }
        catch (Throwable t)
        {
            ThreadDumpOperationHandler.loggerOf(this.owner).error(STRINGS[1], t);
        }
    }
}
