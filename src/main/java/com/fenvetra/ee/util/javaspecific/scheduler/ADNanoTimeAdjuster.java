package com.fenvetra.ee.util.javaspecific.scheduler;

/** How a pool's clock is kept: read on each call (SYNC) or by a clock thread (ASYNC). */
class ADNanoTimeAdjuster {

    enum RunType {
        SYNC,
        ASYNC
    }
}
