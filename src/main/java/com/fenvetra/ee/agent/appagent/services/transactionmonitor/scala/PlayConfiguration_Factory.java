/*
 * Builds PlayConfiguration for the Dagger graph, and each get call constructs a new instance,
 * since this factory keeps no state or scope of its own.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import dagger.internal.Factory;

public final class PlayConfiguration_Factory implements Factory<PlayConfiguration> {

  public PlayConfiguration_Factory() {
  }

  @Override
  public PlayConfiguration get() {
    return new PlayConfiguration();
  }

  public static Factory<PlayConfiguration> create() {
    return new PlayConfiguration_Factory();
  }
}
