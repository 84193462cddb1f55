package com.appdynamics.ee.agent.proxy;

/**
 * The points in the proxy's message handling that ProxyHealthMonitor times.
 */
public class ProxyHealthDataHolder
{
  public enum METRIC
  {
    BTDETAILS1,
    BTDETAILS2,
    BTDETAILS3,
    BTDETAILS4,
    BTINFOREQUEST2,
    BTINFOREQUEST3,
    BTINFOREQUEST4,
    BTINFOREQUEST5,
    ERRORS
  }
}
