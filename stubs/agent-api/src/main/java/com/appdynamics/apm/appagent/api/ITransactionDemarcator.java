// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.apm.appagent.api;

public interface ITransactionDemarcator {
    String beginExternalCall(String tier, String parent, boolean parentIsTransactionId);

    void endExternalCall(boolean error, String externalCallId);

    boolean endContinuingTransactionAndRemoveCurrentThread();
}
