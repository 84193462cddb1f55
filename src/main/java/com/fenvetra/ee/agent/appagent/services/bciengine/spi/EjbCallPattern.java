/*
 * A class with two constructors that keep nothing, and no other members.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class EjbCallPattern {
    public EjbCallPattern() {
    }

    public EjbCallPattern(String arg0) {
    }
}
