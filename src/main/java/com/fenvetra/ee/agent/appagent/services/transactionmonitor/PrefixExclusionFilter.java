/*
 * Accepts a class unless its name starts with one of the prefixes in an exclusion set. The
 * constructor seeds that set with the single prefix from the static table. matches passes the
 * context's class name to isAllowed, which can also be called directly with a bare name. Every
 * PrefixExclusionFilter equals every other and they all share one hash, so a hash-based collection
 * of rules holds at most one of them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BaseRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class PrefixExclusionFilter
        extends BaseRule {

    /**
     * HashSet order is unspecified, but the outcome does not depend on it, since any matching
     * prefix rejects the name.
     */
    private final Set<String> excludedPrefixes = new HashSet<String>();
    final TransactionRules owner;
    private static final String exemptPrefix = decode("");

    // Reverses the XOR masking applied to the string constant of this class
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    PrefixExclusionFilter(TransactionRules owner) {
        this.owner = owner;
        this.excludedPrefixes.add(exemptPrefix);
    }

    public boolean matches(TransactionContext context) {
        return isAllowed(context.getClassName());
    }

    /**
     * Returns false at the first prefix the name starts with and true when none does; a null name
     * throws NullPointerException from startsWith.
     */
    public boolean isAllowed(String name) {
        int i = DynamicRulesManager_Factory.scanFlag;
        Iterator<String> iterator = this.excludedPrefixes.iterator();
        while (iterator.hasNext()) {
            String prefix = iterator.next();
            if (name.startsWith(prefix)) {
                return false;
            }
            if (i != 0) {
                break;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing on PrefixExclusionFilter.class rather than getClass() gives subclasses the same
        // hash, which keeps it consistent with the instanceof test in equals.
        return PrefixExclusionFilter.class.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return (other != null) && ((other instanceof PrefixExclusionFilter));
    }

    public void preloadClasses()
            throws ClassNotFoundException {
        // Loads and initializes TransactionContext by name ahead of any matching.
        Class.forName(TransactionContext.class.getName());
    }
}
