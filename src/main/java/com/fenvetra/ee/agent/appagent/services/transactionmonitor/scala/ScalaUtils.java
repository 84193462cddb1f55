package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

/**
 * What the Scala interceptors know of the Scala libraries in the application.
 */
public final class ScalaUtils {

    private ScalaUtils() {
    }

    /**
     * The Akka version found in a class loader; UNSET until it has been looked for.
     */
    public enum AKKA_VERSION {
        UNSET, ATMOST_21X, ATLEAST_22X, ATLEAST_24X, UNIDENTIFIED
    }
}
