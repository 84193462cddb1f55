/*
 * Accepts a transaction context only when its class name starts with the first string in the
 * static table and the target object's runtime class name equals the second. Identity ignores the
 * wrapped configuration: every instance equals any other of exactly the same class and all share
 * one hash.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;

class ClassNameFilter
        extends BaseRule {

    /**
     * Kept for callers only; matches, equals and hashCode never read it.
     */
    final InstrumentationConfig target;
    private static final String[] names = {decode(""), decode("")};

    // Reverses the XOR masking applied to the string constants of this class
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The XOR key cycles with the character position modulo 5, so the same input always
            // gives the same output, and intern makes equal results share one String instance.
            switch (index % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    ClassNameFilter(InstrumentationConfig target) {
        this.target = target;
    }

    public boolean matches(TransactionContext context) {
        // Both tests must pass, and the startsWith check runs first, so getTarget is reached only
        // for a class name that already passed.
        return (context.getClassName().startsWith(names[0])) && (context.getTarget().getClass().getName().equals(names[1]));
    }

    public void preloadClasses()
            throws ClassNotFoundException {
        // Loads and initializes TransactionContext by name before any call to matches.
        Class.forName(TransactionContext.class.getName());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Tests the exact runtime class rather than instanceof, which keeps it consistent with
        // hashCode being based on getClass().
        return other != null && getClass().equals(other.getClass());
    }
}
