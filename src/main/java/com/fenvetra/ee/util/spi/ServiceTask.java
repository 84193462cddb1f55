package com.fenvetra.ee.util.spi;

/** A call to a service that runs when executed and tells how it went. */
public interface ServiceTask {
    ServiceResult execute();
}
