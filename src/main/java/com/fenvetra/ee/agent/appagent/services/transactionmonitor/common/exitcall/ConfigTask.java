/*
 * Holds no state. Both constructors ignore their arguments, get returns null for any exit point
 * type and name, and put discards the ExitCallInfo it is given, so nothing stored can be read
 * back.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ConfigTask {
    public ConfigTask() {
    }

    public ConfigTask(ExitCallFilter arg0) {
    }

    public ExitCallInfo get(TransactionExitPointType arg0, String arg1) {
        return null;
    }

    public void put(TransactionExitPointType arg0, String arg1, ExitCallInfo arg2) {
    }
}
