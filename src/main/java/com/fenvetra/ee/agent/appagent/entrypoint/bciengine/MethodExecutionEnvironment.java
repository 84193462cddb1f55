/*
 * Holds one call of an instrumented method: receiver, class and method names, arguments, and the
 * thrown exception or returned value once the call has ended. The static six-argument toString
 * builds a one-line text form, and the instance toString and the four-argument overload both pass
 * their values to it.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.Arrays;

/**
 * What an interceptor sees of one run of an instrumented method: the object it ran on, its class and
 * name, the arguments, and, once it has ended, the value it returned or the exception it threw.
 */
public class MethodExecutionEnvironment {
    private final Object invokedObject;
    private final String className;
    private final String methodName;
    private final Object[] paramValues;
    private final Throwable thrownException;
    private final Object returnValue;

    /**
     * Stores each reference as given; the paramValues array is kept, not copied, so later changes
     * to it show through getParamValues.
     */
    public MethodExecutionEnvironment(Object invokedObject, String className, String methodName, Object[] paramValues,
            Throwable thrownException, Object returnValue) {
        this.invokedObject = invokedObject;
        this.className = className;
        this.methodName = methodName;
        this.paramValues = paramValues;
        this.thrownException = thrownException;
        this.returnValue = returnValue;
    }

    public Object getInvokedObject() {
        return invokedObject;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Gives "" instead of null, so callers can call string methods without a null check.
     */
    public String safeGetClassName() {
        return className == null ? "" : className;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getParamValues() {
        return paramValues;
    }

    public Throwable getThrownException() {
        return thrownException;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public String toString() {
        return toString(invokedObject, className, methodName, paramValues, thrownException, returnValue);
    }

    /**
     * For a call that has not ended: exception and return value are passed as null, so neither
     * "threw=" nor "returned=" appears.
     */
    public static String toString(Object invokedObject, String className, String methodName, Object[] paramValues) {
        return toString(invokedObject, className, methodName, paramValues, null, null);
    }

    public static String toString(Object invokedObject, String className, String methodName, Object[] paramValues,
            Throwable thrownException, Object returnValue) {
        StringBuilder sb = new StringBuilder();
        sb.append(className).append('.').append(methodName);
        sb.append(paramValues == null ? "()" : Arrays.toString(paramValues));
        // Only the receiver's runtime class name is shown, never its own toString; a static call
        // prints "on=null".
        sb.append(" on=").append(invokedObject == null ? null : invokedObject.getClass().getName());
        if (thrownException != null) {
            sb.append(" threw=").append(thrownException);
        }
        // A null return and a void method look the same here: neither adds "returned=". Example:
        // className "Foo", methodName "bar", params [1, "x"], a String receiver, returned 5 gives
        // "Foo.bar[1, x] on=java.lang.String returned=5"; with null params it is "Foo.bar()
        // on=...".
        if (returnValue != null) {
            sb.append(" returned=").append(returnValue);
        }
        return sb.toString();
    }
}
