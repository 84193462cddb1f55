package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * The call graph of a process snapshot, with one root per thread.
 */
public class ProcessCallGraph extends CallGraph {

    private static final long serialVersionUID = 1L;

    private CallElement[] roots;
    private int numRoots;

    public CallElement[] getRoots() {
        return roots;
    }

    public void setRoots(CallElement[] roots) {
        this.roots = roots;
    }

    public void setNumRoots(int numRoots) {
        this.numRoots = numRoots;
    }
}
