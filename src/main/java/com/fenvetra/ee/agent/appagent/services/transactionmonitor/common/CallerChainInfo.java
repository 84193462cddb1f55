/*
 * Both constructors have empty bodies, so the id and list passed in are not kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.List;

public class CallerChainInfo {
    public CallerChainInfo() {
    }

    public CallerChainInfo(long arg0, List arg1) {
    }
}
