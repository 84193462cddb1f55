/*
 * Declares two constructors, one taking a matcher spec; neither keeps any state.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class ArgumentsCondition {
    public ArgumentsCondition() {
    }

    public ArgumentsCondition(MatcherSpec arg0) {
    }
}
