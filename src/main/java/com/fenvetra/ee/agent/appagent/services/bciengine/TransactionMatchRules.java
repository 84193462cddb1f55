/*
 * Declares setters for inclusion and exclusion lists, stop, a void class-filter getter and a rule
 * getter that returns null; it keeps no state.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.List;

public class TransactionMatchRules {
    public void getClassFilter() {
    }

    public Object getInterceptorRules() {
        return null;
    }

    public void setExclusions(List arg0) {
    }

    public void setInclusions(List arg0) {
    }

    public void stop() {
    }

}
