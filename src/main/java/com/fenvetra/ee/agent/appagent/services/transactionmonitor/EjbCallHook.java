/*
 * Listens for EJB calls and records each one in the transaction monitor's call registry as an EJB
 * component. onEntry does nothing. reportEjbCall describes the invoked method and registers it
 * under the calling class, with the static prefix in front of the description.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbCallListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EjbInvocationInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentedMethodKey;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InvokedMethodInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TransactionContext;
import com.fenvetra.ee.controller.api.constants.CallType;

public class EjbCallHook implements EjbCallListener
{
    private static final String ejbPrefix;

    public void onEntry(final TransactionContext contextIn, final InstrumentedMethodKey methodKey)
    {
    }

    public void reportEjbCall(final TransactionContext contextIn, final EjbInvocationInfo ejbMethodInfo, final InvokedMethodInfo methodInfo, final InstrumentedMethodKey methodKey)
    {
        final String ejbMethodDetails = EjbCallDescriber.describe(contextIn, methodInfo);
        // The class name arrives with slashes between its parts, so it is converted to dotted
        // form; for example, "a/b/C" becomes "a.b.C".
        AgentContext.getTransactionMonitor().getCallRegistry().registerComponent(contextIn.getClassName().replace('/', '.'), CallType.EJB, EjbCallHook.ejbPrefix + ejbMethodDetails);
    }

    static {
        // decodes the obfuscated prefix
        char[] chars = "".toCharArray();
        final int length = chars.length;
        // Runs once when the class loads: each character of the literal is XORed with one of five
        // values chosen by its position mod 5.
        for (int position = 0; length > position; position++) {
            final char c = chars[position];
            final int i = position;
            int n;
            switch (i % 5) {
            case 0:
                n = 46;
                break;
            case 1:
                n = 62;
                break;
            case 2:
                n = 57;
                break;
            case 3:
                n = 25;
                break;
            default:
                n = 71;
                break;
            }
            chars[i] = (char) (c ^ n);
        }
        final String string = (new String(chars)).intern();
        ejbPrefix = string;
    }
}
