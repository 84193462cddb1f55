/*
 * Reads a correlation value out of a tracked method call, using the gatherer config looked up by
 * the call's id. It then either records the value on the agent runtime or links the current
 * transaction to it through the transaction monitor. onMethodBeginTracked gathers from the target
 * and parameters and returns the state that onMethodEndTracked receives: null when nothing
 * happened, a flag Byte when association succeeded, or the sentinel to postpone the work to method
 * end. The end method may also gather the return value, complete a correlation context or schedule
 * a 30-second timeout. Both methods skip agent threads, and each catches every Throwable and logs
 * it at warn level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractPojoInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.string.StringUtil;

public class CustomCorrelationIncomingInterceptor extends AbstractPojoInterceptor
{
    private static final int interceptorId;
    /**
     * A fresh Object that is not a Byte, so onMethodEndTracked can tell it apart from a flag state
     * by its type alone.
     */
    private static final Object sentinel;
    private static final String markerName;
    private static final String headerName;
    /**
     * 30000 ms is 30 seconds, the same figure that onMethodEndTracked passes to scheduleTimeout.
     */
    private static final long timeoutMillis = 30000L;
    /**
     * Twenty entries: indices 0 to 7 are used by the begin path, 8 to 10 by getDescription,
     * getName and getLoggerName, and 11 to 19 by the end path.
     */
    private static final String[] stringTable2;
    
    public int getInterceptorId() {
        return CustomCorrelationIncomingInterceptor.interceptorId;
    }
    
    @Override
    public Object onMethodBeginTracked(final Object invokedObject, final String className, final String methodName, final Object[] paramValues, final int id) {
        // Returning null here means onMethodEndTracked also does nothing for this call, since it
        // returns early on a null state.
        if (ReflectionHelper.isAgentThread()) {
            return null;
        }
        // Stays null unless an association succeeds, so most outcomes leave the end method with a
        // null state.
        Byte value = null;
        final GathererConfigHolder holder = GathererConfigLookup.getHolder(id);
        final MethodInvocationDataGathererConfig config = holder.getGathererConfig();
        // config is checked for null before its type is compared. A match returns the sentinel,
        // which sends onMethodEndTracked straight to its own gathering and skips the superclass
        // call.
        if (config != null && config.getGathererType().equals(CustomCorrelationIncomingInterceptor.stringTable2[7])) {
            return CustomCorrelationIncomingInterceptor.sentinel;
        }
        if (this.log.isDebugEnabled()) {
            this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[2] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, paramValues));
            this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[5] + config);
        }
        if (config != null) {
            // An empty object type becomes null, so the gatherer treats "" and null alike.
            String objectType = holder.getCorrelationSettings().getObjectType();
            if (StringUtil.isNullOrEmpty(objectType)) {
                objectType = null;
            }
            // null is passed for the return value because the method has not returned yet.
            final Object gatherObjectOfType = InvocationDataGatherer.gatherObjectOfType(invokedObject, className, methodName, paramValues, null, config, objectType);
            if (this.log.isDebugEnabled()) {
                this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[3] + gatherObjectOfType);
            }
            if (gatherObjectOfType != null) {
                // A failure in extraction or in the monitor is caught below, so it never reaches
                // the instrumented method. value keeps whatever had been set before the failure.
                try {
                    final String correlationValue = ReflectionHelper.extractValue(gatherObjectOfType, holder.getCorrelationSettings());
                    if (this.log.isDebugEnabled()) {
                        this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[4] + correlationValue + "");
                    }
                    if (!StringUtil.isNullOrEmpty(correlationValue)) {
                        // Record-only stores the value on the runtime. Unless fallThrough is set,
                        // it then returns null, so the end method does nothing; with fallThrough
                        // it goes on to associate as well.
                        if (holder.getCorrelationSettings().isRecordOnly()) {
                            if (this.log.isDebugEnabled()) {
                                this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[0]);
                            }
                            AgentContext.getRuntime().setIncomingCorrelation(correlationValue);
                            if (!DynamicRulesManager_Factory.fallThrough) {
                                return value;
                            }
                        }
                        final TransactionMonitor monitor = AgentContext.getTransactionMonitor();
                        // Only a successful association sets the state to flag 1. That Byte later
                        // makes onMethodEndTracked call the superclass end handler.
                        if (monitor.associateInboundCorrelation(correlationValue)) {
                            value = boxFlags((byte)1);
                        }
                        if (this.log.isDebugEnabled()) {
                            this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[6]);
                        }
                    }
                }
                catch (Throwable t) {
                    this.log.warn(CustomCorrelationIncomingInterceptor.stringTable2[1] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, paramValues), t);
                }
            }
        }
        return value;
    }
    
    @Override
    public void onMethodEndTracked(final Object state, final Object invokedObject, final String className, final String methodName, final Object[] paramValues, final Throwable thrown, final Object returnValue, final int id) {
        // Read once, so both checks in this method use the same value even if the static flag
        // changes in the meantime.
        final boolean fallThrough = DynamicRulesManager_Factory.fallThrough;
        if (ReflectionHelper.isAgentThread()) {
            return;
        }
        // A null state covers agent threads at begin, record-only without fallThrough, a missing
        // config, an empty value, a failed association and a caught failure.
        if (state == null) {
            return;
        }
        // A Byte comes from a successful association at begin and is ended by the superclass. Only
        // when fallThrough is set does the method go on to the end-time gathering as well.
        if (state instanceof Byte) {
            super.onMethodEndTracked(state, invokedObject, className, methodName, paramValues, thrown, returnValue, id);
            if (!fallThrough) {
                return;
            }
        }
        try {
            final GathererConfigHolder holder = GathererConfigLookup.getHolder(id);
            final MethodInvocationDataGathererConfig config = holder.getGathererConfig();
            // End-time gathering runs only for the gatherer type at index 18. Any other config
            // ends the call here with no further work.
            if (config.getGathererType().equals(CustomCorrelationIncomingInterceptor.stringTable2[18])) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[12] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, paramValues));
                    this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[11] + config);
                }
                String objectType = holder.getCorrelationSettings().getObjectType();
                if (StringUtil.isNullOrEmpty(objectType)) {
                    objectType = null;
                }
                // Unlike the begin path, this call receives the actual return value, so the
                // gatherer can read the correlation object from it.
                final Object gatherObjectOfType = InvocationDataGatherer.gatherObjectOfType(invokedObject, className, methodName, paramValues, returnValue, config, objectType);
                if (this.log.isDebugEnabled()) {
                    this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[13] + gatherObjectOfType);
                    if (gatherObjectOfType != null) {
                        this.log.debug(gatherObjectOfType.getClass().getName());
                    }
                }
                if (gatherObjectOfType != null) {
                    final String correlationValue = ReflectionHelper.extractValue(gatherObjectOfType, holder.getCorrelationSettings());
                    if (this.log.isDebugEnabled()) {
                        this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[16] + correlationValue + "");
                    }
                    final TransactionMonitor monitor = AgentContext.getTransactionMonitor();
                    if (!StringUtil.isNullOrEmpty(correlationValue)) {
                        // Record-only at method end stores the value and then completes any
                        // pending correlation context, using the start time held by the current
                        // context's config source. CustomCorrelationMarkerInterceptor sets such a
                        // start time to Clock.now() when it starts a transaction.
                        if (holder.getCorrelationSettings().isRecordOnly()) {
                            if (this.log.isDebugEnabled()) {
                                this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[15]);
                            }
                            AgentContext.getRuntime().setIncomingCorrelation(correlationValue);
                            final TransactionContext context = monitor.getTransactionContext();
                            final ConfigSource configSource = context.getConfigSource();
                            final TransactionContext2 correlationContext = context.getCorrelationContext();
                            if (correlationContext != null) {
                                if (this.log.isDebugEnabled()) {
                                    this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[17] + correlationContext.getId());
                                }
                                if (configSource != null) {
                                    // The context is marked correlated and its tracker start time
                                    // is set before completion, so completeTransaction sees both.
                                    correlationContext.setCorrelated(true);
                                    correlationContext.getTransactionTracker().setStartTime(configSource.getStartTime());
                                    monitor.completeTransaction(correlationContext, CallStackOptions.DEFAULT);
                                    // Both branches log the same index-14 message. When
                                    // configSource is null the context is left uncompleted.
                                    if (fallThrough) {
                                        this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[14]);
                                    }
                                }
                                else {
                                    this.log.debug(CustomCorrelationIncomingInterceptor.stringTable2[14]);
                                }
                            }
                            // Without fallThrough, record-only stops here; with it, the value is
                            // also associated and a timeout is scheduled below.
                            if (!fallThrough) {
                                return;
                            }
                        }
                        // The result is ignored here, unlike at begin; the timeout is scheduled
                        // whether or not the association succeeded.
                        monitor.associateInboundCorrelation(correlationValue);
                        final TransactionContext currentContext = monitor.getTransactionContext();
                        // The timeout is scheduled on the context that is current after
                        // association: 30000 ms, that is 30 seconds.
                        currentContext.getConfigSource().scheduleTimeout(30000L, currentContext);
                    }
                }
            }
        }
        catch (Throwable t) {
            // Every failure is logged together with the invocation description and is never
            // rethrown into the application.
            this.log.warn(CustomCorrelationIncomingInterceptor.stringTable2[19] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, paramValues), t);
        }
    }
    
    @Override
    public String getName() {
        return CustomCorrelationIncomingInterceptor.stringTable2[9];
    }
    
    public String getDescription() {
        return CustomCorrelationIncomingInterceptor.stringTable2[8];
    }
    
    @Override
    public int getPriority() {
        // A fixed priority of 10000, returned to whatever code orders interceptors by it.
        return 10000;
    }
    
    @Override
    public String getLoggerName() {
        return CustomCorrelationIncomingInterceptor.stringTable2[10];
    }
    
    // Decodes the XOR-obfuscated string constants.
    static {
        final String[] table = new String[20];
        String decodeString = "";
        // States run 19 (header), 20 (marker), -1 (table[0]), then 0 to 18 filling table[1] to
        // table[19]. State 18 exits, so there are 22 passes in all.
        int state = 19;
        String header = null;
        String marker = null;
        while (true) {
            final char[] charArray = decodeString.toCharArray();
            // Each character is XORed with a key chosen by its position mod 5, so the five keys
            // repeat along the string.
            for (int length = charArray.length, i = 0; i < length; ++i) {
                final char c = charArray[i];
                int key = 0;
                switch (i % 5) {
                    case 0: {
                        key = 49;
                        break;
                    }
                    case 1: {
                        key = 81;
                        break;
                    }
                    case 2: {
                        key = 54;
                        break;
                    }
                    case 3: {
                        key = 34;
                        break;
                    }
                    default: {
                        key = 41;
                        break;
                    }
                }
                charArray[i] = (char)(c ^ key);
            }
            decodeString = new String(charArray).intern();
            switch (state) {
                case 0: {
                    table[1] = decodeString;
                    decodeString = "";
                    state = 1;
                    continue;
                }
                case 1: {
                    table[2] = decodeString;
                    decodeString = "";
                    state = 2;
                    continue;
                }
                case 2: {
                    table[3] = decodeString;
                    decodeString = "";
                    state = 3;
                    continue;
                }
                case 3: {
                    table[4] = decodeString;
                    decodeString = "";
                    state = 4;
                    continue;
                }
                case 4: {
                    table[5] = decodeString;
                    decodeString = "";
                    state = 5;
                    continue;
                }
                case 5: {
                    table[6] = decodeString;
                    decodeString = "";
                    state = 6;
                    continue;
                }
                case 6: {
                    table[7] = decodeString;
                    decodeString = "";
                    state = 7;
                    continue;
                }
                case 7: {
                    table[8] = decodeString;
                    decodeString = "";
                    state = 8;
                    continue;
                }
                case 8: {
                    table[9] = decodeString;
                    decodeString = "";
                    state = 9;
                    continue;
                }
                case 9: {
                    table[10] = decodeString;
                    decodeString = "";
                    state = 10;
                    continue;
                }
                case 10: {
                    table[11] = decodeString;
                    decodeString = "";
                    state = 11;
                    continue;
                }
                case 11: {
                    table[12] = decodeString;
                    decodeString = "";
                    state = 12;
                    continue;
                }
                case 12: {
                    table[13] = decodeString;
                    decodeString = "";
                    state = 13;
                    continue;
                }
                case 13: {
                    table[14] = decodeString;
                    decodeString = "";
                    state = 14;
                    continue;
                }
                case 14: {
                    table[15] = decodeString;
                    decodeString = "";
                    state = 15;
                    continue;
                }
                case 15: {
                    table[16] = decodeString;
                    decodeString = "";
                    state = 16;
                    continue;
                }
                case 16: {
                    table[17] = decodeString;
                    decodeString = "";
                    state = 17;
                    continue;
                }
                case 17: {
                    table[18] = decodeString;
                    decodeString = "";
                    state = 18;
                    continue;
                }
                case 18: {
                    table[19] = decodeString;
                    // The only state that falls through to the break, so table[19] is always the
                    // last string decoded.
                    break;
                }
                case 19: {
                    header = decodeString;
                    decodeString = "";
                    state = 20;
                    continue;
                }
                case 20: {
                    marker = decodeString;
                    decodeString = "";
                    state = -1;
                    continue;
                }
                default: {
                    table[0] = decodeString;
                    decodeString = "";
                    state = 0;
                    continue;
                }
            }
            break;
        }
        headerName = header;
        markerName = marker;
        stringTable2 = table;
        interceptorId = FastInterceptorClassRegistry.Id.CustomCorrelationIncomingInterceptor.ordinal();
        // Created last and never replaced; the begin and end methods compare state only through
        // this identity and its non-Byte type.
        sentinel = new Object();
    }
}
