/*
 * Dagger factory that builds VertxHttpURIExtractor through its no-argument constructor, needing no
 * providers or members injector.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import dagger.internal.Factory;

public final class VertxHttpURIExtractor_Factory implements Factory<VertxHttpURIExtractor> {

  public VertxHttpURIExtractor_Factory() {
  }

  @Override
  public VertxHttpURIExtractor get() {
    // A fresh extractor on each call.
    return new VertxHttpURIExtractor();
  }

  public static Factory<VertxHttpURIExtractor> create() {
    return new VertxHttpURIExtractor_Factory();
  }
}
