/*
 * createMatcher ignores its argument and always returns null.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class MatcherFactory {
    public static MatcherSpec createMatcher(ArgumentsMatcher arg0) {
        return null;
    }
}
