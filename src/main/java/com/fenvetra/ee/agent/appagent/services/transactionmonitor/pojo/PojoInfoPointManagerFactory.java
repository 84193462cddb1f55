/*
 * A Dagger factory that builds a new PojoInfoPointManager on every get, taking a BciEngineService
 * and an AgentContext6 from its two providers at that moment rather than at construction. The
 * asserts reject null providers only when assertions are enabled. create builds the factory from
 * the same two providers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext6;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PojoInfoPointManagerFactory implements Factory<PojoInfoPointManager> {
  private final Provider<BciEngineService> bciEngineProvider;
  private final Provider<AgentContext6> agentContextProvider;

  public PojoInfoPointManagerFactory(Provider<BciEngineService> bciEngineProvider, Provider<AgentContext6> agentContextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, when get
    // calls it.
    assert bciEngineProvider != null;
    this.bciEngineProvider = bciEngineProvider;
    assert agentContextProvider != null;
    this.agentContextProvider = agentContextProvider;
  }

  @Override
  public PojoInfoPointManager get() {
    return new PojoInfoPointManager(bciEngineProvider.get(), agentContextProvider.get());
  }

  public static Factory<PojoInfoPointManager> create(Provider<BciEngineService> bciEngineProvider, Provider<AgentContext6> agentContextProvider) {
    return new PojoInfoPointManagerFactory(bciEngineProvider, agentContextProvider);
  }
}
