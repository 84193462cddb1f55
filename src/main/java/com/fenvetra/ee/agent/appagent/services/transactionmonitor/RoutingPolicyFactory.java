/*
 * A factory whose createFilter returns a new RoutingPolicy on each call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RoutingPolicyFactory {
    public static RoutingPolicy createFilter() {
        return new RoutingPolicy();
    }
}
