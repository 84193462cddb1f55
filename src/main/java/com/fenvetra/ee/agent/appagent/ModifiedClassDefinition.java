package com.fenvetra.ee.agent.appagent;

/** A class whose bytes were changed before the agent loaded, by name, with its new bytes. */
public class ModifiedClassDefinition {
    private final String className;
    private final byte[] classBytes;

    public ModifiedClassDefinition(String className, byte[] classBytes) {
        this.className = className;
        this.classBytes = classBytes;
    }

    public String getClassName() {
        return className;
    }

    public byte[] getClassBytes() {
        return classBytes;
    }
}
