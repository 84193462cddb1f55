/*
 * Checked long addition and subtraction with the same contract as the int version. Each method
 * computes in long arithmetic and fails when the result passes the limit. It then fails when the
 * result lands below the old value on addition or above it on subtraction, recording a formatted
 * message in the OperationResult and returning null.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Performs checked arithmetic operations for {@link Long}s
 */
public class LongArithmetic implements ArithmeticOperation {
    /**
     * Slots are used in reverse of the int class: addition takes 3 for the limit failure and 2 for
     * wraparound, subtraction takes 1 and 0.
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
                    key = 100;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public static Long addChecked(Long val, Long delta, Long limit, OperationResult result) {
        // A null val, delta or limit throws NullPointerException on unboxing, and in that case no
        // failure is recorded in result.
        final long oldVal = val;
        final long newVal = oldVal + delta;
        if (newVal > limit) {
            String failureMessage = String.format(formats[3], newVal, limit);
            result.setSuccess(false);
            result.setMessage(failureMessage);
            return null;
        }

        if (newVal < oldVal) {
            String errorMessage = String.format(formats[2], oldVal, newVal);
            result.setSuccess(false);
            result.setMessage(errorMessage);
            return null;
        }
        return newVal;
    }

    public static Long subtractChecked(Long val, Long delta, Long limit, OperationResult result) {
        final long oldVal = val;
        // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, which is never below limit, so the newVal >
        // oldVal test below is what rejects it.
        final long newVal = oldVal - delta;
        if (newVal < limit) {
            String failureMessage = String.format(formats[1], newVal, limit);
            result.setSuccess(false);
            result.setMessage(failureMessage);
            return null;
        }

        if (newVal > oldVal) {
            String errorMessage = String.format(formats[0], oldVal, newVal);
            result.setSuccess(false);
            result.setMessage(errorMessage);
            return null;
        }
        return newVal;
    }
}
