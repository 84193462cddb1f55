package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** A self service that finds a name. */
public abstract class AbstractNameSelfService extends AbstractSelfService {
    /** Takes the name found; a null name leaves the one found before. */
    protected void applyName(String name) {
        if (name != null && name.length() > 0) {
            setResolvedName(name);
        }
    }
}
