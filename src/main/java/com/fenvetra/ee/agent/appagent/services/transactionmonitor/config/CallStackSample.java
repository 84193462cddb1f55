/*
 * Offers a no-argument constructor and one taking a DOM Element, which it does not read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;

public class CallStackSample {
    public CallStackSample() {
    }

    public CallStackSample(Element arg0) {
    }
}
