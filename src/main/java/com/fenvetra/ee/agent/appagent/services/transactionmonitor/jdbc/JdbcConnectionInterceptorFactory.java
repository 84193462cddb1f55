package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistry;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JdbcConnectionInterceptorFactory implements Factory<JdbcConnectionInterceptor> {
  private final MembersInjector<JdbcConnectionInterceptor> membersInjector;
  private final Provider<ConnectionUrlCache> urlCacheProvider;
  private final Provider<DataGathererConfigRegistry> gathererRegistryProvider;

  public JdbcConnectionInterceptorFactory(MembersInjector<JdbcConnectionInterceptor> membersInjector, Provider<ConnectionUrlCache> urlCacheProvider, Provider<DataGathererConfigRegistry> gathererRegistryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert urlCacheProvider != null;
    this.urlCacheProvider = urlCacheProvider;
    assert gathererRegistryProvider != null;
    this.gathererRegistryProvider = gathererRegistryProvider;
  }

  @Override
  public JdbcConnectionInterceptor get() {
    return MembersInjectors.injectMembers(membersInjector, new JdbcConnectionInterceptor(urlCacheProvider.get(), gathererRegistryProvider.get()));
  }

  public static Factory<JdbcConnectionInterceptor> create(MembersInjector<JdbcConnectionInterceptor> membersInjector, Provider<ConnectionUrlCache> urlCacheProvider, Provider<DataGathererConfigRegistry> gathererRegistryProvider) {
    return new JdbcConnectionInterceptorFactory(membersInjector, urlCacheProvider, gathererRegistryProvider);
  }
}
