/*
 * Converts an arguments matcher into match criteria; it returns null for any input.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class ArgumentsCriteriaFactory {
    public static MatchCriteria2 fromArguments(ArgumentsMatcher arg0) {
        return null;
    }
}
