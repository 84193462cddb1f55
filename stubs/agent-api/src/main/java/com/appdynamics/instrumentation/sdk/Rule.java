// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk;

public abstract class Rule {
    public abstract SDKClassMatchType getClassMatchType();

    public abstract SDKStringMatchType getClassStringMatchType();

    public abstract String getClassMatchString();

    public abstract SDKStringMatchType getMethodStringMatchType();

    public abstract String getMethodMatchString();

    public abstract String[] getParamClasses();

    public abstract boolean hasMidMethodInfo();

    public abstract String getLocalVarNameToMatch();

    public abstract String getFieldNameToMatch();

    public abstract String getInvokeMethodToMatch();

    public abstract boolean isRead();

    public abstract int getOccurrences();

    public abstract int getLineNumber();

    public abstract boolean isAbsoluteLineNumber();

    public abstract boolean isBefore();

    public abstract String getLocalVarNameToCollect();
}
