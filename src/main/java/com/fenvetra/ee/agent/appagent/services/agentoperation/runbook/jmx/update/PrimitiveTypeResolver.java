/*
 * Maps a class's canonical name to the matching BoxedPrimitiveType.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

final class PrimitiveTypeResolver {
    private PrimitiveTypeResolver() {
    }

    /**
     * Compares against the wrapper classes' canonical names. "java.lang.Integer" gives INT, but
     * the primitive name "int", any other name, or null gives null.
     */
    static BoxedPrimitiveType resolve(String canonicalName) {
        if (Short.class.getCanonicalName().equals(canonicalName)) {
            return BoxedPrimitiveType.SHORT;
        }
        if (Integer.class.getCanonicalName().equals(canonicalName)) {
            return BoxedPrimitiveType.INT;
        }
        if (Long.class.getCanonicalName().equals(canonicalName)) {
            return BoxedPrimitiveType.LONG;
        }
        return null;
    }
}
