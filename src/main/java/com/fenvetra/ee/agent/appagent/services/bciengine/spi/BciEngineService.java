package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;

/**
 * The bytecode engine as the kernel runs it: the engine the services use, started, turned off
 * and on again like the kernel's other services.
 */
public interface BciEngineService extends BciEngine, KernelService {
}
