package com.fenvetra.ee.agent.appagent.kernel;

/**
 * A reflection step that calls a static method of the class the step before it loaded.
 */
public class StaticMethodStep extends MethodInvokeStep {
    public StaticMethodStep(String methodName, boolean searchSuperclasses, String... paramTypeNames) {
        super(methodName, searchSuperclasses, paramTypeNames);
    }

    /** The receiver of a static call is the class itself. */
    @Override
    public Class getTargetClass(Object receiver) {
        return (Class) receiver;
    }
}
