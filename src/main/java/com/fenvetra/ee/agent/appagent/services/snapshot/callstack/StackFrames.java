package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * The frames of one sampled stack, read by index.
 */
public class StackFrames<T extends StackTraceElement> {
    private final T[] frames;

    public StackFrames(T[] frames) {
        this.frames = frames;
    }

    public int size() {
        return frames.length;
    }

    public T get(int index) {
        return frames[index];
    }
}
