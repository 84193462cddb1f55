package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import java.util.HashMap;
import java.util.Map;

/**
 * The values each thread holds for the exit call it is handing on (its id and its name).
 */
final class PendingExitCallValues extends ThreadLocal<Map<Object, String>> {

    @Override
    protected Map<Object, String> initialValue() {
        return new HashMap<Object, String>();
    }
}
