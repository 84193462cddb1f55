/*
 * Compares business transactions against their request thresholds, each time with an int argument,
 * and gets a RequestHandler back; compareFallback compares a raw long value instead. It also
 * describes a threshold and exposes the threshold map and a transaction's current-minute
 * thresholds.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RequestThreshold;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public interface ThresholdProvider {
    RequestHandler compare(BusinessTransaction2 arg0, int arg1);

    RequestHandler compareFallback(long arg0, int arg1);

    RequestHandler compareTransaction(BusinessTransaction2 arg0, int arg1);

    String describeThreshold(RequestThreshold arg0);

    JavaSpecificMap getThresholdMap();

    BTCurrentMinuteThresholds getThresholds(BusinessTransaction2 arg0);

    void recalculate(BusinessTransaction2 arg0);

    /** Takes in a transaction whose metrics were just set up: works out its thresholds. */
    default void register(BusinessTransaction2 transaction) {
        // register is recalculate under another name, so taking in a new transaction needs no step
        // beyond recalculating it.
        recalculate(transaction);
    }
}
