/*
 * Records the outcome of a reflective call: a success flag, true until set otherwise, and the
 * failure messages added. ReflectionUtils sets the flag and appends the exception text on failure.
 */
package com.fenvetra.ee.agent.util.reflect;

import java.util.ArrayList;
import java.util.List;

public class ClassDescriber {

    private boolean success = true;
    private final List<String> messages = new ArrayList<String>();

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void addMessage(String message) {
        messages.add(message);
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    @Override
    public String toString() {
        return messages.toString();
    }
}
