package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnapshotServiceFactory
implements Factory<SnapshotService2> {
    private static final boolean assertionsDisabled = !SnapshotServiceFactory.class.desiredAssertionStatus();
    private static final String errorMessage;
    private final AgentKernel module;

    public SnapshotServiceFactory(AgentKernel agentKernel) {
        if (!assertionsDisabled && agentKernel == null) {
            throw new AssertionError();
        }
        this.module = agentKernel;
    }

    @Override
    public SnapshotService2 get() {
        return Preconditions.checkNotNull(this.module.provideSnapshotService(), errorMessage);
    }

    public static Factory<SnapshotService2> create(AgentKernel agentKernel) {
        return new SnapshotServiceFactory(agentKernel);
    }

    static {
        // Decodes the error message with a repeating XOR key.
        char[] arrc = "".toCharArray();
        for (int n = 0; n < arrc.length; ++n) {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 10;
                    break;
                }
                case 1: {
                    key = 44;
                    break;
                }
                case 2: {
                    key = 51;
                    break;
                }
                case 3: {
                    key = 57;
                    break;
                }
                default: {
                    key = 118;
                }
            }
            arrc[n] = (char)(arrc[n] ^ key);
        }
        errorMessage = new String(arrc).intern();
    }
}
