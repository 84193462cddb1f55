/*
 * Neither constructor stores anything; the long and list arguments are discarded.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.List;

public class CallerChainKey {
    public CallerChainKey() {
    }

    public CallerChainKey(long arg0, List arg1) {
    }
}
