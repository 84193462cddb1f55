package com.fenvetra.ee.agent.util;

/** Marks the sets that hold exit call metrics. */
interface ExitCallMetrics {
}
