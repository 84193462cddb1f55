/*
 * Checked int addition and subtraction that report failure through an OperationResult instead of
 * throwing. Each method unboxes its operands and computes in int arithmetic. It rejects the result
 * first if it passes the limit, then if it moved the wrong way from the old value, which is how
 * wraparound shows up. On rejection it marks the result failed, stores a formatted message and
 * returns null; on success it returns the new value and leaves the result untouched.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Performs checked arithmetic operations for {@link Integer}s
 */
public class IntegerArithmetic implements ArithmeticOperation {

    /**
     * Format patterns by slot: 0 and 1 for addition (limit, then wraparound), 2 and 3 for
     * subtraction; each receives two int arguments.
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
                    key = 109;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public static Integer addChecked(Integer val, Integer delta, Integer limit, OperationResult result) {
        final int oldVal = val;
        // Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE, which passes the limit test and is
        // then caught by the comparison with oldVal below.
        final int newVal = oldVal + delta;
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

    public static Integer subtractChecked(Integer val, Integer delta, Integer limit, OperationResult result) {
        final int oldVal = val;
        final int newVal = oldVal - delta;
        if (newVal < limit) {
            String failureMessage = String.format(formats[2], newVal, limit);
            result.setSuccess(false);
            result.setMessage(failureMessage);
            return null;
        }

        if (newVal > oldVal) {
            String errorMessage = String.format(formats[3], oldVal, newVal);
            result.setSuccess(false);
            result.setMessage(errorMessage);
            return null;
        }
        return newVal;
    }
}
