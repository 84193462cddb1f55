/*
 * Handles custom exit calls through one shared instance, which the static initializer creates.
 * handleExitCall resolves a name from the node's configured identifier gatherers, stores it on the
 * node, and passes it to the base class's reportExitCall. generateIdentifyingProperties builds an
 * ordered map from the same gatherers and falls back to the configured exit name. Fallback
 * properties come from the node's exit name, and the display name comes from NameBuilder. The
 * runtime-value, runtime-values and cache-key methods only trace and return null. The methods that
 * build names or properties cast their CallNode to CustomExitCallNode, so any other node type
 * raises ClassCastException there.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.util.NameBuilder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomExitCall extends AbstractExitCallHandler
{
    public static final String propertyKey;

    public static final String secondaryKey;

    private static final String marker;

    private static final String[] lookupStrings;

    /**
     * The logger for this class.
     */
    private static final Logger logger;

    /**
     * Returned by getInstance; assigned last in the static initializer, after the logger and
     * strings are ready.
     */
    private static ExitCallInterceptor instance;

    // Decodes the string constants, then creates the logger and the singleton.
    static
    {
        marker = decode("");
        propertyKey = decode("");
        secondaryKey = decode("");
        lookupStrings = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
        logger = Logger.getLogger(decode(""));
        instance = new CustomExitCall();
    }

    /**
     * Same XOR scheme as the other handlers, with its own five-key cycle chosen by index modulo
     * five; for index 6, 6 % 5 = 1 selects key 20.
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
                    key = 124;
                    break;
                case 1 :
                    key = 20;
                    break;
                case 2 :
                    key = 121;
                    break;
                case 3 :
                    key = 36;
                    break;
                default :
                    key = 75;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Singleton.
     */
    private CustomExitCall()
    {
    }

    public static ExitCallInterceptor getInstance()
    {
        return instance;
    }

    @Override
    public String getRuntimeValue(ExitCallProperty prop, CallNode callNode, Object cacheItem)
    {
        // The trace check means that at normal log levels the call only returns null.
        if (logger.isTraceEnabled())
        {
            logger.trace(lookupStrings[1]);
        }
        return null;
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.CUSTOM;
    }

    @Override
    protected Map<String, String> generateFallbackProperties(Object instance, String methodFullName, String clazzAndMethodString, Object[] params, Throwable t, Object returnValue, CallNode exitCall) throws Exception
    {
        Map<String, String> fallbackProbs = new HashMap<String, String>();
        // A single entry that carries the node's exit name.
        fallbackProbs.put(lookupStrings[0], ((CustomExitCallNode)exitCall).getExitName());
        return fallbackProbs;
    }

    @Override
    protected Map<String, String> generateIdentifyingProperties(Object instance, String methodFullName, String clazzAndMethodName, Object[] params, Throwable t, Object returnValue, CallNode exitCall) throws Exception
    {
        CustomExitCallNode customNode = (CustomExitCallNode)exitCall;

        // Insertion order is kept, so entries appear in the order the gatherers are configured.
        Map<String, String> identifyingProbs = new LinkedHashMap<String, String>();

        if (customNode.getExitPointConfig().getExitPointIdentifiers() != null)
        {
            for (MethodInvocationDataGathererConfig matchConfig : customNode.getExitPointConfig().getExitPointIdentifiers()) {
                String desc = null;
                Exception exc = null;
                // A failing gatherer is caught so the remaining gatherers still run; the exception
                // is kept only to attach to the debug message.
                try {
                    desc = InvocationDataGatherer.getInvocationString(instance, methodFullName, clazzAndMethodName, params, returnValue, matchConfig);
                } catch (Exception e) {
                    exc = e;
                }
                if (desc == null)
                {
                    if (logger.isDebugEnabled()) {
                        StringBuilder sb = new StringBuilder(lookupStrings[5]);
                        sb.append(lookupStrings[2]);
                        sb.append(lookupStrings[4]);
                        sb.append(matchConfig);
                        logger.debug(sb.toString(), exc);
                    }

                    // A placeholder replaces a null or failed result, so each gatherer still adds
                    // an entry.
                    desc = lookupStrings[6];
                }
                // Applies a limit of 50 through StringUtils.truncate; the null check that follows
                // guards whatever that call returns.
                desc = StringUtils.truncate(desc, 50);
                if (desc != null)
                {
                    // The entry is keyed by gatherer name. If two gatherers share a name, the
                    // later value overwrites the earlier one, and the map keeps the first
                    // position.
                    identifyingProbs.put(matchConfig.getName(), desc);
                }
            }
        }
        // The configured name is added when the flag is set, alongside any gatherer entries. It is
        // also added when the map is empty, which, given the placeholder, happens only when no
        // gatherers are configured or truncate returned null.
        if (customNode.getExitPointConfig().isUseCustomExitNameAsIdentifier() || identifyingProbs.isEmpty()) {
            if (customNode.getExitPointConfig().getName() != null) {
                // Separators in the configured name are normalized to '_'. The node is then marked
                // as using its name as identifier. If the configured name is null, nothing is
                // added and the map may be returned empty.
                identifyingProbs.put(lookupStrings[3], StringUtils.normalizeSeparators(customNode.getExitPointConfig().getName(),'_'));
                customNode.setNameAsIdentifier(true);
            }
        }
        return identifyingProbs;
    }

    @Override
    protected String generateDisplayName(Object instance, String methodFullName, String clazzAndMethodNames, Object[] params, Throwable t, Object returnValue, CallNode exitCall, Map<String, String> identifyingProperties, Map<String, String> fallbackProperties)
    {
        // The identifying map and the node are handed to NameBuilder, which builds the name.
        return NameBuilder.buildQualifiedName(identifyingProperties, (CustomExitCallNode)exitCall);
    }

    @Override
    public String[] createRuntimeValues()
    {
        if (logger.isTraceEnabled())
        {
            logger.trace(lookupStrings[7]);
        }
        return null;
    }

    @Override
    public String getOldFashionedCacheKey(CallNode exitCall, Object cacheItem)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace(lookupStrings[9]);
        }
        return null;
    }

    @Override
    public void handleExitCall(Object instance, String methodFullName, String clazzAndMethodNames, Object[] params, Throwable t, Object returnValue, ExitCallHook exitCallHook, CallNode exitCall)
    {
        // Any exception is logged at warn and the call goes unreported. This includes a failed
        // cast and a gatherer error, which resolveIdentifyingProperties lets propagate.
        // setResolvedName runs before reportExitCall, so the node already carries the name when
        // the base class reports it.
        try {
            String exitName = resolveIdentifyingProperties(instance, methodFullName, clazzAndMethodNames, params, t, returnValue, exitCall);
            ((CustomExitCallNode)exitCall).setResolvedName(exitName);
            super.reportExitCall(instance, methodFullName, clazzAndMethodNames, params, t, returnValue, exitCall, exitName);
        } catch (Exception e) {
            logger.warn(lookupStrings[8], e);
        }
    }

    /**
     * Unlike generateIdentifyingProperties, this lets gatherer exceptions propagate, skips
     * truncation and uses no placeholder. With one gatherer it returns that gatherer's value, or
     * the configured name if the value is empty. With several, it joins the non-empty values with
     * no separator: "a", "" and "b" give "ab". If all are empty, or none are configured, it
     * returns the configured name, which may be null.
     */
    protected String resolveIdentifyingProperties(Object instance, String methodFullName, String clazzAndMethodName, Object[] params, Throwable t, Object returnValue, CallNode exitCall) throws Exception
    {
        CustomExitCallNode customNode = (CustomExitCallNode)exitCall;
        MethodInvocationDataGathererConfig[] configs = customNode.getExitPointConfig().getExitPointIdentifiers();
        if (configs != null && configs.length > 0) {
            if (configs.length == 1 ) {
                String desc =  InvocationDataGatherer.getInvocationString(instance, methodFullName, clazzAndMethodName, params, returnValue, configs[0]);
                if (StringUtils.isNotEmpty(desc)) {
                    return desc;
                } else {
                    return customNode.getExitPointConfig().getName();
                }
            } else {
                StringBuilder sb = new StringBuilder();
                for (MethodInvocationDataGathererConfig matchConfig : configs) {
                    String desc =  InvocationDataGatherer.getInvocationString(instance, methodFullName, clazzAndMethodName, params, returnValue, matchConfig);
                    if (StringUtils.isNotEmpty(desc)) {
                        sb.append(desc);
                    }
                }
                if (sb.length() > 0) {
                    return sb.toString();
                }
            }
        }
        return customNode.getExitPointConfig().getName();
    }
}
