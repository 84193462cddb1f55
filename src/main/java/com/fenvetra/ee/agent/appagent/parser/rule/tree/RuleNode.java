/*
 * Base node of a rule tree: it holds a name, a reportable flag, a matched flag and an ordered
 * child list that each subclass exposes under its own name. Visitors walk the tree through accept,
 * which each subclass sends to its own visit method, so a visitor needs one method per node kind
 * and no type checks.
 */
package com.fenvetra.ee.agent.appagent.parser.rule.tree;

import java.util.ArrayList;
import java.util.List;

import javax.naming.OperationNotSupportedException;

/**
 * A node of a rule tree. A node is reportable when a match of it is published as an event.
 */
public abstract class RuleNode {
    private final List<RuleNode> children = new ArrayList<RuleNode>();
    private String name;
    private boolean reportable;
    /**
     * Volatile so a match marked on one thread is seen by others; nothing in this class clears it
     * once set.
     */
    private volatile boolean matched;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public void markMatched() {
        this.matched = true;
    }

    public boolean isMatched() {
        return matched;
    }

    /**
     * Returns the live list itself, so changes made through it change this node's children.
     */
    public List<RuleNode> getChildren() {
        return children;
    }

    public void addChild(RuleNode child) throws OperationNotSupportedException {
        children.add(child);
    }

    public boolean containsChild(RuleNode child) throws OperationNotSupportedException {
        return children.contains(child);
    }

    public abstract <R, A> R accept(RuleVisitor<R, A> visitor, A arg) throws Exception;
}
