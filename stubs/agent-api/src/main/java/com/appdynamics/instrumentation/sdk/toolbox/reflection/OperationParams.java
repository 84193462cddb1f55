// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.toolbox.reflection;

/** The arguments of each step of a reflection chain, and the value each step produced. */
public abstract class OperationParams {
    /** The arguments of the step with the given index. */
    public abstract Object[] get(int stepIndex);

    /** Records the value the step with the given index produced. */
    public abstract void set(int stepIndex, Object result);
}
