/*
 * Returns two views of one intercepted invocation: tree-shaped name/value pairs for nested objects
 * and flat name/value pairs for simple values.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

/**
 * What an exploration interceptor saw of an invocation: its objects as trees, and its values.
 */
public class ExplorationInterceptorResponse implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * Each element may itself hold child pairs.
     */
    private TreeNameValuePair[] treeNameValuePairs;
    /**
     * Held by reference, like treeNameValuePairs.
     */
    private NameValuePair[] nameValuePairs;

    public TreeNameValuePair[] getTreeNameValuePairs() {
        return treeNameValuePairs;
    }

    public void setTreeNameValuePairs(TreeNameValuePair[] treeNameValuePairs) {
        this.treeNameValuePairs = treeNameValuePairs;
    }

    public NameValuePair[] getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePair[] nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
