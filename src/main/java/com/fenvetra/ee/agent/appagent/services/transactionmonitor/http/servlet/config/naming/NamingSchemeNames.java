/*
 * Converts segment schemes to their lower-case configuration names and back, for example
 * FIRST_N_SEGMENTS to first_n_segments.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import java.util.Locale;

/**
 * The names under which URI segment schemes appear in configuration.
 */
public final class NamingSchemeNames {

    private NamingSchemeNames() {
    }

    public static String nameOf(URISegmentScheme scheme) {
        // Locale.ROOT keeps the result the same whatever the JVM's default locale is.
        return scheme.name().toLowerCase(Locale.ROOT);
    }

    public static String getName(URISegmentScheme scheme) {
        return scheme == null ? null : nameOf(scheme);
    }

    /**
     * Compares ignoring case, so "Full" gives FULL. A null or unknown name matches nothing and
     * gives null.
     */
    public static URISegmentScheme parseScheme(String name) {
        for (URISegmentScheme scheme : URISegmentScheme.values()) {
            if (nameOf(scheme).equalsIgnoreCase(name)) {
                return scheme;
            }
        }
        return null;
    }
}
