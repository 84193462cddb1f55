package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.spi.ServiceResult;

/**
 * The result the disabled metric query ({@link NullMetricsConfig}) gives for the request it never
 * sends: no status and no error.
 */
class NullMetricsResult extends ServiceResult {
}
