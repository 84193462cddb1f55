package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.io.File;
import java.io.FileFilter;

/**
 * Copies the host agent's runtime directory for the child agents, leaving out the host
 * node's own directory.
 */
class RuntimeDirFileFilter implements FileFilter {
    private final MultiAgentManagerService service;
    private final String nodeName;

    RuntimeDirFileFilter(MultiAgentManagerService service, String nodeName) {
        this.service = service;
        this.nodeName = nodeName;
    }

    @Override
    public boolean accept(File file) {
        return !(file.isDirectory() && file.getName().equals(nodeName));
    }
}
