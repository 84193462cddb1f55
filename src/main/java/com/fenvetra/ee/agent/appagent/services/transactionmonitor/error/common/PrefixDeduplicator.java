package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Removes redundant rules that have a superset match prefix.
 *
 * E.g. Throwable and Throwable:RuntimeException
 */
public class PrefixDeduplicator {
    static void removeRedundantPrefixes(ArrayList<String> list) {
        // deduplicate.  list is assumed to be already sorted
        String prevElement = null;
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String element = it.next();
            if (prevElement == null) {
                prevElement = element;
                continue;
            }

            if (element.startsWith(prevElement + ":")) {
                it.remove();
                continue;
            } else {
                prevElement = element;
            }
        }
    }
}
