/*
 * Affinity check whose isValid returns false for every snapshot and number.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;

public class AffinityChecker {
    public boolean isValid(ProcessSnapshot arg0, int arg1) {
        return false;
    }
}
