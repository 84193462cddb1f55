/*
 * Defines the PHP web service entry point. It gives the base class a fixed pair of transaction and
 * entry point types, a name decoded once at class load, and a new PhpWebServiceDetector as its
 * rule parser.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.proto.PhpWebServiceDetector;

public class PhpWebServiceEntryPoint extends AbstractTransactionEntryPoint {
    private final static String transactionName;
    // XOR-decodes the masked name string
    static {
        // A single pass XORs each character with the key for its position modulo 5; index 5, for
        // example, wraps back to '['.
        String encoded = "";
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        for (int index = 0; length > index; index++) {
            char current = buffer[index];
            char key;
            switch (index % 5) {
                case 0:
                    key = '[';
                    break;
                case 1:
                    key = 'c';
                    break;
                case 2:
                    key = '\f';
                    break;
                case 3:
                    key = 'a';
                    break;
                default:
                    key = 'h';
                    break;
            }
            buffer[index] = (char) (current ^ key);
        }
        // Interned so equal names share one String instance.
        transactionName = (new String(buffer)).intern();
    }


    public PhpWebServiceEntryPoint() {
        // Both the business transaction type and the entry point type are PHP_WEB_SERVICE.
        super(
            BusinessTransactionType.PHP_WEB_SERVICE,
            TransactionEntryPointType.PHP_WEB_SERVICE
        );
    }

    @Override
    protected String getTransactionName() {
        return transactionName;
    }

    @Override
    protected MatchPointRuleParser createDetector() {
        return new PhpWebServiceDetector();
    }
}
