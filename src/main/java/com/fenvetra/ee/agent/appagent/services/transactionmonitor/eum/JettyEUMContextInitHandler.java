/*
 * Adapts a context-init call by replacing its arguments with two field values read by reflection
 * from the first argument, and reports the Jetty context-init interceptor id. The name and
 * description come from its string table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

public class JettyEUMContextInitHandler extends EUMArgsAdapter {

    @Override
    protected Object[] adaptArgs(Object[] args) throws ReflectionException2 {

        // Needs a non-empty args array; reflection failures while reading the fields propagate as
        // ReflectionException2.
        Object arg0 = args[0];

        Object firstValue = ReflectionUtils.getFieldValue(arg0, names[3]);

        Object secondValue = ReflectionUtils.getFieldValue(arg0, names[2]);

        // The order of the result is fixed: the value of the field named by entry 3 first, then
        // the one named by entry 2.
        return new Object[]{firstValue, secondValue};

    }

    public int getInterceptorId() {
        return FastInterceptorClassRegistry.Id.JettyEUMContextInitInterceptor.ordinal();
    }

    @Override
    public String getName() {
        return names[0];
    }

    public String getDescription() {
        return names[1];
    }

    private static final String[] names;

    // XOR-decodes the string table
    static {
        // Four entries: cases 0 to 2 store one each, and the default branch stores the fourth and
        // publishes the table.
        String[] s = new String[4];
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
                int l = "\020g\"Qt".charAt(k % 5);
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
                case 1:
                    s[i] = s2;
                    s2 = "";
                    break;
                case 2:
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
