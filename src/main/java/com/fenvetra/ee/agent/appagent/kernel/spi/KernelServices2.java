package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface KernelServices2 extends KernelServices {
}
