/*
 * Turns the module's getKernelServices into a Dagger factory; each get calls the module again, so
 * nothing is cached here.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServices;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link KernelServices}. */
final class KernelServicesFactory {
    private KernelServicesFactory() {
    }

    static Factory<KernelServices> create(AgentContext6 module) {
        return module::getKernelServices;
    }
}
