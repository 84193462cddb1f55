package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;

/**
 * A backend rule together with the id of the controller config it came from.
 */
final class IdentifiedRule {
  private final long id;
  private final BackendCfg.BackendRule rule;

  IdentifiedRule(long id, BackendCfg.BackendRule rule) {
    this.id = id;
    this.rule = rule;
  }

  long getId() {
    return id;
  }

  BackendCfg.BackendRule getRule() {
    return rule;
  }
}
