/*
 * Supplies NettyHttpRequestReflector objects, which need no dependencies; get calls the
 * no-argument constructor and so returns a new reflector on every call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

import dagger.internal.Factory;

public final class NettyHttpRequestReflector_Factory implements Factory<NettyHttpRequestReflector> {

  public NettyHttpRequestReflector_Factory() {
  }

  @Override
  public NettyHttpRequestReflector get() {
    return new NettyHttpRequestReflector();
  }

  public static Factory<NettyHttpRequestReflector> create() {
    return new NettyHttpRequestReflector_Factory();
  }
}
