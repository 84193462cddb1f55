package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The callers of a request, as the stack the request was captured with: gives them as one string, one frame a
 * line, innermost first.
 */
public class CallerTracer {
    private final StackTraceElement[] frames;

    public CallerTracer(StackTraceElement[] frames) {
        this.frames = frames;
    }

    public String getStackTraceString() {
        StringBuilder sb = new StringBuilder();
        if (frames != null) {
            for (StackTraceElement frame : frames) {
                sb.append(frame).append('\n');
            }
        }
        return sb.toString();
    }
}
