package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import java.util.Map;

public class TransactionNameFormatter {
    public String format(Switchable arg0, Map arg1) {
        return null;
    }

}
