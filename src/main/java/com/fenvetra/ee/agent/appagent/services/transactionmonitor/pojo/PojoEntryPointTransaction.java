package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PojoEntryPointTransaction
extends AbstractTransactionDetector {
    private static final Logger LOG;
    private MatchPointMatcher entryPointStrategy = new PojoMatchPointRule();

    // Decodes the XOR-obfuscated logger name.
    static {
        char[] cArray = "".toCharArray();
        int n4 = cArray.length;
        int n5 = 0;
        while (n4 > n5) {
            char c = cArray[n5];
            char c2 = (char)(n5 % 5);
            char c3 = c2 != '\u0000' ? (c2 != '\u0001' ? (c2 != '\u0002' ? (c2 != '\u0003' ? 'v' : ',') : 'q') : '=') : ',';
            cArray[n5] = (char)(c ^ c3);
            ++n5;
        }
        LOG = Logger.getLogger(new String(cArray).intern());
    }

    public PojoEntryPointTransaction(AgentRuntime engine) {
        super(engine);
    }

    @Override
    protected boolean isExcludedBySourceType(Switchable context) {
        return false;
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.POJO;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    @Override
    protected MatchPointMatcher getMatchPointResolver() {
        return this.entryPointStrategy;
    }
}
