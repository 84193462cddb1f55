/*
 * Handles custom exit points in the exit-call framework. It creates no call state, tracks no call
 * and resolves no exit-call status, so all its work happens when an exit call begins.
 * onBeginExitCall looks up the custom activity config for the interceptor id through
 * ClassNameResolver. When a transaction context is present, it passes the config's correlation
 * validator, the context's current call node and the call's arguments, result and throwable to
 * handleExitCallWithContext. Any failure there is caught and logged instead of reaching the
 * intercepted call. Whether the primary or the secondary level applies to an id depends on whether
 * its activity config uses a custom gatherer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CustomExitPointInterceptor extends AbstractExitCallInterceptor {

    private static final Logger logger;
    /**
     * The first of the two strings the static block builds; SHARED_KEY_B is the second.
     */
    public static final String SHARED_KEY_A;
    public static final String SHARED_KEY_B;
    private static final String[] messages;

    // Decodes the class's string constants and the logger name.
    static {
        // Builds two keys, then five messages. next starts at 4, so cases 4 and 5 fill
        // SHARED_KEY_A and SHARED_KEY_B, the default branch fills message slot 0, and cases 0 to 3
        // fill slots 1 to 4. Case 3 also builds the logger name and leaves the loop.
        String[] decoded = new String[5];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = 4;
        String keyA = null;
        String keyB = null;
        String loggerName;
        decode:
        while (true) {
            int current = next;
            char[] charArray = encoded.toCharArray();
            int length = charArray.length;
            char[] chars = charArray;
            // Each character is XORed with one of five keys chosen by its position modulo 5.
            for (int pos = 0; length > pos; pos++) {
                int at = pos;
                char[] buffer = chars;
                switch (pos % 5) {
                    case 0:
                        buffer[at] = (char) (buffer[at] ^ 1);
                        break;
                    case 1:
                        buffer[at] = (char) (buffer[at] ^ 13);
                        break;
                    case 2:
                        buffer[at] = (char) (buffer[at] ^ 105);
                        break;
                    case 3:
                        buffer[at] = (char) (buffer[at] ^ 44);
                        break;
                    default:
                        buffer[at] = (char) (buffer[at] ^ 77);
                        break;
                }
            }
            String intern = new String(chars).intern();
            switch (current) {
                case 0:
                    target[index] = intern;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    next = 1;
                    break;
                case 1:
                    target[index] = intern;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    next = 2;
                    break;
                case 2:
                    target[index] = intern;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    next = 3;
                    break;
                case 3:
                    target[index] = intern;
                    char[] nameArray = "".toCharArray();
                    int nameLength = nameArray.length;
                    char[] nameChars = nameArray;
                    for (int pos = 0; nameLength > pos; pos++) {
                        int at = pos;
                        char[] buffer = nameChars;
                        switch (pos % 5) {
                            case 0:
                                buffer[at] = (char) (buffer[at] ^ 1);
                                break;
                            case 1:
                                buffer[at] = (char) (buffer[at] ^ 13);
                                break;
                            case 2:
                                buffer[at] = (char) (buffer[at] ^ 105);
                                break;
                            case 3:
                                buffer[at] = (char) (buffer[at] ^ 44);
                                break;
                            default:
                                buffer[at] = (char) (buffer[at] ^ 77);
                                break;
                        }
                    }
                    loggerName = new String(nameChars).intern();
                    break decode;
                case 4:
                    keyA = intern;
                    encoded = "";
                    next = 5;
                    break;
                case 5:
                    keyB = intern;
                    encoded = "";
                    next = -1;
                    break;
                default:
                    target[index] = intern;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    next = 0;
                    break;
            }
        }
        messages = decoded;
        SHARED_KEY_A = keyA;
        SHARED_KEY_B = keyB;
        logger = Logger.getLogger(loggerName);
    }

    @Override
    protected CallNode createState(TransactionContext context, AbstractExitCallInterceptor interceptor, Object invokedObject, String className, String methodName, Object[] paramValues, int id) {
        return null;
    }

    @Override
    public int getInterceptorId() {
        // Reports the id registered for the outgoing correlation activity producer interceptor.
        return FastInterceptorClassRegistryBoot.getActivityProducerOutgoingCorrelationInterceptorId();
    }

    @Override
    public String getName() {
        // The name comes from message slot 3 and the description from slot 4.
        return messages[3];
    }

    @Override
    public String getDescription() {
        return messages[4];
    }

    @Override
    protected boolean isTracking() {
        return false;
    }

    @Override
    protected boolean shouldTrackState(CallNode callNode) {
        return false;
    }

    @Override
    protected ExitCallInterceptor resolveExitCallStatus(Object invokedObject, String className, String methodName, Object[] paramValues, Throwable thrown, Object returnValue, ExitCallHook state, CallNode callNode) {
        return null;
    }

    @Override
    protected boolean isLevelEnabled(int id) {
        // Looks the config up again on each call and returns true when that config does not use a
        // custom gatherer.
        return !ClassNameResolver.findCustomActivityConfigFor(id).usesCustomGatherer();
    }

    @Override
    protected boolean isSecondaryLevelEnabled(int id) {
        // Exact negation of isLevelEnabled, so for each id exactly one level applies. An id whose
        // config uses a custom gatherer gets only the secondary level.
        return !isLevelEnabled(id);
    }

    @Override
    protected void onBeginExitCall(Object invokedObject, String className, String methodName, Object[] paramValues, Throwable thrown, Object returnValue, TransactionContext2 context, int id) {
        try {
            ActivityConfig activityConfig = ClassNameResolver.findCustomActivityConfigFor(id);
            // Needs both a context and a config for the id; otherwise the call is only logged at
            // debug level.
            if (context != null && activityConfig != null) {
                ClassNameResolver.handleExitCallWithContext(activityConfig.getCorrelationPointValidatorConfig(), context, context.getCurrentCallNode(), invokedObject, className, methodName, paramValues, thrown, returnValue, activityConfig, logger);
                // With branchGuard at zero, a handled call returns here; otherwise it also falls
                // through to the debug log.
                if (DynamicRulesManager_Factory.branchGuard == 0) {
                    return;
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug(messages[1] + context + messages[2] + activityConfig);
            }
        } catch (Throwable failure) {
            logger.error(messages[0], failure);
        }
    }

    @Override
    protected void onExitCallTracked(CallNode callNode, Object invokedObject, String className, String methodName, Object[] paramValues, Throwable thrown, Object returnValue, SnapshotExitCall snapshotExitCall) {
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM;
    }
}
