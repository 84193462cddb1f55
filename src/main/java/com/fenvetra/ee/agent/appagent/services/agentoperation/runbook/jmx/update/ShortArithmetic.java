/*
 * Checked short addition and subtraction with the same contract as the int and long versions,
 * except that the arithmetic runs in int and is narrowed back to short. Failures write a formatted
 * message into the OperationResult and return null.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Performs checked arithmetic operations for {@link Short}s
 */
public class ShortArithmetic implements ArithmeticOperation {

    /**
     * Addition uses slots 0 (limit) and 1 (wraparound); subtraction uses 3 (limit) and 2
     * (wraparound).
     */
    private static final String[] formats = {
            decode(""), decode(""), decode(""), decode("")
    };

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public static Short addChecked(Short val, Short delta, Short limit, OperationResult result) {
        final short oldVal = val;
        // The cast narrows the int sum, so 32767 + 1 becomes -32768. That value fails the newVal <
        // oldVal test below rather than the limit test.
        final short newVal = (short) (oldVal + delta);
        // Both the narrowed newVal and the unboxed limit are promoted to int for the comparison.
        if (newVal > limit) {
            String failureMessage = String.format(formats[0], newVal, limit);
            result.setSuccess(false);
            result.setMessage(failureMessage);
            return null;
        }

        if (newVal < oldVal) {
            String errorMessage = String.format(formats[1], oldVal, newVal);
            result.setSuccess(false);
            result.setMessage(errorMessage);
            return null;
        }
        return newVal;
    }

    public static Short subtractChecked(Short val, Short delta, Short limit, OperationResult result) {
        final short oldVal = val;
        final short newVal = (short) (oldVal - delta);
        if (newVal < limit) {
            String failureMessage = String.format(formats[3], newVal, limit);
            result.setSuccess(false);
            result.setMessage(failureMessage);
            return null;
        }

        // A negative delta also lands here: 5 - (-2) = 7 is above 5 and is rejected.
        if (newVal > oldVal) {
            String errorMessage = String.format(formats[2], oldVal, newVal);
            result.setSuccess(false);
            result.setMessage(errorMessage);
            return null;
        }
        return newVal;
    }
}
