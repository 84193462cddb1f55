package com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the interceptor rules that are added to the agent while it runs, so that the bytecode
 * engine it is handed to applies them next to the rules of the configuration.
 */
public class DynamicRulesManager implements TransactionInstrumenter {
  private final List<InterceptorRule> rules = new CopyOnWriteArrayList<InterceptorRule>();

  public DynamicRulesManager() {
  }

  @Override
  public void addRule(InterceptorRule rule) {
    rules.add(rule);
  }

  @Override
  public List<InterceptorRule> getRules() {
    return rules;
  }
}
