package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.Logger2;

/** Ties a logger to a scheduler until it is detached. */
class LoggerBinding {

    private ScheduledExecutorWrapper owner;
    private Logger2 logger;

    LoggerBinding(ScheduledExecutorWrapper owner, Logger2 logger) {
        this.owner = owner;
        this.logger = logger;
    }

    void detach() {
        owner = null;
        logger = null;
    }
}
