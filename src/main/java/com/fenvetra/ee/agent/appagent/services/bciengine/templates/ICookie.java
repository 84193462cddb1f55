package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

public class ICookie {
    public Object getName() {
        return null;
    }
}
