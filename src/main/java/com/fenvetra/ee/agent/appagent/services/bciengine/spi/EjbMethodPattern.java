/*
 * A class with two constructors that keep nothing, and no other members.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class EjbMethodPattern {
    public EjbMethodPattern() {
    }

    public EjbMethodPattern(String arg0) {
    }
}
