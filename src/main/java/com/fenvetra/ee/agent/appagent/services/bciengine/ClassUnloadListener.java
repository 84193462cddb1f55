/*
 * Declares a callback for one unloaded class and one for a batch of unloaded classes.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public interface ClassUnloadListener {
    void onClassUnloaded(Class arg0);

    void onClassesUnloaded(Class[] arg0);
}
