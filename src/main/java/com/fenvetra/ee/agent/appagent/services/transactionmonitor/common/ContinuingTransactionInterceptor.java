/*
 * Resumes a transaction on the current thread when an instrumented method begins, using an object
 * returned by the configured custom activity as the key to a callback context that
 * `CorrelationInterceptor.applyCorrelation` stores in the transaction monitor. If the thread
 * already carries a transaction, the transaction demarcator first ends that continuing transaction
 * and detaches it. The callback context is then removed from the monitor, so each stored context
 * is resumed at most once. Its transaction and config source are bound to this thread, and the
 * call graph entry is resumed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

public class ContinuingTransactionInterceptor extends RuleMatchInterceptor {
    public static final String displayText;
    public static final String typeText;
    private static final String[] STRINGS;

    static {
        typeText = decode("");
        displayText = decode("");
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    /**
     * Decodes an XOR-encoded string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public Object onMethodBeginTracked(Object invokedOn, String methodName, String methodDesc,
                                          Object[] methodArgs, int configId) {
        // Reads the monitor once; every later step in this method uses this same monitor instance.
        TransactionMonitor agent = AgentContext.getTransactionMonitor();
        TransactionContext2 threadTx = agent.getCurrentTransaction();
        if(null != threadTx){
            // Without a demarcator the existing transaction stays on the thread, `threadTx` stays
            // non-null, and the method returns null without resuming anything.
            ITransactionDemarcator transactionDemarcator = AgentContext.getTransactionDemarcator();
            if(transactionDemarcator != null) {
                transactionDemarcator.endContinuingTransactionAndRemoveCurrentThread();
                // Reads the transaction again because ending the continuing transaction may have
                // cleared it; only a thread left without a transaction goes on to look for one to
                // resume.
                threadTx = agent.getCurrentTransaction();
            }
        }

        if (null == threadTx) {
            Object attachedObj = null;
            ActivityConfig config = ClassNameResolver.findCustomActivityConfigFor(configId);
            Object result = ClassNameResolver.invokeCustomActivity(config, invokedOn, methodName, methodDesc, methodArgs, null, null, log);
            // The unwrapped activity result is the correlation key. A null key means there is
            // nothing to resume.
            attachedObj = ClassNameResolver.unwrapCustom(result);

            if (null != attachedObj) {
                // Removing the context rather than reading it means a second arrival with the same
                // key finds no context and is ignored.
                CallbackContext callbackInfo = agent.removeCallbackContext(attachedObj);
                if (callbackInfo == null) {
                    if (log.isDebugEnabled()) {
                        log.debug(STRINGS[3] +
                            attachedObj +
                            STRINGS[4]);
                    }
                    return null;
                }
                TransactionContext2 txContext = callbackInfo.getTransaction();
                ConfigSource cfgSrc = callbackInfo.getConfigSource();
                callbackInfo.getTarget();

                if (null != txContext) {
                    // The transaction is given this thread and method before it is installed in
                    // the thread's context, so it matches the thread that now runs it.
                    txContext.setThread(Thread.currentThread());
                    txContext.setMethodName(methodName);
                    txContext.setMethodDescriptor(methodDesc);
                    agent.getTransactionContext().setTransaction(txContext);
                    agent.getTransactionContext().setConfigSource(cfgSrc);
                    CallGraphEntry entry = agent.getCurrentTransaction().getCallGraphEntry();
                    if (null != entry) {
                        // Resumes the entry that `CorrelationInterceptor.onMethodEndTracked`
                        // suspended when the earlier segment ended.
                        entry.resume();
                    }
                    // A non-null begin state is returned only here, when a stored transaction has
                    // been resumed; every other path returns null.
                    return (byte) 3;
                }

            }
        }

        return null;
    }

    @Override
    public int getPriority() {
        // Priority value; it is lower than the 10000 that `MatchedTransactionInterceptor` reports.
        return 9701;
    }

    @Override
    public int getInterceptorId() {
        return FastInterceptorClassRegistry.getContinuingTransactionInterceptorId();
    }

    @Override
    public String getName() {
        return STRINGS[1];
    }

    @Override
    public String getDescription() {
        return STRINGS[0];
    }

    @Override
    public String getLoggerName() {
        return STRINGS[2];
    }
}
