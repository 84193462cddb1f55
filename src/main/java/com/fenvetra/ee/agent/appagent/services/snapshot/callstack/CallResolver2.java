package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Resolves the class and method that an instrumented call site names into the call that a
 * hotspot call graph shows.
 */
public class CallResolver2 {
    private static final Logger logger = Logger.getLogger(CallResolver2.class.getName());

    /**
     * @param className  class of the call site
     * @param methodName method of the call site
     * @param descriptor the method's descriptor, or null when unknown
     * @param strict     true to fail on a call site without a class or method name
     * @param verbose    true to log each resolved call
     * @return the resolved call (class and method), or null when the names are missing and not strict
     */
    public ResolvedCall resolve(String className, String methodName, String descriptor, boolean strict, boolean verbose) {
        if (className == null || className.length() == 0 || methodName == null || methodName.length() == 0) {
            if (strict) {
                throw new IllegalArgumentException("call site without class or method name: " + className + "." + methodName);
            }
            return null;
        }
        String dottedName = className.replace('/', '.');
        ResolvedCall call = new ResolvedCall(2);
        call.twoStringSet(dottedName, methodName, CallType.POPO);
        call.setFullClassName(dottedName);
        if (verbose && logger.isDebugEnabled()) {
            logger.debug("resolved call site " + dottedName + "." + methodName + (descriptor == null ? "" : descriptor));
        }
        return call;
    }
}
