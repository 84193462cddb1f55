/*
 * A static collect that takes an Instrumentation and an object and returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.lang.instrument.Instrumentation;
import java.util.Collection;

public class CallCollector2 {
    public static Collection collect(Instrumentation arg0, Object arg1) {
        return null;
    }
}
