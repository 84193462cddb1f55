/*
 * Dagger factory that builds a JaxRsNamingScheme through its no-argument constructor, a new one on
 * every get() call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request;

import dagger.internal.Factory;

public final class JaxRsNamingScheme_Factory implements Factory<JaxRsNamingScheme> {

  public JaxRsNamingScheme_Factory() {
  }

  @Override
  public JaxRsNamingScheme get() {
    return new JaxRsNamingScheme();
  }

  public static Factory<JaxRsNamingScheme> create() {
    return new JaxRsNamingScheme_Factory();
  }
}
