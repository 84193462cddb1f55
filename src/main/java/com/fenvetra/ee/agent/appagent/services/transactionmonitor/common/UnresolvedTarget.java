/*
 * Both constructors keep nothing, so the string and NonNullLong arguments are ignored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.NonNullLong;

public class UnresolvedTarget {
    public UnresolvedTarget() {
    }

    public UnresolvedTarget(String arg0, NonNullLong arg1) {
    }
}
