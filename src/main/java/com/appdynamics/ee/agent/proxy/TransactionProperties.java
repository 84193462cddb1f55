package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotDecision;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;

/**
 * Properties of a transaction that its snapshot decision tells.
 */
final class TransactionProperties
{
  private TransactionProperties()
  {
  }

  /**
   * A transaction continues one from an upstream tier when the upstream tier asked for its snapshot.
   */
  static boolean isContinuing(SnapshotDecision decision)
  {
    return decision != null && decision.getPolicy() == SnapshotPolicy.CROSS_APP_POLICY;
  }
}
