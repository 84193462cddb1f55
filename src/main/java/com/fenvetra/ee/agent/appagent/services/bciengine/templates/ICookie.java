package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

public class ICookie {
    public String getName() {
        return null;
    }
}
