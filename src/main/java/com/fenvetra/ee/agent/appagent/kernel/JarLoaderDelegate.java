package com.fenvetra.ee.agent.appagent.kernel;

/**
 * The parent of the class loader a launched jar runs in: it delegates to the given loader, or, when none
 * is given, to the bootstrap loader only, so that the jar's classes are not mixed with the agent's.
 */
class JarLoaderDelegate extends ClassLoader {
    JarLoaderDelegate(ClassLoader parent) {
        super(parent);
    }
}
