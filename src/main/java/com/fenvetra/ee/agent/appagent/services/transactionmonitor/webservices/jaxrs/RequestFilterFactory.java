/*
 * Dagger factory that builds a RequestFilter from a provided JaxRsNamingScheme. Unlike the
 * interceptor factories it has no members injector, so get() returns the constructed filter
 * directly.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JaxRsNamingScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestFilterFactory implements Factory<RequestFilter> {
  private final Provider<JaxRsNamingScheme> namingSchemeProvider;

  public RequestFilterFactory(Provider<JaxRsNamingScheme> namingSchemeProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails in get().
    assert namingSchemeProvider != null;
    this.namingSchemeProvider = namingSchemeProvider;
  }

  @Override
  public RequestFilter get() {
    return new RequestFilter(namingSchemeProvider.get());
  }

  public static Factory<RequestFilter> create(Provider<JaxRsNamingScheme> namingSchemeProvider) {
    return new RequestFilterFactory(namingSchemeProvider);
  }
}
