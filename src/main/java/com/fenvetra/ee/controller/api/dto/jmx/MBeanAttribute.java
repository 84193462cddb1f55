/*
 * A mutable holder for one MBean attribute: its name, its type as text, its current value and
 * whether it can be written, each set only through its setter.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

/**
 * An attribute of an MBean, its type and value.
 */
public class MBeanAttribute implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    /**
     * Declared as Object, so the attribute serializes with java.io.Serializable only when the
     * value it holds is itself serializable.
     */
    private Object value;
    private boolean writable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }
}
