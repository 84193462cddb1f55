/*
 * Dagger factory for TibcoPayloadGenerator. Its get() builds a new generator on each call, because
 * the generator's constructor takes no dependencies.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import dagger.internal.Factory;

public final class TibcoPayloadGenerator_Factory implements Factory<TibcoPayloadGenerator> {

  public TibcoPayloadGenerator_Factory() {
  }

  @Override
  public TibcoPayloadGenerator get() {
    // This factory caches nothing, so each call returns a fresh instance.
    return new TibcoPayloadGenerator();
  }

  public static Factory<TibcoPayloadGenerator> create() {
    return new TibcoPayloadGenerator_Factory();
  }
}
