package com.fenvetra.ee.agent.util.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of the description of an object: its name (the field, element or key it was found under), its
 * type, its value as a string, and the nodes of its own fields or elements.
 */
public class ObjectTree {

    private String name;
    private final String type;
    private final String value;
    private final List<ObjectTree> children = new ArrayList<ObjectTree>();

    public ObjectTree(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The class name of the value, null for a null value. */
    public String getType() {
        return type;
    }

    /** The value as a string ("null" for null). */
    public String getValue() {
        return value;
    }

    public List<ObjectTree> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public ObjectTree getChild(String childName) {
        for (ObjectTree c : children) {
            if (childName == null ? c.name == null : childName.equals(c.name)) {
                return c;
            }
        }
        return null;
    }

    void addChild(ObjectTree child) {
        children.add(child);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, 0);
        return sb.toString();
    }

    private void append(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append("  ");
        }
        sb.append(name).append(" (").append(type).append(") = ").append(value).append('\n');
        for (ObjectTree c : children) {
            c.append(sb, indent + 1);
        }
    }
}
