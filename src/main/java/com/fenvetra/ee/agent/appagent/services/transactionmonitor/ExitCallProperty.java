package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExitCallProperty {
    public boolean getDefinitions() {
        return false;
    }

    public String getName() {
        return null;
    }

    public boolean getValues() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public Object format(String arg0) {
        return null;
    }

    public void getDelimiter() {
    }

    public Object getType() {
        return null;
    }
}
