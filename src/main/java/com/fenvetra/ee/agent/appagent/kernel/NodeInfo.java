package com.fenvetra.ee.agent.appagent.kernel;

/** The node the agent runs as: its name, when the agent has been given one. */
public final class NodeInfo {
    private final String nodeName;

    public NodeInfo(String nodeName) {
        this.nodeName = nodeName;
    }

    public boolean hasNodeName() {
        return this.nodeName != null && !this.nodeName.isEmpty();
    }

    public String getNodeName() {
        return this.nodeName;
    }
}
