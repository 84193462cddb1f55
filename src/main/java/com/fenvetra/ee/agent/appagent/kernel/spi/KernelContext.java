/*
 * A component's view of its surroundings: the kernel, the application name and the common
 * services.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.CommonServices;

public interface KernelContext {
    IKernel getKernel();

    String getAppName();

    CommonServices commonServices();
}
