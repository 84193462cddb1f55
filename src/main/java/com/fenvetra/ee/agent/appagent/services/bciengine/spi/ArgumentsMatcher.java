package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class ArgumentsMatcher {
    public ArgumentsMatcher() {
    }

    public ArgumentsMatcher(String arg0, String arg1) {
    }

    public ArgumentsMatcher(String arg0, String arg1, String[] arg2) {
    }

    public ArgumentsMatcher(String arg0, String[] arg1) {
    }

    public void addArgument(String arg0) {
    }

    public void addArgumentType(String arg0) {
    }
}
