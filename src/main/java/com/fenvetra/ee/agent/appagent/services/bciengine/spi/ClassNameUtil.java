package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/** Class names as the engine keeps them. */
public class ClassNameUtil {
    /** The dotted form of a class name given in either the dotted or the internal (slashed) form. */
    public static String normalize(String className) {
        return className == null ? null : className.replace('/', '.');
    }
}
