/*
 * Holds one node of a tree of name and value strings, where the children array gives the nested
 * nodes. The class is a serializable bean with no logic of its own.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A named value with the named values inside it: an introspected object.
 */
public class TreeNameValuePair implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    /**
     * The array reference is stored and returned as given, so later changes to the array show
     * through getChildren.
     */
    private TreeNameValuePair[] children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TreeNameValuePair[] getChildren() {
        return children;
    }

    public void setChildren(TreeNameValuePair[] children) {
        this.children = children;
    }
}
