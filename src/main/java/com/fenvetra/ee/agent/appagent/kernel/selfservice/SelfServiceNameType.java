package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** What a self service tells its observers once its name is resolved. */
public enum SelfServiceNameType {
    /** The name found replaces the one applied before. */
    unapply
}
