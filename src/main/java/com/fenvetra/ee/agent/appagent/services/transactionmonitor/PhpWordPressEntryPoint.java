/*
 * Defines the final PHP WordPress entry point. It supplies the base class with a fixed pair of
 * WordPress transaction and entry point types, a name decoded once when the class loads, and a
 * detector obtained from WordPressDetectorFactory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.proto.MatchPointRuleParser;
import com.fenvetra.proto.WordPressDetectorFactory;

public final class PhpWordPressEntryPoint extends AbstractTransactionEntryPoint {
    private final static String transactionName;
    // XOR-decodes the masked name string
    static {
        // Decoded in one pass, each character XORed with a key chosen by index % 5; index 6, for
        // example, gives 1 and uses '+'.
        String encoded = "";
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        char[] buffer = chars;
        for (int index = 0; length > index; index++) {
            char current = buffer[index];
            char key;
            switch (index % 5) {
                case 0:
                    key = 'Z';
                    break;
                case 1:
                    key = '+';
                    break;
                case 2:
                    key = '3';
                    break;
                case 3:
                    key = '\023';
                    break;
                default:
                    key = '\026';
                    break;
            }
            buffer[index] = (char) (current ^ key);
        }
        // Interned so equal names share one String instance.
        transactionName = (new String(buffer)).intern();
    }


    public PhpWordPressEntryPoint() {
        // Both the business transaction type and the entry point type are PHP_WORDPRESS.
        super(
            BusinessTransactionType.PHP_WORDPRESS,
            TransactionEntryPointType.PHP_WORDPRESS
        );
    }

    @Override
    protected String getTransactionName() {
        return transactionName;
    }

    @Override
    protected MatchPointRuleParser createDetector() {
        return WordPressDetectorFactory.create();
    }
}
