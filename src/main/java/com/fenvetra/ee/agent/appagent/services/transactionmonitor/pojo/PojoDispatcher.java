/*
 * Forwards one intercepted method event to each rule of the interceptor registered at a given
 * index. For each rule whose probe is a PojoInfoPoint, it reports metrics through
 * InfoPointInterceptor; for any other probe, it only writes a trace message. The class holds no
 * state beyond its message table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Dispatch the pojo rule to the info points of its interceptor rules.
 */
class PojoDispatcher {

    /**
     * Fragments of the trace message that names a probe class with no info point.
     */
    private static final String[] strings = {decode(""), decode("")};

    /**
     * Strings are stored XOR-ed with a five-character key.
     */
    private static String decode(String encoded) {
        // Same index-modulo-5 XOR scheme as the other files, with its own key table.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static void dispatch(
        int rdaIndex,
        Object tracedObject,
        String className,
        String methodName,
        Object[] paramValues,
        Throwable thrownException,
        Object returnValue,
        int phase,
        ExitCallHook hookToPopulate,
        Logger logger) {

        InterceptorRule[] rl = BciRuleRegistry.lookupInterceptor(rdaIndex).getRules();
        // The single-rule case calls straight through; the result is the same as the loop below,
        // and an empty rule array dispatches nothing.
        if (rl.length == 1) {
            dispatchToInfoPoint(tracedObject, className, methodName, paramValues, thrownException, returnValue,
                phase, hookToPopulate, rl[0], logger);
            return;
        }

        for (InterceptorRule intRule : rl) {
            // Every rule receives the same arguments, including the same hookToPopulate, so with
            // several rules all of them report into one hook in array order.
            dispatchToInfoPoint(tracedObject, className, methodName, paramValues, thrownException, returnValue, phase,
                hookToPopulate, intRule, logger);
        }
    }

    private static void dispatchToInfoPoint(
        Object tracedObject,
        String className,
        String methodName,
        Object[] paramValues,
        Throwable thrownException,
        Object returnValue,
        int phase,
        ExitCallHook hookToPopulate,
        InterceptorRule ir,
        Logger logger) {

        BciProbe bp = ir.getProbe();
        // For probes of any other type, nothing is reported, and the trace message is built only
        // when trace logging is on.
        if (bp instanceof PojoInfoPoint) {
            InfoPointInterceptor.reportMetrics((PojoInfoPoint) bp, tracedObject, className, methodName, paramValues,
                thrownException, returnValue, phase, hookToPopulate);
        }
        else if (logger.isTraceEnabled()){
            logger.trace(strings[0] + bp.getClass() + strings[1]);
        }
    }
}
