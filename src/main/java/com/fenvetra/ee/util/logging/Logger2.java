/*
 * The logging calls the agent code uses: a message, or a message with a throwable, at six levels,
 * plus enabled checks for debug, info and trace so callers can skip building messages.
 */
package com.fenvetra.ee.util.logging;

public interface Logger2 {

    void debug(String msg);

    void debug(String msg, Throwable t);

    void error(String msg);

    void error(String msg, Throwable t);

    void fatal(String msg);

    void fatal(String msg, Throwable t);

    void info(String msg);

    void info(String msg, Throwable t);

    void trace(String msg);

    void trace(String msg, Throwable t);

    void warn(String msg);

    void warn(String msg, Throwable t);

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();
}
