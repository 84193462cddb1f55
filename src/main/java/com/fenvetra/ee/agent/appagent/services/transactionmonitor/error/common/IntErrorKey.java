/*
 * Identifies an error by a single int, and both equality and hash are derived from that int, so
 * two keys holding the same number are interchangeable in hash maps and sets.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;

/**
 * An error identifer which has an integral value
 */
public class IntErrorKey implements ErrorContext {
    private final int value;
    /**
     * Two labels placed before the value in toString.
     */
    private static final String[] toStringLabels;

    static {
        // decode the label table
        String arr[] = new String[2];
        String cur = "";
        int count = 0;

        // Each pass XORs the source characters with a key picked by position modulo 5 and interns
        // the result. The loop stops when inc reaches 0, so entries 0 and 1 are both filled.
        for(int inc = -1; ; ) {
            char[] charArr = cur.toCharArray();

            for(int i = 0, len = charArr.length; i < len; i = i+1)
                {
                char c = charArr[i];
                char replace;

                switch(i % 5) {

                case 0:
                    replace = (char)0x41;
                    break;

                case 1:
                    replace = (char)0x44;
                    break;

                case 2:
                    replace = (char)0x3f;
                    break;

                case 3:
                    replace = (char)0x5e;
                    break;

                default:
                    replace = (char)0x4e;
                    break;
                }

                c = (char)( c ^ replace );
                charArr[i] = c;
                        }

            String str = new String(charArr).intern();
            arr[count] = str;

            if(inc == 0) {
                break;
            }

            inc = inc + 1;
            count = count + 1;
            cur = "";
        }
        toStringLabels = arr;
    }
    public IntErrorKey(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Only another IntErrorKey can be equal; a StringErrorKey holding the same digits is not.
        if (o == null || !(o instanceof IntErrorKey)) {
            return false;
        }

        final IntErrorKey other = (IntErrorKey) o;
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        // The value itself serves as the hash, for example 42 hashes to 42, so equal keys always
        // hash alike.
        return value;
    }

    @Override
    public String toString() {
        // Builds both labels, then the value, then a closing brace.
        final StringBuilder sb = new StringBuilder();
        sb.append(toStringLabels[0]);
        sb.append(toStringLabels[1]).append(this.value);
        sb.append('}');
        return sb.toString();
    }
}
