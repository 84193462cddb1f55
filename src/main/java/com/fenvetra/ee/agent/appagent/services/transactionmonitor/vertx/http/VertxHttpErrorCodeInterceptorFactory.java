/*
 * Dagger factory for VertxHttpErrorCodeInterceptor. get() asks the held provider for a
 * VertxHttpURIExtractor, constructs a new interceptor with it, and runs the members injector on
 * the result before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VertxHttpErrorCodeInterceptorFactory
  implements Factory<VertxHttpErrorCodeInterceptor>
{
  private final MembersInjector<VertxHttpErrorCodeInterceptor> membersInjector;
  /**
   * This provider supplies the URI extractor passed to the interceptor's constructor, not an
   * interceptor.
   */
  private final Provider<VertxHttpURIExtractor> interceptorProvider;
  
  public VertxHttpErrorCodeInterceptorFactory(MembersInjector<VertxHttpErrorCodeInterceptor> paramMembersInjector, Provider<VertxHttpURIExtractor> paramProvider)
  {
    // These null checks run only with JVM assertions enabled. Without them, a null provider is
    // noticed only when get() dereferences it.
    assert paramMembersInjector != null;
    this.membersInjector = paramMembersInjector;
    assert paramProvider != null;
    this.interceptorProvider = paramProvider;
  }
  
  @Override
  public VertxHttpErrorCodeInterceptor get()
  {
    // A new interceptor is constructed on every call, and nothing is cached here.
    return MembersInjectors.injectMembers(this.membersInjector, new VertxHttpErrorCodeInterceptor(this.interceptorProvider.get()));
  }
  
  public static Factory<VertxHttpErrorCodeInterceptor> create(MembersInjector<VertxHttpErrorCodeInterceptor> paramMembersInjector, Provider<VertxHttpURIExtractor> paramProvider)
  {
    return new VertxHttpErrorCodeInterceptorFactory(paramMembersInjector, paramProvider);
  }
}
