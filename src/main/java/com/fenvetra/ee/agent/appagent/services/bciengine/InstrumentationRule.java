package com.fenvetra.ee.agent.appagent.services.bciengine;

public class InstrumentationRule {
}
