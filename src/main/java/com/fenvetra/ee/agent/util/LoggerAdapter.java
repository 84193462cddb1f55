/*
 * Adapts a log4j Logger to DiagnosticLogger by passing each message, with its throwable when one
 * is given, to the log4j method of the same level. The enabled checks also ask the wrapped logger,
 * so callers can skip building messages for levels that are off.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.logging.DiagnosticLogger;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

/** Gives a log4j logger as a {@link Logger2}. */
public class LoggerAdapter implements DiagnosticLogger {

    /**
     * The adapter keeps no state besides this logger, so the logger's level settings decide what
     * is written.
     */
    private final Logger logger;

    public LoggerAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void debug(String msg) {
        logger.debug(msg);
    }

    @Override
    public void debug(String msg, Throwable t) {
        logger.debug(msg, t);
    }

    @Override
    public void error(String msg) {
        logger.error(msg);
    }

    @Override
    public void error(String msg, Throwable t) {
        logger.error(msg, t);
    }

    @Override
    public void fatal(String msg) {
        logger.fatal(msg);
    }

    @Override
    public void fatal(String msg, Throwable t) {
        logger.fatal(msg, t);
    }

    @Override
    public void info(String msg) {
        logger.info(msg);
    }

    @Override
    public void info(String msg, Throwable t) {
        logger.info(msg, t);
    }

    @Override
    public void trace(String msg) {
        logger.trace(msg);
    }

    @Override
    public void trace(String msg, Throwable t) {
        logger.trace(msg, t);
    }

    @Override
    public void warn(String msg) {
        logger.warn(msg);
    }

    @Override
    public void warn(String msg, Throwable t) {
        logger.warn(msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        // Trace is checked through isEnabledFor with Level.TRACE, which asks the wrapped logger
        // whether that level is currently enabled, as the debug and info checks do.
        return logger.isEnabledFor(Level.TRACE);
    }
}
