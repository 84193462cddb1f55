/*
 * Supplies NettyConfiguration objects; with no dependencies, get simply calls the no-argument
 * constructor and returns a new instance each time.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import dagger.internal.Factory;

public final class NettyConfiguration_Factory implements Factory<NettyConfiguration> {

  public NettyConfiguration_Factory() {
  }

  @Override
  public NettyConfiguration get() {
    return new NettyConfiguration();
  }

  public static Factory<NettyConfiguration> create() {
    return new NettyConfiguration_Factory();
  }
}
