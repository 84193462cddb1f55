/*
 * Starts a POJO transaction at the beginning of every tracked method it intercepts, regardless of
 * config or thread. It then stamps the monitor's config source, when there is one, with the
 * current clock time and with this interceptor. It returns a flag Byte as the tracking state,
 * which is passed on to the inherited end-of-method handling.
 * CustomCorrelationIncomingInterceptor's record-only end path later copies a config source start
 * time onto the tracker of the correlation context it completes. Names, description and logger
 * name come from a string table filled by the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.Clock;

public class CustomCorrelationMarkerInterceptor extends AbstractPojoInterceptor
{
    private static final int interceptorId;
    private static final String markerName;
    private static final String markerValue;
    /**
     * Five entries: index 0 for getDescription, 1 for getName, 2 and 3 for the debug message, and
     * 4 for getLoggerName.
     */
    private static final String[] stringTable3;
    
    public int getInterceptorId() {
        return CustomCorrelationMarkerInterceptor.interceptorId;
    }
    
    @Override
    public Object onMethodBeginTracked(final Object invokedObject, final String className, final String methodName, final Object[] paramValues, final int id) {
        if (this.log.isDebugEnabled()) {
            // Logs the monitor's config source and transaction context as they are before
            // startTransaction replaces them.
            this.log.debug(CustomCorrelationMarkerInterceptor.stringTable3[2] + AgentContext.getTransactionMonitor().getConfigSource() + CustomCorrelationMarkerInterceptor.stringTable3[3] + AgentContext.getTransactionMonitor().getTransactionContext());
        }
        // The match rule and name are passed as null; only the entry-point and
        // business-transaction types are given.
        AgentContext.getTransactionMonitor().startTransaction(TransactionEntryPointType.POJO, BusinessTransactionType.POJO, (IMatchPointRule) null, (String) null);
        // Read after startTransaction, so it reflects any config source that call installed. A
        // null source skips the stamping, but the transaction has still been started.
        final ConfigSource configSource = AgentContext.getTransactionMonitor().getConfigSource();
        if (configSource != null) {
            // The start time taken here is what a later completion can copy onto a correlated
            // transaction's tracker.
            configSource.setStartTime(Clock.now());
            configSource.setInterceptor(this);
        }
        // Always returns flag 1. Unlike the incoming interceptor, it never returns null, so every
        // call reaches the inherited end handling with a Byte state.
        return boxFlags((byte)1);
    }
    
    @Override
    public String getName() {
        return CustomCorrelationMarkerInterceptor.stringTable3[1];
    }
    
    public String getDescription() {
        return CustomCorrelationMarkerInterceptor.stringTable3[0];
    }
    
    @Override
    public String getLoggerName() {
        return CustomCorrelationMarkerInterceptor.stringTable3[4];
    }
    
    // Decodes the XOR-obfuscated string constants.
    static {
        final String[] table = new String[5];
        String decoded = "";
        // States run 4 (name), 5 (value), -1 (table[0]), then 0 to 3 filling table[1] to table[4].
        // State 3 exits, so there are seven passes in all.
        int state = 4;
        String name = null;
        String value = null;
        while (true) {
            final char[] charArray = decoded.toCharArray();
            // Each character is XORed with a key chosen by its position mod 5, and the keys repeat
            // every five characters.
            for (int length = charArray.length, i = 0; i < length; ++i) {
                final char c = charArray[i];
                int key = 0;
                switch (i % 5) {
                    case 0: {
                        key = 64;
                        break;
                    }
                    case 1: {
                        key = 91;
                        break;
                    }
                    case 2: {
                        key = 37;
                        break;
                    }
                    case 3: {
                        key = 100;
                        break;
                    }
                    default: {
                        key = 106;
                        break;
                    }
                }
                charArray[i] = (char)(c ^ key);
            }
            decoded = new String(charArray).intern();
            switch (state) {
                case 0: {
                    table[1] = decoded;
                    decoded = "";
                    state = 1;
                    continue;
                }
                case 1: {
                    table[2] = decoded;
                    decoded = "";
                    state = 2;
                    continue;
                }
                case 2: {
                    table[3] = decoded;
                    decoded = "";
                    state = 3;
                    continue;
                }
                case 3: {
                    table[4] = decoded;
                    break;
                }
                case 4: {
                    name = decoded;
                    decoded = "";
                    state = 5;
                    continue;
                }
                case 5: {
                    value = decoded;
                    decoded = "";
                    state = -1;
                    continue;
                }
                default: {
                    table[0] = decoded;
                    decoded = "";
                    state = 0;
                    continue;
                }
            }
            // Reached only from state 3, once table[4] has been stored.
            break;
        }
        markerName = name;
        markerValue = value;
        stringTable3 = table;
        // Taken from the CustomCorrelationMarkerInterceptor registry entry's ordinal after the
        // string fields are set.
        interceptorId = FastInterceptorClassRegistry.Id.CustomCorrelationMarkerInterceptor.ordinal();
    }
}
