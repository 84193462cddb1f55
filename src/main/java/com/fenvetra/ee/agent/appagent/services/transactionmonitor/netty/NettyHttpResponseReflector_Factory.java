/*
 * Supplies NettyHttpResponseReflector objects; the reflector's constructor takes no arguments, so
 * get constructs and returns a new one per call, without member injection.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import dagger.internal.Factory;

public final class NettyHttpResponseReflector_Factory implements Factory<NettyHttpResponseReflector> {

  public NettyHttpResponseReflector_Factory() {
  }

  @Override
  public NettyHttpResponseReflector get() {
    return new NettyHttpResponseReflector();
  }

  public static Factory<NettyHttpResponseReflector> create() {
    return new NettyHttpResponseReflector_Factory();
  }
}
