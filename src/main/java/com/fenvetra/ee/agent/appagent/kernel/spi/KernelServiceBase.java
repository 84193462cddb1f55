/*
 * A base class that gives each service the logger its subclass passes in, fixed once construction
 * is done.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public abstract class KernelServiceBase {

    /** The logger the service reports with. */
    protected final com.fenvetra.util.org.apache.log4j.Logger serviceLogger;

    protected KernelServiceBase(com.fenvetra.util.org.apache.log4j.Logger logger) {
        this.serviceLogger = logger;
    }
}
