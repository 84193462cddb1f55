/*
 * Adapts Logger2 onto a java.util.logging Logger by forwarding each call at a fixed level: debug
 * to FINE, trace to FINER, info to INFO, warn to WARNING, and both error and fatal to SEVERE. The
 * is-enabled checks ask the wrapped logger about those same levels.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerAdapter implements Logger2 {

    /**
     * Not null-checked; a null logger makes every method throw NullPointerException.
     */
    private Logger logger;

    public LoggerAdapter( Logger logger )
    {
        this.logger = logger;
    }

    @Override
    public void debug( String msg )
    {
        logger.fine( msg );
    }

    @Override
    public void debug( String msg, Throwable t )
    {
        logger.log( Level.FINE, msg, t );
    }

    @Override
    public void error( String msg )
    {
        logger.severe( msg );
    }

    @Override
    public void error( String msg, Throwable t )
    {
        logger.log( Level.SEVERE, msg, t );
    }

    /**
     * java.util.logging has no level above SEVERE, so fatal output looks the same as error output.
     */
    @Override
    public void fatal( String msg )
    {
        logger.severe( msg );
    }

    @Override
    public void fatal( String msg, Throwable t )
    {
        logger.log( Level.SEVERE, msg, t );
    }

    @Override
    public void info( String msg )
    {
        logger.info( msg );
    }

    @Override
    public void info( String msg, Throwable t )
    {
        logger.log( Level.INFO, msg, t );
    }

    @Override
    public void trace( String msg )
    {
        logger.finer( msg );
    }

    @Override
    public void trace( String msg, Throwable t ) {
        logger.log( Level.FINER, msg, t );
    }

    @Override
    public void warn( String msg )
    {
        logger.warning( msg );
    }

    @Override
    public void warn( String msg, Throwable t )
    {
        logger.log( Level.WARNING, msg, t );
    }

    /**
     * FINE matches the level debug writes at, so guarding a debug call with this check skips
     * messages the logger would discard.
     */
    @Override
    public boolean isDebugEnabled()
    {
        return logger.isLoggable( Level.FINE );
    }

    @Override
    public boolean isInfoEnabled()
    {
        return logger.isLoggable( Level.INFO );
    }

    @Override
    public boolean isTraceEnabled()
    {
        // FINER is also what trace uses; FINEST is never used by this adapter.
        return logger.isLoggable( Level.FINER );
    }
}
