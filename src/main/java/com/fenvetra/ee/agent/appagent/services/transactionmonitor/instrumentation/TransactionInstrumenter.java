package com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

import java.util.List;

/**
 * Source of interceptor rules that the bytecode engine applies besides those of its configuration.
 */
public interface TransactionInstrumenter {
  void addRule(InterceptorRule rule);

  List<InterceptorRule> getRules();
}
