/*
 * Returns the shared immutable empty list, typed to the caller's element type.
 */
package com.fenvetra.ee.agent.util;

import java.util.Collections;
import java.util.List;

public class AgentCollections {

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
