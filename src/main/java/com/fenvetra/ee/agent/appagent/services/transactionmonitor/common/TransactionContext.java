/*
 * getBusinessTransaction and getParents both return null, and the class holds no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import java.util.List;

public class TransactionContext {
    public BusinessTransaction2 getBusinessTransaction() {
        return null;
    }

    public List getParents() {
        return null;
    }
}
