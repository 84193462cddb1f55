package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

class PojoFieldCapture {
    private static final String[] messages;

    PojoFieldCapture() {
    }

    static void captureField(TransactionContext tctx, Logger log, ConfigSource specifier) {
        String fieldName;
        if (specifier == null) {
            log.debug(messages[2]);
            return;
        }
        Object instance = specifier.getTarget();
        TransactionContext2 context = tctx.getTransactionContext();
        if (instance == null) {
            log.debug(messages[3]);
            return;
        }
        if (context == null) {
            log.debug(messages[5]);
            return;
        }
        CallGraphEntry entry = context.getCallGraphEntry();
        try {
            Object value = ReflectionUtils.getFieldValue(instance, fieldName = messages[1]);
            entry.addData(messages[4], (String)value);
        }
        catch (ReflectionException2 e) {
            if (e.isSuppressed()) {
                return;
            }
            log.error(messages[0], e);
        }
    }

    // Decodes the XOR-obfuscated messages.
    static {
        String[] stringArray = new String[6];
        String[] stringArray2 = stringArray;
        int n = 0;
        String str = "";
        int n2 = -1;
        block18 : while (true) {
            int n3 = n2;
            char[] cArray = str.toCharArray();
            int n4 = cArray.length;
            int n5 = 0;
            while (n4 > n5) {
                char[] cArray2 = cArray;
                int n6 = n5;
                char c = cArray2[n6];
                char c2 = (char)(n5 % 5);
                char c3 = c2 != '\u0000' ? (c2 != '\u0001' ? (c2 != '\u0002' ? (c2 != '\u0003' ? '1' : '>') : '*') : 'c') : 'H';
                cArray2[n6] = (char)(c ^ c3);
                ++n5;
            }
            String string = new String(cArray).intern();
            String string2 = string;
            switch (n3) {
                case 0: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 2;
                    str = "";
                    n2 = 1;
                    break;
                }
                case 1: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 3;
                    str = "";
                    n2 = 2;
                    break;
                }
                case 2: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 4;
                    str = "";
                    n2 = 3;
                    break;
                }
                case 3: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 5;
                    str = "";
                    n2 = 4;
                    break;
                }
                case 4: {
                    stringArray2[n] = string2;
                    break block18;
                }
                default: {
                    stringArray2[n] = string2;
                    stringArray2 = stringArray;
                    n = 1;
                    str = "";
                    n2 = 0;
                }
            }
        }
        messages = stringArray;
    }
}
