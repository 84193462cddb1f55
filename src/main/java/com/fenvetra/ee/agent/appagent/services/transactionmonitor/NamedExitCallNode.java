/*
 * A CallNode subclass whose resolveName returns null for any logger passed in.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.util.org.apache.log4j.Logger;

public class NamedExitCallNode extends CallNode {
    public String resolveName(Logger arg0) {
        return null;
    }
}
