/*
 * Marks the thread's transaction context as correlating, then runs the base begin handling and
 * registers a callback context keyed by a correlation object gathered from the call.
 * `ContinuingTransactionInterceptor` later uses that key to resume the transaction on another
 * thread. When the configuration's payload pointer uses the gatherer type held in `STRINGS[1]`,
 * correlation is applied at method end, when the return value is available, instead of at begin.
 * At end, a failed call drops any begin-time registration and defers to the base class. Otherwise
 * the interceptor suspends the call graph entry, applies end-time correlation, and detaches and
 * resets the context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.RootNodeType;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CorrelationConfiguration;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CorrelationInterceptor extends RuleMatchInterceptor {
    public static final String displayText;
    public static final String typeText;

    /**
     * Read once in the static block; `getInterceptorId` returns this cached value.
     */
    private static int interceptorId;
    /**
     * Built in the constructor with a `CUSTOM` root type and returned by `getCallStackType` for
     * every call.
     */
    private final CallStackOptions rootNode;
    /**
     * Per-instance state shared by all calls through this interceptor. It is overwritten by each
     * begin-time correlation and read only on the failure path of `onMethodEndTracked`.
     */
    private Object correlationState = null;
    private static final String[] STRINGS;

    static {
        typeText = decode("");
        displayText = decode("");
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode("") };
        interceptorId = FastInterceptorClassRegistry.getCorrelationInterceptorId();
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
                    key = 10;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public CorrelationInterceptor() {
        rootNode = new CallStackOptions(STRINGS[6], STRINGS[5], RootNodeType.CUSTOM);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }

    @Override
    public String getDescription() {
        return STRINGS[2];
    }

    @Override
    protected CallStackOptions getCallStackType() {
        return rootNode;
    }

    @Override
    public String getLoggerName() {
        return STRINGS[3];
    }

    @Override
    protected Switchable createTransactionBinding(TransactionContext tctx,
                                                  Object invokedOn,
                                                  String methodName,
                                                  String methodDesc,
                                                  Object[] methodArgs,
                                                  int configId) {
        // The binding is built from the call itself; the transaction context and `configId` are
        // not used.
        return new MethodCallContext().createBinding(invokedOn, methodName, methodDesc, methodArgs);
    }

    @Override
    public Object onMethodBeginTracked(Object invokedOn, String methodName, String methodDesc, Object[] methodArgs, int configId) {
        TransactionContext ctx = AgentContext.getTransactionMonitor().getTransactionContext();
        // These flags are set before the base begin handling runs, so that handling already sees a
        // correlating context for this method.
        ctx.setCorrelating(true);
        ctx.setMethodName(methodName);
        ctx.setMethodDescriptor(methodDesc);

        Object retVal = super.onMethodBeginTracked(invokedOn, methodName, methodDesc, methodArgs, configId);
        TransactionContext2 requestContext = ctx.getTransaction();
        // If the base class did not track the call, or no transaction is bound, no correlation is
        // registered and the base result is passed through.
        if (null == retVal || requestContext == null)
            return retVal;

        ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(configId);
        CorrelationConfiguration correlationConfiguration = activityConfig.getEndSegmentCorrelationConfig();
        if (!usesPayloadGatherer(correlationConfiguration)) {
            // `retVal`, the begin state from the base class, is passed as the `state` argument and
            // becomes the callback context's target. The returned key is kept so that a failure at
            // end can unregister it.
            correlationState = applyCorrelation(correlationConfiguration, retVal, invokedOn, methodName, methodDesc, methodArgs, null, null, configId, log);
        }

        return retVal;
    }

    public static boolean usesPayloadGatherer(CorrelationConfiguration correlationConfiguration) {
        // This is a reference comparison. It is true only when the gatherer type is the very
        // String instance held in `STRINGS[1]`, which `decode` interned.
        return correlationConfiguration.getPayloadPointerConfig().getGathererType() == STRINGS[1];
    }

    @Override
    public void onMethodEndTracked(Object invokedOn, Object state, String methodName, String methodDesc, Object[] methodArgs,
                                   Throwable rootCause, Object ret, int configId) {
        TransactionContext txCtx = AgentContext.getTransactionMonitor().getTransactionContext();
        TransactionContext2 ctx = txCtx.getTransaction();
        // Nothing is done when no transaction is bound or the call has no receiver.
        if (null != ctx && invokedOn != null) {

            // On a failed call, the begin-time callback context is removed so that no other thread
            // can resume this transaction, and only the base end handling runs. The entry is not
            // suspended and the context is not reset.
            if (rootCause != null) {
                log.debug(STRINGS[4]);
                if (correlationState != null)
                    AgentContext.getTransactionMonitor().removeCallbackContext(correlationState);
                super.onMethodEndTracked(invokedOn, state, methodName, methodDesc, methodArgs, rootCause, ret, configId);
                return;
            }

            CallGraphEntry entry = ctx.getCallGraphEntry();
            if (null != entry) {
                // The entry is suspended here and resumed by `ContinuingTransactionInterceptor`
                // when the correlation key arrives on the continuing thread.
                entry.suspend();
            }

            ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(configId);
            CorrelationConfiguration correlationConfiguration = activityConfig.getEndSegmentCorrelationConfig();
            if (usesPayloadGatherer(correlationConfiguration)) {
                // End-time correlation can draw on `ret`. Its returned key is not stored in
                // `correlationState`.
                applyCorrelation(correlationConfiguration, invokedOn, state, methodName, methodDesc, methodArgs, rootCause, ret, configId, log);
            }

            //clean up the returned TX
            if(ctx.getThread() == Thread.currentThread()) {
                ctx.setThread(null);
            }
            // The context is reset on every successful end, so this thread no longer carries the
            // transaction.
            txCtx.reset();
        }
    }

    public static Object applyCorrelation(CorrelationConfiguration correlationConfiguration,
                                                    Object state,
                                                    Object invokedOn,
                                                    String methodName,
                                                    String methodDesc,
                                                    Object[] methodArgs,
                                                    Throwable rootCause,
                                                    Object ret,
                                                    int configId,
                                                    Logger logger) {
        Object correlationState;
        // Field-based access is requested only when an access type is configured. The gatherer
        // receives the validator config plus the call's receiver, arguments, failure and return
        // value.
        Object result = ClassNameResolver.invokeGathererConfig(correlationConfiguration.getPayloadPointerConfig(),
                correlationConfiguration.getAccessType() != null,
                true, correlationConfiguration.getCorrelationPointValidatorConfig(), correlationConfiguration.getAccessType(),
                correlationConfiguration.getFieldName(), correlationConfiguration.getParamClasses(), correlationConfiguration.getAccessMethod(),
                correlationConfiguration.getHeaderKey(), invokedOn, methodName, methodDesc, methodArgs,
                rootCause, ret, logger);
        // A null unwrapped value means the gatherer found no correlation point, so no callback
        // context is registered and null is returned.
        correlationState = ClassNameResolver.unwrapCustom(result);
        if (null != correlationState) {
            TransactionMonitor tm = AgentContext.getTransactionMonitor();
            TransactionContext tctx = AgentContext.getTransactionMonitor().getTransactionContext();
            TransactionContext2 requestContext = tctx.getTransaction();
            // The callback context captures the thread's current transaction and config source,
            // with `state` as the target. These are the values that
            // `ContinuingTransactionInterceptor` reinstalls.
            CallbackContext callbackContext = new CallbackContext();
            callbackContext.setTransaction(requestContext);
            callbackContext.setConfigSource(tctx.getConfigSource());
            callbackContext.setTarget(state);
            // The context is stored under the gathered object. `ContinuingTransactionInterceptor`
            // later removes it using the object its own custom activity returns.
            tm.putCallbackContext(correlationState, callbackContext);
        }
        return correlationState;

    }
}
