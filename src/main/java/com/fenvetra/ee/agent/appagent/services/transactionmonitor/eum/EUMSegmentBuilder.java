/*
 * Joins metadata entries with semicolons into a builder, through one shared instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import java.util.List;

/**
 * Joins the end-user-monitoring metadata entries into the text handed to the page.
 */
public class EUMSegmentBuilder {

    private static final EUMSegmentBuilder INSTANCE = new EUMSegmentBuilder();

    public static EUMSegmentBuilder getInstance() {
        return INSTANCE;
    }

    public StringBuilder append(StringBuilder sb, List<String> entries) {
        if (sb == null) {
            sb = new StringBuilder();
        }
        // The separator goes only between entries, so ["a","b"] gives "a;b" and an empty list adds
        // nothing; a null list throws NullPointerException.
        for (int i = 0; i < entries.size(); i++) {
            if (i > 0) {
                sb.append(';');
            }
            sb.append(entries.get(i));
        }
        return sb;
    }
}
