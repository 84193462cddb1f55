package com.fenvetra.ee.agent.appagent.kernel.spi;

public abstract class KernelServiceBase {
}
