/*
 * Handles custom exit calls whose name comes from a NamedExitCallNode. handleExitCall,
 * generateDisplayName and generateIdentifyingProperties each call resolveName with this class's
 * logger. The last stores that result as the only value of a one-entry map under a decoded key.
 * The exit point type is CUSTOM, and the runtime-value, runtime-values and cache-key methods
 * return null. handleExitCall catches nothing, so a failed cast or an error from resolveName
 * reaches the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class NamedCustomExitCall extends AbstractExitCallHandler
{
    /**
     * Passed into every resolveName call.
     */
    private static Logger logger;

    private static final String identifierKey;

    @Override
    public void handleExitCall(Object instance, String methodFullName, String clazzAndMethodNames, Object[] params, Throwable t, Object returnValue, ExitCallHook exitCallHook, CallNode exitCall)
    {
        // The node is asked for its name here, and again each time generateDisplayName or
        // generateIdentifyingProperties runs.
        reportExitCall(instance, methodFullName, clazzAndMethodNames, params, t, returnValue, exitCall, ((NamedExitCallNode)exitCall).resolveName(logger));
    }

    @Override
    public String[] createRuntimeValues()
    {
        return null;
    }

    @Override
    public String getOldFashionedCacheKey(CallNode exitCall, Object cacheItem)
    {
        return null;
    }

    @Override
    protected String generateDisplayName(Object instance, String methodFullName, String clazzAndMethodNames, Object[] params, Throwable t, Object returnValue, CallNode exitCall, Map<String, String> identifyingProperties, Map<String, String> fallbackProperties)
    {
        return ((NamedExitCallNode)exitCall).resolveName(logger);
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.CUSTOM;
    }

    @Override
    protected Map<String, String> generateIdentifyingProperties(Object instance, String methodFullName, String clazzAndMethodNames, Object[] params, Throwable t, Object returnValue, CallNode exitCall) throws Exception
    {
        NamedExitCallNode namedExitCall = (NamedExitCallNode)exitCall;
        Map<String, String> identifyingProperties = new HashMap<String, String>();
        // A HashMap with exactly one entry, so ordering does not matter.
        identifyingProperties.put(identifierKey, namedExitCall.resolveName(logger));
        return identifyingProperties;
    }

    @Override
    public String getRuntimeValue(ExitCallProperty prop, CallNode callNode, Object cacheItem)
    {
        return null;
    }

    // Decodes the string constants, then creates the logger.
    static
    {
        // The key constant is set before the logger; both are assigned once, when the class loads.
        identifierKey = decode("");
        logger = Logger.getLogger(decode(""));
    }

    /**
     * The same XOR decoding as the other handlers, with this class's own five-key cycle; for index
     * 4, 4 % 5 = 4 falls to the default key 116.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0 :
                    key = 63;
                    break;
                case 1 :
                    key = 61;
                    break;
                case 2 :
                    key = 110;
                    break;
                case 3 :
                    key = 51;
                    break;
                default :
                    key = 116;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
