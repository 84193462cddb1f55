/*
 * A singleton Sun Jersey interceptor built on BaseJaxRsInterceptor. On method begin, if the agent
 * context has no configured name yet, it reads a value by reflection from the second intercepted
 * argument and offers it to AgentContext.registerName, then runs the base begin tracking and
 * returns what FlagUtil.toFlagObject builds from that result and the registration outcome. The
 * request service is looked up as SunJerseyRequest. Name, description, category and id come from
 * static fields filled once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.JerseyRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs.request.SunJerseyRequest;
import com.fenvetra.ee.agent.util.FlagUtil;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.util.string.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton 
public class SunJerseyWebServiceInterceptor extends BaseJaxRsInterceptor {
    private static final int interceptorId;

    private static final String stringTable[];
    private static final String primaryKey;
    private static final String secondaryKey;

    @Inject
    public SunJerseyWebServiceInterceptor(
            final MonitorContext monitorContext,
            final RequestResource requestHandler) {

        super(monitorContext, requestHandler);
    }

    @Override
    public Object onMethodBeginTracked(Object thizz, String argStr, String clazz, Object[] args, int argI) {
        // Stays false unless registerName is reached and returns true.
        boolean classChecked = false;
        // Only args[1] is checked for null here; args[0] may still be null.
        if (args != null && args.length >= 2 && args[1] != null) {
            try {
                // Once a configured name is present, the reflection read is skipped entirely.
                if (StringUtils.isNullOrEmpty(AgentContext.getInstance().getContext().getConfiguredName())) {
                    // A non-String value would raise ClassCastException, which the catch below
                    // does not handle since it only takes ReflectionException2.
                    final String typeName = (String)ReflectionUtils.getValue(args[1], stringTable[1]);
                    if (logger.isDebugEnabled()) {
                        logger.debug(stringTable[3] + typeName);
                    }
                    // A null or empty value skips registration and leaves classChecked false.
                    if (StringUtils.isNotEmpty(typeName)) {
                        classChecked = AgentContext.getInstance().registerName(typeName);
                    }
                }
            } catch (ReflectionException2 e) {
                // The failure is logged only when debug is on and the exception is not suppressed;
                // either way begin tracking continues.
                if (logger.isDebugEnabled() && !e.isSuppressed()) {
                    logger.debug(stringTable[2], e);
                }
            }
        }
        // The base tracking runs on every call, whether or not the reflection step ran or failed.
        Object retVal = super.onMethodBeginTracked(thizz, argStr, clazz, args, argI);
        return FlagUtil.toFlagObject(retVal, classChecked);
    }

    @Override
    protected JerseyRequest getRequestMonitor() {
        // Uses the AgentContext singleton rather than the injected MonitorContext.
        return (JerseyRequest) (AgentContext.getInstance().getContext()).getService(SunJerseyRequest.class);
    }

    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        // stringTable[4] is the name, [0] the description and [5] the category; [1] to [3] serve
        // the begin path.
        return stringTable[4];
    }

    public String getDescription() {
        return stringTable[0];
    }

    @Override
    public String getCategory() {
        return stringTable[5];
    }

    // Decodes the XOR-masked string table.
    static {
        // The loop makes eight passes, XORing each character with a key chosen by its position
        // modulo 5, as in the Glassfish interceptor but with its own key values.
        String[] table = new String[6];
        int i = 0;
        String string = "";
        int key0 = 5;
        String first = null;
        String second = null;
        while (true) {
            final char[] chars = string.toCharArray();
            final int length = chars.length;
            for (int n = 0; length > n; ++n) {
                final char c = chars[n];
                final int n2 = n % 5;
                int keyByte;
                if (n2 != 0) {
                    if (n2 != 1) {
                        if (n2 != 2) {
                            if (n2 != 3) {
                                keyByte = 114;
                            } else {
                                keyByte = 101;
                            }
                        } else {
                            keyByte = 38;
                        }
                    } else {
                        keyByte = 92;
                    }
                } else {
                    keyByte = 81;
                }
                chars[n] = (char)(c ^ keyByte);
            }
            final String s = new String(chars).intern();

            // key0 starts at 5: 5 stores first, 6 stores second, -1 falls to default and stores
            // table[0], then 0 to 4 fill table[1] to table[5] in turn and case 4 breaks out.
            switch (key0) {
                case 0:
                    table[i] = s;
                    key0 = 1;
                    i = 2;
                    string = "";
                    continue;
                case 1:
                    table[i] = s;
                    key0 = 2;
                    i = 3;
                    string = "";
                    continue;
                case 2:
                    table[i] = s;
                    key0 = 3;
                    i = 4;
                    string = "";
                    continue;
                case 3:
                    table[i] = s;
                    key0 = 4;
                    i = 5;
                    string = "";
                    continue;
                case 4:
                    table[i] = s;
                    break;
                case 5:
                    first = s;
                    key0 = 6;
                    string = "";
                    continue;
                case 6:
                    second = s;
                    key0 = -1;
                    string = "";
                    continue;
                default:
                    table[i] = s;
                    key0 = 0;
                    i = 1;
                    string = "";
                    continue;
            }
            break;
        }
        // Both come from the first two passes and are not part of stringTable.
        primaryKey = first;
        secondaryKey = second;
        stringTable = table;
        // The id is the enum constant's ordinal, so reordering that enum changes it.
        interceptorId = FastInterceptorClassRegistry.Id.SunJerseyInterceptor.ordinal();
    }
}
