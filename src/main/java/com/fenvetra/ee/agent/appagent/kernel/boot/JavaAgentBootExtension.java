package com.fenvetra.ee.agent.appagent.kernel.boot;

public class JavaAgentBootExtension {
}
