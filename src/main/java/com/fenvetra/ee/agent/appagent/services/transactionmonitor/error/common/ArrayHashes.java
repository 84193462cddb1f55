package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import java.util.Arrays;

/**
 * Hashes of arrays by their content.
 */
final class ArrayHashes {

    private ArrayHashes() {
    }

    static int hash(Object[] array) {
        return Arrays.hashCode(array);
    }
}
