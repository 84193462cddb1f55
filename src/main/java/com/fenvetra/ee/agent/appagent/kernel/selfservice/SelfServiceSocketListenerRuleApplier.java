package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** Applies the self-service rules to the sockets the application listens on. */
public class SelfServiceSocketListenerRuleApplier {
}
