/*
 * Adapts a context-init call so that no arguments from the intercepted call are passed on, and
 * reports the no-args context-init interceptor id; the name and description come from a two-entry
 * string table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;

public class NoArgsEUMContextInitHandler extends EUMArgsAdapter {

    @Override
    protected Object[] adaptArgs(Object[] args) {
        // Returns null rather than an empty array, whatever args holds.
        return null;
    }

    public int getInterceptorId() {
        return FastInterceptorClassRegistry.Id.NoArgsEUMContextInitInterceptor.ordinal();
    }

    @Override
    public String getName() {
        // The name is the second table entry and the description the first.
        return names[1];
    }

    public String getDescription() {
        return names[0];
    }

    private static final String[] names;

    // XOR-decodes the string table
    static {
        // Case 0 stores the first entry; the default branch stores the second, publishes the array
        // and ends the loop.
        String[] s = new String[2];
        String s2 = "";
        int i = -1;
        decode:
        while (true) {
            i += 1;
            char carr[] = s2.toCharArray();
            int j = carr.length;
            int k = 0;
            while (j > k) {
                char c = carr[k];
                int l = "\017pvD4".charAt(k % 5);
                carr[k] = (char) (c ^ l);
                k++;
                j = s2.length();
            }
            s2 = new String(carr).intern();
            switch (i) {
                case 0:
                    s[i] = s2;
                    s2 = "";
                    break;
                default:
                    s[i] = s2;
                    names = s;
                    break decode;
            }
        }
    }
}
