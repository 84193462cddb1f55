package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

/**
 * The Akka version each thread has found, not yet looked for at first.
 */
final class ExitCallNameResolver extends ThreadLocal<ScalaUtils.AKKA_VERSION> {

    @Override
    protected ScalaUtils.AKKA_VERSION initialValue() {
        return ScalaUtils.AKKA_VERSION.UNSET;
    }
}
