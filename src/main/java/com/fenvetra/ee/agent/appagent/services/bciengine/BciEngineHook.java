/*
 * Offers setEnabled, which takes a flag; the class keeps no fields.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class BciEngineHook {
    public void setEnabled(boolean arg0) {
    }
}
