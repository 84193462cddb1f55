/*
 * A map key made of a name and a value, either of which may be null. Equality and hashing compare
 * the two fields one by one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The key a URL payload profile counts a value under: its name and the value.
 */
public class ProfileKey {
    private final String name;
    private final String value;

    public ProfileKey(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileKey)) {
            return false;
        }
        ProfileKey key = (ProfileKey) other;
        // Both fields are compared with null-safe checks, so two keys with null names and equal
        // values are equal.
        return (name == null ? key.name == null : name.equals(key.name))
                && (value == null ? key.value == null : value.equals(key.value));
    }

    @Override
    public int hashCode() {
        // Example: name "a" (hash 97) and a null value give 31*97+0 = 3007. Keys that are equal
        // always produce the same hash.
        return 31 * (name == null ? 0 : name.hashCode()) + (value == null ? 0 : value.hashCode());
    }
}
