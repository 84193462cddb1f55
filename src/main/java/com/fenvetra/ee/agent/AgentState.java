/*
 * Holds one process-wide endpoint, token and enabled flag, set together by applyConfig from a
 * HostPort. Every getter and the update lock the same private monitor. Separate getter calls may
 * still see values from different updates.
 */
package com.fenvetra.ee.agent;

import com.fenvetra.ee.agent.resolver.HostPort;

public class AgentState {
  private static final AgentState instance = new AgentState();
  private final Object lock = new Object();
  private String endpoint;
  private boolean enabled;
  private String token;

  private AgentState() {
  }

  public static AgentState getInstance() {
    return instance;
  }

  public String getEndpoint() {
    synchronized (this.lock) {
      return this.endpoint;
    }
  }


  public boolean isEnabled() {
    synchronized (this.lock) {
      return this.enabled;
    }
  }


  public String getToken() {
    synchronized (this.lock) {
      return this.token;
    }
  }

  /**
   * Until the first call, endpoint and token are null and enabled is false; the token is taken
   * from the HostPort's port value.
   */
  public void applyConfig(HostPort hostPort) {
    synchronized (this.lock) {
      this.endpoint = hostPort.getHost();
      this.token = hostPort.getPort();
      this.enabled = hostPort.isComplete();
    }
  }
}
