/*
 * Identifies an error by a String, and equality and hash are delegated to that string, so two keys
 * with equal text match as map or set keys. equals and hashCode both dereference the key, so it
 * must not be null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;

/**
 * An error identifer which has a String as the key
 */
public class StringErrorKey implements ErrorContext {
    /**
     * Package-visible and not final; changing it while the key sits in a hash map changes its hash
     * and leaves the entry unreachable.
     */
    String key;
    /**
     * Two labels placed before the key in toString.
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
                    replace = (char)0x2a;
                    break;

                case 1:
                    replace = (char)0x30;
                    break;

                case 2:
                    replace = (char)0xd;
                    break;

                case 3:
                    replace = (char)0x1e;
                    break;

                default:
                    replace = (char)0x31;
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
    public StringErrorKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof StringErrorKey)) return false;
        final StringErrorKey that = (StringErrorKey) o;
        // Comparison is exact and case-sensitive, as defined by String.equals.
        if (!key.equals(that.key)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches String.equals above, so keys with equal text always hash alike.
        return key.hashCode();
    }

    @Override
    public String toString() {
        // The key is written between the second label and a single quote, and a closing bracket
        // ends the text.
        final StringBuilder sb = new StringBuilder();
        sb.append(toStringLabels[0]);
        sb.append(toStringLabels[1]).append(this.key).append('\'');
        sb.append(']');
        return sb.toString();
    }
}
