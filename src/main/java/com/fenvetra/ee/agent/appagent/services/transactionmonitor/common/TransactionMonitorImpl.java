/*
 * Acts as the agent's transaction-context entry point: each public operation checks its arguments,
 * asks the inherited isDisabled() whether to act, then hands the work to one of three
 * collaborators built in the constructors. Transaction start, end, join, error and property calls
 * go to the TransactionHandler. Outbound-call bracketing goes to the ExternalCallTracker, and
 * object tagging goes to the ObjectTransactionTracker built over this instance's property map. The
 * CorrelationStore passed in is given to the handler and is cleared after the handler is shut down
 * in clearState(). Every transaction start, end, join and property operation catches Throwable,
 * logs it and returns null or false, so callers see failure only as that value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassifier;
import com.fenvetra.ee.util.collections.PropertyMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.IdGenerator;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class TransactionMonitorImpl extends BaseTransactionMonitor
        implements TransactionContext
{
    /**
     * Initialised before MESSAGES because static fields run in textual order; both call decode
     * during class initialisation. The MESSAGES entries are used by fixed index below, so
     * reordering them changes which text each log line or exception prints.
     */
    private static final Logger LOG = Logger.getLogger(decode(""));

    // Log and exception texts, kept encoded and decoded when the class loads
    private static final String[] MESSAGES = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Receives most transaction work and is given the same CorrelationStore reference that
     * clearState() later clears.
     */
    private final TransactionHandler handler;
    /**
     * One tracker per monitor; each begin/end external-call pair below goes through it.
     */
    private final ExternalCallTracker externalCalls = new ExternalCallTracker();
    /**
     * Assigned only in the constructors and returned by getContext().
     */
    private CorrelationStore context;
    
	/**
	 * Serves the tagObject, tagObjectIfAbsent, hasTransactionTag and getObjectTransaction calls.
	 */
	private final ObjectTransactionTracker objectTracker;
    /**
     * Field initialisers run before the constructor body, so this map is already non-null when
     * either constructor passes it to ObjectTransactionTracker.
     */
    private final PropertyMap propertyMap = new TransactionPropertyMap();
    
    
    
    /**
     * Takes handler settings from config.getProperties(), so config must be non-null. The context
     * is assigned before the handler is built so that this.context is not still null when it is
     * passed on.
     */
    public TransactionMonitorImpl(IConfigManager configManager, TaskScheduler taskSched, ConfigData config,
                                  TransactionManager txManager, CorrelationStore context)
    {
        super();
        this.context = context;
        handler = new TransactionHandler(configManager, taskSched, config.getProperties(),
                                         this.context, txManager);
        objectTracker = new ObjectTransactionTracker(propertyMap, txManager);
    }

    /**
     * Passes threshold and maxSnapshotPerMinute to the handler unchecked; this constructor does no
     * range checking of its own.
     */
    public TransactionMonitorImpl(IConfigManager configManager, TaskScheduler taskSched,
                                  int threshold, int maxSnapshotPerMinute, TransactionManager txManager,
                                  CorrelationStore context)
    {
        super();
        this.context = context;
        handler = new TransactionHandler(configManager, taskSched, threshold, maxSnapshotPerMinute,
                                         this.context, txManager);
        objectTracker = new ObjectTransactionTracker(propertyMap, txManager);
    }

    // XOR-decodes a text with a repeating five-value mask
    private static String decode(String encoded)
    {
        // toCharArray returns a new array, so XORing its characters in place leaves the argument
        // string unchanged.
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask repeats every five characters: index 7 gives 7 % 5 = 2 and is XORed with
            // 40, while index 9 gives 4 and falls to the default mask of 76.
            switch(i % 5)
            {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 29;
                    break;
                default:
                    mask = 76;
                    break;
            }
            // XOR with the same mask is its own inverse, so applying decode twice returns the
            // input text.
            chars[i] = (char) (chars[i] ^ mask);
        }
        // intern() returns the canonical pooled instance of the decoded text.
        return new String(chars).intern();
    }

    @Override
    public CorrelationStore getContext()
    {
        return context;
    }

    @Override
    public void setBciEngine(BciEngine bciEngine)
    {
        // nothing to do
    }

    @Override
    public void onConfigChange(ConfigChangeEvent configChangeEvent)
    {
        // no op
    }

    @Override
    public void onConfigLoad(ConfigData configData, IConfigManager configManager)
    {
        // no op
    }

    /**
     * Goes through the overridable clearState(), so a subclass override of clearState also changes
     * what clear() does.
     */
    @Override
    public void clear()
    {
        clearState();
    }

    @Override
    public int getStartedCount()
    {
        return handler.getActiveCount();
    }

    @Override
    public int getFinishedCount()
    {
        return handler.getPendingCount();
    }

    /**
     * Object tagging delegates straight to the tracker, with no isDisabled() check and no catch,
     * unlike the transaction operations.
     */
    @Override
    public TransactionInfo tagObject(Object obj, TransactionInfo txInfo)
    {
       return objectTracker.tag(obj, txInfo);
    }

    @Override
    public TransactionInfo tagObjectIfAbsent(Object obj, TransactionInfo txInfo)
    {
       return objectTracker.tagIfAbsent(obj, txInfo);
    }

    @Override
    public boolean hasTransactionTag(Object obj)
    {
       return objectTracker.hasTag(obj);
    }

    @Override
    public TransactionInfo getObjectTransaction(Object obj)
    {
       return objectTracker.getTag(obj);
    }

	/**
	 * Throws on every call, and so does getObjectTransactionName below.
	 */
	@Override
	public void setObjectTag(Object obj, String key) {
		throw new UnsupportedOperationException();
	}

	public String getObjectTransactionName(Object obj) {
		throw new UnsupportedOperationException();
	}

    /**
     * Shuts the handler down before clearing the store. If shutdown() throws, the exception
     * propagates and the store is left uncleared.
     */
    @Override
    public void clearState()
    {
        handler.shutdown();
        context.clear();
    }

    /**
     * Does not shut down the handler; that happens only through clearState() or clear().
     */
    @Override
    public void shutdown()
    {
        // no op
    }

    /**
     * Forwards both names with no null check and no isDisabled() check.
     */
    @Override
    public void setTier(String appName, String tierName)
    {
        handler.updateConfig(appName, tierName);
    }

    /**
     * Starts tracking only when both the request and its TransactionInfo are present, and ignores
     * the call otherwise. There is no catch here, so handler exceptions reach the caller.
     */
    @Override
    public void recordContext(RequestContext req)
    {
        if(null != req &&
           null != req.getTransactionInfo())
        {
            handler.startTransaction(req.getTransactionInfo(), false);
        }
    }

    /**
     * Unlike the other overload, this one hands the header map to the tracker instead of a
     * correlation key.
     */
    public String beginExternalCall(Map<String, String> headers, String url, boolean startNewAgentContext)
    {
        return externalCalls.beginCallWithHeaders(headers, url, startNewAgentContext);
    }

    @Override
    public String beginExternalCall(String url, String correlationKey, boolean startNewAgentContext)
    {
        return externalCalls.beginCall(url, correlationKey, startNewAgentContext);
    }

    /**
     * The correlationKey should be the same key passed to the matching beginExternalCall.
     */
    @Override
    public void endExternalCall(boolean injectHeaders, String correlationKey)
    {
        externalCalls.endCall(injectHeaders, correlationKey);
    }

    @Override
    public String beginContinuingTransactionAndAddCurrentThread(String headerVal, String activityName)
    {
        // A null or empty header returns null before isDisabled() is consulted.
        if(StringUtils.isNullOrEmpty(headerVal))
        {
            if(LOG.isDebugEnabled())
            {
                // The guard skips building the debug call when debug is off.
                LOG.debug(MESSAGES[7]);
            }
            return null;
        }
        
        try
        {
            if(isDisabled())
            {
                return null;
            }

            // Passes false as the last flag, whereas beginContinuingTransaction passes true.
            return handler.startTransaction(headerVal, activityName, false);
        } catch (Throwable e)
        {
            // Concatenates the raw header and activity name into the log, so a null activity name
            // prints as "null".
            LOG.error(MESSAGES[5] +
                      headerVal + MESSAGES[6] +
                      activityName + "", e);
        }

        return null;
    }

    @Override
    public TransactionInfo addCurrentThreadToTransaction(TransactionInfo txInfo)
    {
        if(txInfo == null)
        {
            if(LOG.isDebugEnabled())

            {
                LOG.debug(MESSAGES[15]);
            }
            return null;
        }
        try
        {
            if(isDisabled())
            {
                return null;
            }
            return handler.startTransaction(txInfo, false);
        } catch (Throwable e)
        {
            LOG.error(MESSAGES[16] + txInfo, e);
        }

        return null;
    }

    /**
     * Passes a null error, so no error is classified or recorded.
     */
    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread()
    {
        return endContinuingTransactionAndRemoveCurrentThread(null);
    }

    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread(Throwable error)
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }

            // Resolves the transaction from the current AgentContext's request; a missing request
            // or TransactionInfo each returns false with a debug message.
            RequestContext request =
                    AgentContext.getCurrent().getCurrentRequest();
            if(request == null)
            {
                if(LOG.isDebugEnabled())
                {
                    LOG.debug(MESSAGES[22]);
                }
                return false;
            }

            TransactionInfo txInfo = request.getTransactionInfo();

            if(txInfo == null)
            {
                if(LOG.isDebugEnabled())
                {
                    LOG.debug(MESSAGES[23]);
                }
                return false;
            }

            // The error is classified and added to the current AgentContext's errors before
            // endTransaction runs.
            if(null != error)
            {
                TransactionError txError = ErrorClassifier.classify(error, null);
                AgentContext.getCurrent().getErrors().add(txError);
            }

            // A TransactionInfo that is not a TransactionInfoImpl raises ClassCastException, which
            // the catch logs before returning false.
            return handler.endTransaction((TransactionInfoImpl) txInfo, false);

        } catch (Throwable e) {
            LOG.error(MESSAGES[21], e);

        }

        return false;
    }

    /**
     * Returns null both when disabled and when the registry lookup throws; the two
     * endOriginatingTransactionAndRemoveCurrentThread methods rely on this value.
     */
    public String getUniqueIdentifierForTransaction()
    {
        try
        {
            if(isDisabled())
            {
                return null;
            }
            return AgentContext.getTransactionRegistry().getUniqueIdentifier();
        } catch(Throwable e)
        {
            LOG.error(MESSAGES[24], e);
        }

        return null;
    }

    public boolean setUniqueIdentifierForTransaction(String uniqueIdentifier) throws IllegalArgumentException
    {
        // Validation happens before the try, so a null or empty id throws IllegalArgumentException
        // even when monitoring is disabled.
        if(StringUtils.isNullOrEmpty(uniqueIdentifier))
        {
            throw new IllegalArgumentException(MESSAGES[25] + uniqueIdentifier + MESSAGES[27]);
        }
        try
        {
            if(isDisabled())
            {
                return false;
            }
            return AgentContext.getTransactionRegistry().setUniqueIdentifier(uniqueIdentifier);
        } catch(Throwable e)
        {
            LOG.error(MESSAGES[26], e);
        }

        return false;
    }

    public boolean addCurrentThreadToTransaction(String uniqueKey, String activityName, Map<String, String> headers)
    {
        // A null or empty key is reported at info level and rejected before isDisabled() is
        // consulted.
        if(StringUtils.isNullOrEmpty(uniqueKey))
        {
            LOG.info(MESSAGES[4]);
            return false;
        }

        try
        {
            if(isDisabled())
            {
                return false;
            }
            return handler.continueWithCorrelation(uniqueKey, activityName, headers);
        } catch (Throwable e) {
            LOG.error(MESSAGES[3] + uniqueKey + "", e);

        }

     	return false;
    }

	@Override
	public boolean joinTransaction(TransactionInfo txInfo, String activityName, Map<String, String> headers)
	{
		// Goes to the same handler method as the key-based overload above, but with the
		// TransactionInfo overload.
		if(null == txInfo)
        {
            LOG.info(MESSAGES[35]);
            return false;
        }

        try
        {
            if(isDisabled())
            {
                return false;
            }
            return handler.continueWithCorrelation(txInfo, activityName, headers);
        } catch (Throwable e) {
            LOG.error(MESSAGES[33] + activityName + MESSAGES[34] + txInfo + "", e);

        }

     	return false;
	}

    @Override
    public boolean removeCurrentThreadFromTransaction(Throwable error)
    {
        return removeCurrentThreadFromTransaction(null, error);
    }

    /**
     * The String parameter named context hides the CorrelationStore field of the same name, so the
     * string, not the store, goes to reportError.
     */
    @Override
    public boolean removeCurrentThreadFromTransaction(String context, Throwable error)
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }

            return handler.reportError(context, error);

        } catch (Throwable e) {
            LOG.error(MESSAGES[8], e);

        }
        return false;
    }

    public boolean setActivityNameForCurrentThread(String activityName)
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }

            // The activity name reaches the handler unchecked, including null.
            return handler.applyDetailString(activityName);
        } catch (Throwable e) {
            LOG.error(MESSAGES[9] + activityName + "", e);

        }
        return false;
    }

    public String extractTransactionHeaderFromJMSMessage(Object message) throws IllegalArgumentException
    {
        return null;
    }

    public String beginContinuingTransaction(String headerVal, String activityName)
    {
        if(StringUtils.isNullOrEmpty(headerVal))
        {
            LOG.info(MESSAGES[18]);
            return null;
        }

        try
        {
            if(isDisabled())
            {
                return null;
            }

            // An activity name carried in the header overrides the argument. If the header has
            // none and the argument is null, the call logs at info level and returns null.
            String headerActivityName = StringUtils.extractActivityName(headerVal);
            activityName = headerActivityName != null ? headerActivityName : activityName;

            if(activityName == null)
            {
                LOG.info(MESSAGES[17] + headerVal);
                return null;
            }

            // Passes true, whereas beginContinuingTransactionAndAddCurrentThread passes false.
            return handler.startTransaction(headerVal, activityName, true);
        } catch (Throwable e)
        {
            LOG.error(MESSAGES[19] + headerVal + MESSAGES[20] + activityName + "", e);
        }

        return null;
    }

    public boolean addPropertyForCurrentThread(String key, String value)
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }
            // Returns whatever the handler reports; false also covers the disabled and failure
            // cases.
            return handler.addCallGraphEntry(key, value);

        } catch (Throwable e)
        {
            LOG.error(MESSAGES[28], e);
        }

        return false; 
    }

   public boolean addPropertiesForCurrentThread(Map<String, String> props)
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }
            return handler.addCallGraphEntries(props);
        } catch (Throwable e)
        {
            LOG.error(MESSAGES[2], e);
        }

        return false;      
    }

    @Override
    public String beginOriginatingTransactionAndAddCurrentThread(String activityName, String uniqueKey)
    {
        // Checked outside the try, so a null activity name throws even when disabled and is not
        // caught below.
        if(activityName == null)
        {
            throw new IllegalArgumentException(MESSAGES[38]);
        }

        try
        {
            if(isDisabled())
            {
                return null;
            }

            // A null or empty key is replaced by a generated id, and that id is what the failure
            // log prints.
            if(StringUtils.isNullOrEmpty(uniqueKey))
            {
                uniqueKey = IdGenerator.generate();
            }


             // Passes false, whereas beginOriginatingTransaction passes true.
             return handler.resumeTransaction(activityName, uniqueKey, false);

        } catch (Throwable e) {
            LOG.error(MESSAGES[36] + activityName + MESSAGES[37] + uniqueKey + "", e);

        }

     	return null;
    }

    public String beginOriginatingTransaction(String activityName, String uniqueKey) throws IllegalArgumentException
    {
        // Same check as the variant above, thrown before the try.
        if(activityName == null)
        {
            throw new IllegalArgumentException(MESSAGES[11]);
        }

        try
        {
            if(isDisabled())
            {
                return null;
            }

            if(StringUtils.isNullOrEmpty(uniqueKey))
            {
                uniqueKey = IdGenerator.generate();
            }

            // Passes true to resumeTransaction.
            return handler.resumeTransaction(activityName, uniqueKey, true);

        } catch (Throwable e) {
            LOG.error(MESSAGES[10] + activityName + MESSAGES[12] + uniqueKey + "", e);

        }

     	return null;

    }

    @Override
    public boolean endOriginatingTransactionAndRemoveCurrentThread()
    {
        try
        {
            if(isDisabled())
            {
                return false;
            }

            // Uses the current thread's unique identifier; null, whether from a missing id, a
            // disabled monitor or a lookup failure, ends the call with false.
            String txId = getUniqueIdentifierForTransaction();

            if(txId == null)
            {
                LOG.info(MESSAGES[31]);
                return false;
            }

            return handler.endTransaction(txId, false);

        } catch (Throwable e)
        {
           LOG.error(MESSAGES[32], e);
        }

        return false;

    }

    /**
     * Ends the current transaction found through getUniqueIdentifierForTransaction and also passes
     * the caller's uniqueTransactionId and error on to endTransactionWithError.
     */
    public boolean endOriginatingTransactionAndRemoveCurrentThread(String uniqueTransactionId, Throwable error) {
        try
        {
            if(isDisabled())
            {
                return false;
            }

            String currTxId = getUniqueIdentifierForTransaction();

            if(currTxId == null)
            {
                LOG.info(MESSAGES[29]);
                return false;
            }

            return handler.endTransactionWithError(currTxId, false, uniqueTransactionId, error);

        } catch (Throwable e)
        {
            LOG.error(MESSAGES[30], e);
        }

        return false;

    }

    public boolean endOriginatingTransaction(String id)
    {
        if(StringUtils.isNullOrEmpty(id))
        {
            LOG.info(MESSAGES[14]);
            return false;
        }

        try
        {
            if(isDisabled())
            {
                return false;
            }

            // Ends by the given id with the flag set to true, unlike the current-thread variants,
            // which pass false.
            return handler.endTransaction(id, true);

        } catch (Throwable e)
        {
            LOG.error(MESSAGES[13] + id + "", e);
        }

        return false;
    }

    public boolean endContinuingTransaction(String id)
    {
        if(StringUtils.isNullOrEmpty(id))
        {
            LOG.info(MESSAGES[0]);
            return false;
        }

         try
        {
            if(isDisabled())
            {
                return false;
            }

            // Uses the handler's name-based end, passing the id as the name with the flag set to
            // true.
            return handler.endTransactionByName(id, true);

        } catch (Throwable e)
        {
            LOG.error(MESSAGES[1] + id + "", e);
        }

        return false;
    }

    /**
     * Package-level access to the shared logger.
     */
    static Logger getLogger()
    {
        return LOG;
    }
}
