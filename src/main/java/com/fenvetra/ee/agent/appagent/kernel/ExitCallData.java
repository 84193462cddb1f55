package com.fenvetra.ee.agent.appagent.kernel;

/**
 * A reflection step that calls an instance method on the object the step before it produced.
 */
public class ExitCallData extends MethodInvokeStep {
    public ExitCallData(String methodName, boolean searchSuperclasses, String... paramTypeNames) {
        super(methodName, searchSuperclasses, paramTypeNames);
    }

    @Override
    public Class getTargetClass(Object receiver) {
        return receiver.getClass();
    }
}
