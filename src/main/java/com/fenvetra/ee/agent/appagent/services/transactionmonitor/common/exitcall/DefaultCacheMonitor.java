/*
 * Both constructors keep nothing; the JavaSpecificMap passed to one is ignored, so instances hold
 * no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public class DefaultCacheMonitor {
    public DefaultCacheMonitor() {
    }

    public DefaultCacheMonitor(JavaSpecificMap arg0) {
    }
}
