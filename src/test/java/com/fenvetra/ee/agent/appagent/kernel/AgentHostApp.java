package com.fenvetra.ee.agent.appagent.kernel;

/** A host application for the agent's start test: it says whether the JVM handed the agent its start. */
public class AgentHostApp {
    public static void main(String[] args) {
        System.out.println("agent instance: " + (JavaAgent.getInstance() != null) + ", standalone: " + JavaAgent.isStandalone());
        System.out.println("host done");
    }
}
