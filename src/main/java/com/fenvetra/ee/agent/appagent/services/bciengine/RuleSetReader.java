/*
 * Declares a no-argument constructor and one taking a string; readRules returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.List;

public class RuleSetReader {
    public RuleSetReader() {
    }

    public RuleSetReader(String arg0) {
    }

    public List readRules() {
        return null;
    }
}
