/*
 * Wraps the kernel's provideBciEngine call as a Dagger Factory, so each get asks the AgentKernel
 * again and rejects a null result. create is the static entry point that builds one of these
 * around a given kernel.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BciEngineServiceFactory
implements Factory<BciEngineService> {
    private static final boolean assertionsDisabled = !BciEngineServiceFactory.class.desiredAssertionStatus();
    private static final String errorMessage;
    private final AgentKernel module;

    public BciEngineServiceFactory(AgentKernel agentKernel) {
        // The null check on the kernel runs only when assertions are enabled for this class, since
        // the flag is the negation of desiredAssertionStatus. Otherwise a null kernel shows up as
        // an exception at the first get.
        if (!assertionsDisabled && agentKernel == null) {
            throw new AssertionError();
        }
        this.module = agentKernel;
    }

    @Override
    public BciEngineService get() {
        // Preconditions.checkNotNull throws NullPointerException with errorMessage when the
        // provider returns null, so get never hands back null.
        return Preconditions.checkNotNull(this.module.provideBciEngine(), errorMessage);
    }

    public static Factory<BciEngineService> create(AgentKernel agentKernel) {
        return new BciEngineServiceFactory(agentKernel);
    }

    static {
        // Decodes the error message with a repeating XOR key.
        char[] arrc = "".toCharArray();
        // The key is chosen by position modulo 5; for example, position 6 uses the case 1 key.
        for (int n = 0; n < arrc.length; ++n) {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 92;
                    break;
                }
                case 1: {
                    key = 73;
                    break;
                }
                case 2: {
                    key = 48;
                    break;
                }
                case 3: {
                    key = 13;
                    break;
                }
                default: {
                    key = 54;
                }
            }
            arrc[n] = (char)(arrc[n] ^ key);
        }
        errorMessage = new String(arrc).intern();
    }
}
