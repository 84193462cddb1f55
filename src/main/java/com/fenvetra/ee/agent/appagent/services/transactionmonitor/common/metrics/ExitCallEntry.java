/*
 * Holds one exit-call destination's running call count together with the identifying properties
 * and exit point type taken from the ExitCallInfo it was built from. ExitCallMetricsManager
 * creates and increments these entries, and ReportTask later writes each one to the log through
 * toString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.Counter;

import java.util.Map;

class ExitCallEntry {
    String name;
    Counter stats;
    Map<String, String> identifyingProperties;
    private TransactionExitPointType exitPointType;
    final ExitCallMetricsManager owner;
    private static final String[] messages;

    static {
        messages = new String[4];
        messages[0] = decode("");
        messages[1] = decode("");
        messages[2] = decode("");
        messages[3] = decode("");
    }

    /**
     * Properties and type come from the first ExitCallInfo seen for this name only; later calls
     * under the same name just increment stats, so any differing properties they carry are not
     * recorded.
     */
    public ExitCallEntry(ExitCallMetricsManager owner, String name, ExitCallInfo exitCallInfo) {
        this.owner = owner;
        this.name = name;
        this.identifyingProperties = exitCallInfo.getIdentifyingProperties();
        this.exitPointType = exitCallInfo.getExitPointType();
        // The counter starts at zero, and resolveExitPoint increments it right after lookup or
        // creation, so a fresh entry reads 1 after its first call.
        this.stats = new AtomicCounter(0);
    }

    @Override
    public String toString() {
        // The text is assembled from the constants in messages around the name, counter,
        // properties and exit point type.
        return messages[0] + this.name + '\'' + messages[2] + this.stats + messages[1] + this.identifyingProperties + messages[3] + this.exitPointType + '}';
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7
        // takes the case 2 key; the result is interned so equal constants share one instance.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
