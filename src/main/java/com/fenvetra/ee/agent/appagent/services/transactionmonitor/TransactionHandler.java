/*
 * Offers calls for beginning, continuing and ending transactions, for attaching threads and
 * properties, and for applying match point configuration. Here each boolean method returns false
 * and each String or TransactionInfo method returns null. Both counters return 0, and every void
 * method has an empty body, because the class keeps no fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import java.util.Map;

public class TransactionHandler {
    /**
     * Returns false, so a caller that tests the result sees every add refused.
     */
    public boolean addCurrentThread(String arg0, String arg1, Map arg2) {
        return false;
    }

    public boolean addProperties(Map arg0) {
        return false;
    }

    public boolean addProperty(String arg0, String arg1) {
        return false;
    }

    public boolean addThreadToTransaction(TransactionInfo arg0, String arg1, Map arg2) {
        return false;
    }

    /**
     * Returns null whatever the arguments, so a caller that expects an identifier back must handle
     * null.
     */
    public String beginOriginatingTransaction(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public String continueTransaction(String arg0, String arg1, boolean arg2) {
        return null;
    }

    /**
     * Returns null, not the record that was passed in.
     */
    public TransactionInfo continueTransactionThread(TransactionInfo arg0, boolean arg1) {
        return null;
    }

    public boolean endContinuingTransaction(String arg0, boolean arg1) {
        return false;
    }

    public boolean endOriginatingTransaction(String arg0, boolean arg1) {
        return false;
    }

    /**
     * Also ignores the message and the throwable and returns false.
     */
    public boolean endOriginatingTransactionWithError(String arg0, boolean arg1, String arg2, Throwable arg3) {
        return false;
    }

    /**
     * Stays 0, like getStartedCount, however many begin or end calls were made, since none of them
     * records anything.
     */
    public int getFinishedCount() {
        return 0;
    }

    public int getStartedCount() {
        return 0;
    }

    public boolean removeCurrentThread(String arg0, Throwable arg1) {
        return false;
    }

    public boolean setActivityName(String arg0) {
        return false;
    }

    public void applyEndpointDefinitions(Object arg0) {
    }

    /**
     * Has an empty body, since the class holds no state.
     */
    public void clearState() {
    }

    /**
     * Does nothing with the engine, snapshot context, configuration or extra argument.
     */
    public void handleInstrumentation(BciEngine arg0, SnapshotContext2 arg1, TransactionMatchPointConfig arg2, Object arg3) {
    }

    public void initialize(ConfigData arg0, IConfigManager arg1) {
    }

    public void recordRequest(RequestContext arg0) {
    }

    public void refresh() {
    }

    public void setMatchPointConfig(TransactionMatchPointConfig arg0) {
    }

    public void setTier(String arg0, String arg1) {
    }

    public void updateConfig(TransactionMatchPointConfig arg0) {
    }

}
