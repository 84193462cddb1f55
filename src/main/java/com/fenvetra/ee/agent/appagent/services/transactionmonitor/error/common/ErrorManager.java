/*
 * Drains a queue of transaction errors on each periodic run, turns first-seen error names into
 * diagnostic records, and asks a resolver for numeric ids for them. Resolved ids are kept in
 * name-to-id and context-to-name maps; names the resolver refuses are marked suppressed. Each
 * batch then flows through classifyErrors, resolveErrorIds, id and suppression updates,
 * partitionErrors for logged throwables, a second resolver query, and finally metrics and
 * throttled error events. The registration limit, its reached flag and the started flag are
 * static, so all instances share them, while the maps, throttle counters and per-run lists belong
 * to one instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCategory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorEvent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorMarker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggerErrorData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.ObjectSerializer;
import com.fenvetra.ee.util.SerializerFactory;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.Pair;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ObjectHolder;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public class ErrorManager implements MetricsLifecycle, PeriodicTask
{
   /**
    * Shared by every instance and assigned once in the static initializer.
    */
   static Logger logger;
   private final ObjectSerializer objectSerializer;
   /**
    * Maps an error context to the name it resolved under; getErrorId and updateErrorIds go through
    * this map before they look up an id.
    */
   private final JavaSpecificMap<ErrorContext, String> errorNameByKey;
   /**
    * Reverse direction, name to context; putIfAbsent on it decides whether a display name is seen
    * for the first time.
    */
   private final JavaSpecificMap<String, ErrorContext> errorKeyByName;
   /**
    * Resolved id per error name; its size is the count of known errors that classifyErrors
    * compares with errorLimit.
    */
   private final JavaSpecificMap<String, NonNullLong> errorIdsByName;
   /**
    * Contexts whose names the resolver did not accept; getErrorId reports them as
    * ERROR_SUPPRESSED.
    */
   private final LimitedStringSet<ErrorContext> suppressedKeys;
   /**
    * Events published since the last resetThrottle; sendErrorEvents publishes nothing once this
    * reaches 5.
    */
   private final Counter throttleCounter = new AtomicCounter(0);
   /**
    * Per-id event counters, created on demand by getThrottleCounter, so each id gets at most one
    * event per throttle period.
    */
   private final JavaSpecificMap<Long,Counter> throttleCountersById = new JavaSpecificMap<Long,Counter>();
   private final int minPending = 5;
   private final int maxPending = 1;
   /**
    * Resolved ids keyed by the index of the original error, filled by resolveErrorIds and read by
    * getErrorIdByIndex; reset does not clear it.
    */
   private final JavaSpecificMap<Integer, NonNullLong> errorIdsByIndex = new JavaSpecificMap<Integer, NonNullLong>();
   /**
    * Same value that reportLimitReached passes to canSend as the resend interval for the limit
    * notice.
    */
   private static final int REGISTRATION_LIMIT_WAIT = 900000;
   protected static final int DEFAULT_CAPACITY = 500;
   protected static final String stringConstantA;
   protected static final String stringConstantB;
   /**
    * Upper bound on known plus newly registered names; starts at 500 and can only be changed
    * through setErrorLimit.
    */
   private static volatile int errorLimit;
   /**
    * Set by classifyErrors when the bound is passed; cleared by reset or by raising the limit, and
    * while set each run re-sends the limit notice.
    */
   private static volatile boolean limitReached;
   /**
    * Turned on by the first suppressKeys call and never turned off here, not even by reset.
    */
   private static volatile boolean started;
   /**
    * Id that getErrorId returns and applySuppression assigns for suppressed contexts, distinct
    * from the -1 used for not yet resolved.
    */
   public static final long ERROR_SUPPRESSED = -3L;
   /**
    * Per-run working lists; run clears them before classifying and again on every way out, so
    * nothing carries over between runs.
    */
   private final List<PendingErrorEntry> pendingEntries;
   private final List<ApplicationDiagnosticData> pendingDiagnostics;
   private final List<TransactionError> pendingHttpErrors;
   private final List<TransactionError> pendingOtherErrors;
   private final BlockingQueue<TransactionError> queue;
   /**
    * Errors reported with a zero value by getErrorCounts; reset swaps in a new empty list.
    */
   private final ObjectHolder<List<TransactionError>> pendingErrors;
   private final IConfigurationChannel configChannel;
   private final AgentContext eventPublisher;
   private final DiagnosticDataFilter entityResolver;
   private final DiagnosticsReporter errorSink;
   private final AgentRuntime metricsContext;
   private final ErrorFactory errorFactory;
   private static final String[] stringTable;

   /**
    * Builds the 39-entry string table that log messages and the bounded collections index into,
    * then sets the static limit and flags to their starting state.
    */
   static
   {
      String[] stringValues = new String[39];
      stringConstantA = decode("");
      stringConstantB = decode("");

      for(int idx = 0; idx < stringValues.length; ++idx)
      {
         stringValues[idx] = decode("");
      }

      stringTable = stringValues;
      logger = Logger.getLogger(decode(""));
      errorLimit = 500;
      limitReached = false;
      started = false;
   }

   // XOR-decodes a stored string with a repeating five-value key
   private static String decode(String encoded)
   {
      // The key is picked by position modulo 5, so characters 0, 5, 10 and so on share one key,
      // and applying the same routine twice restores the input.
      char[] chars = encoded.toCharArray();

      for(int charIdx = 0; charIdx < chars.length; ++charIdx)
      {
         int key;
         switch(charIdx % 5)
         {
            case 0:
               key = 76;
               break;
            case 1:
               key = 62;
               break;
            case 2:
               key = 13;
               break;
            case 3:
               key = 46;
               break;
            default:
               key = 119;
         }

         chars[charIdx] = (char)(chars[charIdx] ^ key);
      }

      // Interning makes equal decoded strings share one instance.
      return (new String(chars)).intern();
   }

   /**
    * Returns the field itself, so callers see later puts made by resolveErrorIds.
    */
   public JavaSpecificMap<Integer, NonNullLong> getErrorIdMap()
   {
      return this.errorIdsByIndex;
   }

   /**
    * Builds a DiagnosticDataFilter from the configuration channel and delegates to the full
    * constructor.
    */
   ErrorManager(BlockingQueue<TransactionError> pQueue, IConfigurationChannel pConfigChannel, AgentContext errorEventPublisher, AgentRuntime pIAppenvContext, TaskScheduler pTimedRunner, HttpMetrics pHttpMetrics, ErrorFactory pErrorFactory)
   {
      this(pQueue, pConfigChannel, errorEventPublisher, pIAppenvContext, pTimedRunner, new DiagnosticDataFilter(pConfigChannel), pHttpMetrics, pErrorFactory);
   }

   /**
    * The name caches and the diagnostic and stack-trace lists are bounded at 500 entries and the
    * list for other errors at 5000; the reporter receives this instance before construction
    * finishes.
    */
   ErrorManager(BlockingQueue<TransactionError> pQueue, IConfigurationChannel pConfigChannel, AgentContext errorEventPublisher, AgentRuntime metricsContext, TaskScheduler pTimedRunner, DiagnosticDataFilter locator, HttpMetrics pHttpMetrics, ErrorFactory pErrorFactory)
   {
      // Read before the toggle at the end, so this constructor keeps the flag's old value while
      // the shared field flips.
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      this.pendingEntries = new ArrayList<PendingErrorEntry>();
      this.pendingErrors = new LazyHolder<List<TransactionError>>(new ArrayList<TransactionError>());
      this.queue = pQueue;
      this.configChannel = pConfigChannel;
      this.eventPublisher = errorEventPublisher;
      this.entityResolver = locator;
      this.metricsContext = metricsContext;
      this.errorFactory = pErrorFactory;
      this.errorNameByKey = new JavaSpecificMap<ErrorContext, String>(32);
      this.suppressedKeys = new LimitedStringSet<ErrorContext>();
      this.errorKeyByName = new BoundedCache(32, 500, stringTable[32], stringTable[35], metricsContext);
      this.errorIdsByName = new BoundedCache(32, 500, stringTable[30], stringTable[28], metricsContext);
      this.objectSerializer = SerializerFactory.getSerializer();
      this.pendingDiagnostics = new BoundedStackTraceList(500, stringTable[27], stringTable[31], metricsContext);
      this.pendingHttpErrors = new BoundedStackTraceList(500, stringTable[36], stringTable[29], metricsContext);
      this.pendingOtherErrors = new BoundedStackTraceList(5000, stringTable[33], stringTable[34], metricsContext);
      this.errorSink = new DiagnosticsReporter(this, logger, errorEventPublisher, pTimedRunner, pHttpMetrics);
      // Shared control flag; flipped on each construction while toggling is enabled
      if(DynamicRulesManager_Factory.toggleControlFlag)
      {
         DynamicRulesManager_Factory.controlFlag = controlFlag ? 0 : 1;
      }
   }

   /**
    * Collects every resolved name with its stored id, then adds each pending error's name with 0;
    * a name present in both ends up with 0 because the pending pass runs second. Example: ids {A:
    * 7}, pending A and B gives {A: 0, B: 0}. When the shared flag is nonzero each loop stops after
    * its first element.
    */
   public Map<String, Long> getErrorCounts()
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      Map<String,Long> counts = new HashMap<String,Long>();
      KeyIterator keys = this.errorIdsByName.keyIterator();

      while(keys.hasNext())
      {
         String errorName = (String)keys.next();
         counts.put(errorName, this.errorIdsByName.get(errorName).getValue());
         if(controlFlag)
         {
            break;
         }
      }

      // Iterates over an array taken from the pending list rather than over the list itself.
      TransactionError[] errors = (TransactionError[])CollectionUtils.toArray((Collection)this.pendingErrors.get(), new TransactionError[0]);
      int errorCount = errors.length;

      for(int errorIdx = 0; errorIdx < errorCount; ++errorIdx)
      {
         counts.put(errors[errorIdx].getErrorName(), Long.valueOf(0L));
         if(controlFlag)
         {
            break;
         }
      }

      return counts;
   }

   /**
    * Clears the queue, ids, both name maps, suppression and the filter's blacklist so resolution
    * starts from scratch; throttle counters, the index map and the started flag are left as they
    * are.
    */
   @Override
   public void reset()
   {
      this.queue.clear();
      this.errorIdsByName.clear();
      limitReached = false;
      this.pendingErrors.set(new ArrayList<TransactionError>());
      this.errorNameByKey.clear();
      this.errorKeyByName.clear();
      this.suppressedKeys.reset();
      this.entityResolver.resetBlacklist();
   }

   @Override
   public void onStop()
   {
   }

   /**
    * Returns the resolved id when the context has a name and that name an id, -3 when the context
    * is suppressed, and -1 otherwise. Example: a context mapped to name A with id 42 gives 42; an
    * unmapped, unsuppressed one gives -1.
    */
   public long getErrorId(TransactionError error)
   {
      ErrorContext errorContext = error.getErrorContext();
      String name = (String)this.errorNameByKey.get(errorContext);
      if(name != null)
      {
         NonNullLong numMatches = (NonNullLong)this.errorIdsByName.get(name);
         // A name can be mapped while its id has been evicted or cleared; that case counts as
         // unresolved.
         return null == numMatches?-1L:numMatches.getValue().longValue();
      }
      else
      {
         return this.suppressedKeys.isSuppressed(errorContext)?-3L:-1L;
      }
   }

   public BlockingQueue<TransactionError> getQueue()
   {
      return this.queue;
   }

   /**
    * Raising the limit above its current value clears the reached flag so classification resumes
    * on the next run; lowering it leaves the flag alone. Example: reached at 500, setting 600
    * clears it, setting 400 does not.
    */
   protected static void setErrorLimit(int limit)
   {
      if(limit > errorLimit)
      {
         limitReached = false;
      }

      errorLimit = limit;
   }

   /**
    * Does nothing until the agent is initialized and enabled, or when the queue is empty;
    * otherwise handles one drained batch through the whole pipeline.
    */
   @Override
   public void run()
   {
      if(this.configChannel.isInitializedAndAgentEnabled())
      {
         if(limitReached)
         {
            this.reportLimitReached();
         }

         // Only sizes the batch buffer and the log lines; drainTo below takes whatever is in the
         // queue at that moment, which can be more.
         int tasks = CollectionUtils.sizeOf(this.queue);
         if(tasks != 0)
         {
            if(logger.isTraceEnabled())
            {
               logger.trace(stringTable[13] + tasks + stringTable[22] + this.errorKeyByName.size() + stringTable[15] + this.errorNameByKey.size() + stringTable[9] + this.errorIdsByName.size());
            }

            // Timing is captured only when debug logging is on, because start is only used by the
            // debug lines.
            long start = 0L;
            if(logger.isDebugEnabled())
            {
               start = Clock.now();
            }

            // Whether the batch succeeds or throws, control ends up in code that logs the elapsed
            // time and clears the four working lists, and the finally block also clears them when
            // unfinished is still true.
            boolean unfinished = false;

            processing:
            {
               try
               {
                  unfinished = true;
                  ArrayList polledRequests = new ArrayList(tasks);
                  this.queue.drainTo(polledRequests);
                  this.pendingEntries.clear();
                  this.pendingDiagnostics.clear();
                  this.pendingHttpErrors.clear();
                  this.pendingOtherErrors.clear();
                  // Sorts the batch into the working lists and creates diagnostic records for
                  // names not seen before.
                  this.classifyErrors(polledRequests, this.pendingEntries, this.pendingDiagnostics, this.pendingHttpErrors, this.pendingOtherErrors);
                  Map additionalCounts = null;
                  List killedTxs = null;
                  if(!this.pendingEntries.isEmpty())
                  {
                     // The pair holds a name-to-id map for accepted names and a list of names the
                     // resolver refused.
                     Pair resolution = this.resolveErrorIds(this.pendingEntries);
                     additionalCounts = (Map) resolution.getFirst();
                     killedTxs = (List) resolution.getSecond();
                  }

                  if(additionalCounts != null)
                  {
                     logger.info(stringTable[10] + additionalCounts);
                     // The id map must be updated first, because updateErrorIds reads ids through
                     // the name maps this call fills.
                     this.updateErrorIdMap(additionalCounts);
                     this.updateErrorIds((Collection)this.pendingOtherErrors);
                  }

                  if(killedTxs != null && killedTxs.size() > 0)
                  {
                     logger.info(stringTable[18] + killedTxs);
                     // Marking must come before applySuppression, which only checks the suppressed
                     // set.
                     this.suppressKeys(killedTxs);
                     this.applySuppression((Collection)this.pendingOtherErrors);
                  }

                  ArrayList noneResolved = new ArrayList();
                  // Adds stack-trace errors built from logged throwables to noneResolved and their
                  // diagnostic records to pendingDiagnostics for the second query.
                  this.partitionErrors(this.pendingOtherErrors, this.pendingDiagnostics, noneResolved);
                  if(!this.pendingDiagnostics.isEmpty())
                  {
                     // The query is given a copy of the pending diagnostics list.
                     Pair result = this.entityResolver.queryDiagnosticData(new ArrayList(this.pendingDiagnostics), logger);
                     Map resolved = (Map) result.getFirst();
                     List noneResolved1 = (List) result.getSecond();
                     if(null != resolved && !resolved.isEmpty())
                     {
                        logger.info(stringTable[16] + resolved);
                        this.updateErrorIdMap(resolved);
                        this.updateErrorIds((Collection)this.pendingHttpErrors);
                        // Stack-trace errors produced by partitionErrors are updated here too, so
                        // their ids come from the same response.
                        this.updateErrorIds((Collection)noneResolved);
                     }

                     if(noneResolved1 != null && noneResolved1.size() > 0)
                     {
                        logger.info(stringTable[17] + noneResolved1);
                        this.suppressNamedKeys(noneResolved1);
                        this.applySuppression((Collection)this.pendingHttpErrors);
                        this.applySuppression((Collection)noneResolved);
                     }
                  }

                  // Only errors from pendingOtherErrors are counted and turned into events;
                  // entries only in pendingHttpErrors are not passed on.
                  this.reportMetrics(this.pendingOtherErrors);
                  unfinished = false;
               }
               catch (Throwable failure)
               {
                  logger.error(stringTable[11], failure);
                  unfinished = false;
                  // Leaving the labeled block skips the success path and goes to the failure
                  // timing log and cleanup below.
                  break processing;
               }
               finally
               {
                  if(unfinished)
                  {
                     if(tasks > 0 && logger.isDebugEnabled())
                     {
                        logger.debug(stringTable[12] + tasks + stringTable[20] + (Clock.now() - start));
                     }

                     this.pendingEntries.clear();
                     this.pendingDiagnostics.clear();
                     this.pendingHttpErrors.clear();
                     this.pendingOtherErrors.clear();
                  }
               }

               if(tasks > 0 && logger.isDebugEnabled())
               {
                  logger.debug(stringTable[19] + tasks + stringTable[14] + (Clock.now() - start));
               }

               this.pendingEntries.clear();
               this.pendingDiagnostics.clear();
               this.pendingHttpErrors.clear();
               this.pendingOtherErrors.clear();
               return;
            }

            if(tasks > 0 && logger.isDebugEnabled())
            {
               logger.debug(stringTable[23] + tasks + stringTable[21] + (Clock.now() - start));
            }

            this.pendingEntries.clear();
            this.pendingDiagnostics.clear();
            this.pendingHttpErrors.clear();
            this.pendingOtherErrors.clear();
         }
      }
   }

   /**
    * canSend gates the notice by the same interval as REGISTRATION_LIMIT_WAIT, so calls on every
    * run do not resend it each time.
    */
   private void reportLimitReached()
   {
      if(this.eventPublisher.getNotifier().canSend(EventType.AGENT_ERROR_ADD_REG_LIMIT_REACHED, 900000))
      {
         this.eventPublisher.getNotifier().notifyEvent(EventType.AGENT_ERROR_ADD_REG_LIMIT_REACHED, stringTable[37] + errorLimit + stringTable[38]);
      }

   }

   public boolean isLimitReached()
   {
      return limitReached;
   }

   public boolean isStarted()
   {
      return started;
   }

   /**
    * Records the mapping in both directions so the context resolves to the name and the name back
    * to the context.
    */
   public void registerErrorKey(String name, ErrorContext errorContext)
   {
      this.errorKeyByName.put(name, errorContext);
      this.errorNameByKey.put(errorContext, name);
   }

   /**
    * Checks the registration limit before each error, counting known ids plus names registered
    * earlier in this batch. Example: errorLimit 500 and 498 known ids; after three new names 498 +
    * 3 = 501 > 500, so the next error, new or not, trips the limit. With the shared flag zero it
    * then returns and the rest of the drained batch is not classified in this run.
    */
   private void classifyErrors(Collection<TransactionError> newErrors, List<PendingErrorEntry> pendingErrorEntries, List<ApplicationDiagnosticData> pendingDiagnostics, List<TransactionError> pendingHttpErrors, List<TransactionError> pendingOtherErrors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      int numErrorsInDb = this.errorIdsByName.size();
      int numErrorsPending = 0;

      for(TransactionError errorInfo : newErrors)
      {
         if(numErrorsInDb + numErrorsPending > errorLimit)
         {
            if(!limitReached)
            {
               logger.warn(stringTable[3] + errorLimit + stringTable[1]);
            }

            limitReached = true;
            this.reportLimitReached();
            if(!controlFlag)
            {
               return;
            }
         }

         try
         {
            // Stack-trace errors go to pendingHttpErrors and every other type to
            // pendingOtherErrors; when the shared flag is nonzero stack traces are added to both.
            if(errorInfo.getErrorType() == ErrorType.STACK_TRACE)
            {
               pendingHttpErrors.add(errorInfo);
               if(controlFlag)
               {
                  pendingOtherErrors.add(errorInfo);
               }
            }
            else
            {
               pendingOtherErrors.add(errorInfo);
            }

            ErrorContext e = errorInfo.getErrorContext();
            String name = (String)this.errorNameByKey.get(e);
            if(name == null)
            {
               String displayName = errorInfo.getDisplayName();
               // putIfAbsent returns null only for the first context seen under a display name, so
               // each new name yields one diagnostic record even if several errors in the batch
               // share it.
               if(this.errorKeyByName.putIfAbsent(displayName, e) == null)
               {
                  if(errorInfo.getErrorType() == ErrorType.STACK_TRACE)
                  {
                     // Stack traces get a record with the serialized trace, other types a pending
                     // entry that carries the error index.
                     pendingDiagnostics.add(this.toDiagnosticData((StackTraceErrorInfo)errorInfo));
                     if(controlFlag)
                     {
                        pendingErrorEntries.add(this.toPendingEntry(errorInfo));
                     }
                  }
                  else
                  {
                     pendingErrorEntries.add(this.toPendingEntry(errorInfo));
                  }

                  // Counted at once so later errors in the same batch see the limit approaching
                  // before the resolver has answered.
                  ++numErrorsPending;
                  if(logger.isDebugEnabled())
                  {
                     logger.debug(stringTable[0] + displayName + stringTable[2] + e);
                  }
               }
            }
         }
         catch (IOException ignored)
         {
            ;
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Copies the resolved id onto each error by looking up its context's name and that name's id;
    * errors whose context has no name keep their id and only produce a warning.
    */
   private void updateErrorIds(Collection<TransactionError> errors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(TransactionError err : errors)
      {
         ErrorContext key = err.getErrorContext();
         String errorName = (String)this.errorNameByKey.get(key);
         if(errorName == null)
         {
            logger.warn(stringTable[26] + key + "");
            if(controlFlag)
            {
               err.setErrorId(((NonNullLong)this.errorIdsByName.get(errorName)).getValue().longValue());
            }
         }
         else
         {
            err.setErrorId(((NonNullLong)this.errorIdsByName.get(errorName)).getValue().longValue());
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Stores each returned id under its name and, when a context is registered for that name, links
    * the context back to the name so getErrorId and updateErrorIds can reach the id. A name
    * without a registered context still gets an id.
    */
   public void updateErrorIdMap(Map<String, Long> idMap)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(String name : idMap.keySet())
      {
         Long id = (Long)idMap.get(name);
         NonNullLong idWrap = new NonNullLong(id);
         this.errorIdsByName.put(name, idWrap);
         ErrorContext key = (ErrorContext)this.errorKeyByName.get(name);
         if(key != null)
         {
            this.errorNameByKey.put(key, name);
            logger.info(stringTable[4] + idWrap + stringTable[5] + key + stringTable[6] + name);
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Marks the contexts of the refused names as suppressed; names with no registered context are
    * skipped. The first call also sets the shared started flag, even when the list is empty.
    */
   public void suppressKeys(List<String> errorNames)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(String errorName : errorNames)
      {
         ErrorContext context = (ErrorContext)this.errorKeyByName.get(errorName);
         if(context != null)
         {
            this.suppressedKeys.markSuppressed(context);
         }

         if(controlFlag)
         {
            break;
         }
      }

      if(!started)
      {
         started = true;
         logger.info(stringTable[8]);
      }
   }

   /**
    * Overwrites the id with -3 for each error whose context is suppressed and leaves the others
    * untouched, so a known id is replaced if its context was later suppressed.
    */
   public void applySuppression(Collection<TransactionError> errors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(TransactionError error : errors)
      {
         ErrorContext context = error.getErrorContext();
         if(this.suppressedKeys.isSuppressed(context))
         {
            error.setErrorId(-3L);
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Marks contexts the same way as suppressKeys but leaves the started flag alone.
    */
   public void suppressNamedKeys(List<String> errorNames)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(String errorDisplayName : errorNames)
      {
         ErrorContext context = (ErrorContext)this.errorKeyByName.get(errorDisplayName);
         if(context != null)
         {
            this.suppressedKeys.markSuppressed(context);
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Counts only errors with a positive id, so unresolved (-1) and suppressed (-3) errors add no
    * metrics. Counts are summed per id for the per-minute metric, event-enabled errors also feed
    * the count metrics, and each error is recorded as an HTTP error, an error-page redirect or an
    * exception by its type.
    */
   private void reportMetrics(List<TransactionError> errors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      HashMap errorLogCounterEntry = new HashMap();
      DiagnosticMetricsReporter metrics = this.metricsContext.getDiagnosticMetrics();
      ExitPointMetricsReporter exitPointMetrics = this.metricsContext.getExitPointMetrics();
      this.metricsContext.getMetricsCollector();

      for(TransactionError error : errors)
      {
         long errorId = error.getErrorId();
         counted:
         {
            if(errorId > 0L)
            {
               int count = error.getCount();
               this.accumulateMetric(errorLogCounterEntry, errorId, count);
               this.attachDiagnostics(error);
               if(error.isEventEnabled())
               {
                  metrics.recordCount(count);
                  exitPointMetrics.recordCount(null, count);
               }

               // With the shared flag zero, an HTTP error marker is recorded only as an HTTP error
               // and skips the redirect and exception counts below.
               if(error instanceof HttpErrorMarker)
               {
                  metrics.recordHttpErrors(count);
                  if(!controlFlag)
                  {
                     break counted;
                  }
               }

               if(error instanceof HttpErrorCategory)
               {
                  metrics.recordErrorPageRedirects(count);
                  if(controlFlag)
                  {
                     metrics.recordExceptions(count);
                  }
               }
               else
               {
                  metrics.recordExceptions(count);
               }
            }
         }

         if(controlFlag)
         {
            break;
         }
      }

      // Events go out before the per-id sums are flushed, and both see the whole list, not just
      // errors with positive ids.
      this.sendErrorEvents(errors);
      this.flushMetrics(errorLogCounterEntry);
   }

   /**
    * Links the error to a business transaction, found by the locator's name and entry point type
    * when the logger data has a locator, otherwise by the stored transaction id. Without logger
    * data nothing is recorded.
    */
   void attachDiagnostics(TransactionError transactionError)
   {
      MetricsCollector2 metricsCollector = this.metricsContext.getMetricsCollector();
      LoggerErrorData error = (LoggerErrorData)transactionError.getLoggerData();
      if(error == null)
      {
         return;
      }

      if(error.hasLocator())
      {
         BusinessTransactionLocator businessTransactionLocator = error.getLocator();
         TransactionDefinitionStore txDefManager = this.metricsContext.getTransactionDefinitionStore();
         BusinessTransaction2 btByLocator = null;
         if(txDefManager != null)
         {
            btByLocator = txDefManager.findByLocator(businessTransactionLocator.getName(), businessTransactionLocator.getEntryPointType());
         }

         if(btByLocator != null)
         {
            metricsCollector.recordError(btByLocator, transactionError);
         }

         // With the shared flag zero, an error that has a locator never falls through to the
         // lookup by id.
         if(DynamicRulesManager_Factory.controlFlag == 0)
         {
            return;
         }
      }

      long btId = error.getBusinessTransactionId();
      BusinessTransaction2 btById = this.metricsContext.getBusinessTransaction(Long.valueOf(btId));
      if(btById != null)
      {
         metricsCollector.recordError(btById, transactionError);
      }

   }

   /**
    * Puts a stack-trace error back on the queue only while it is still unresolved (-1), so the
    * next run tries again; suppressed errors are not requeued. offer returns false on a full
    * queue, and the error is then not requeued.
    */
   public void requeueIfUnresolved(TransactionError transactionError)
   {
      if(transactionError instanceof StackTraceErrorInfo)
      {
         StackTraceErrorInfo stackTraceInfo = (StackTraceErrorInfo)transactionError;
         if(this.getErrorId((TransactionError)stackTraceInfo) == -1L)
         {
            this.queue.offer(stackTraceInfo);
         }
      }

   }

   /**
    * The index travels with the record so resolveErrorIds can store the resolved id under it.
    */
   private PendingErrorEntry toPendingEntry(TransactionError info)
   {
      return new PendingErrorEntry(DiagnosticDataFactory.create(info.getDisplayName(), info.getErrorKey(), info.getDescription(), ApplicationDiagnosticDataType.ERROR), info.getIndex());
   }

   private ApplicationDiagnosticData toDiagnosticData(StackTraceErrorInfo info) throws IOException
   {
      EntityDefinition source = new EntityDefinition(EntityType.ERROR, info.getSource().getId());
      // The payload is the serialized stack trace; a serialization IOException propagates to the
      // caller.
      return DiagnosticDataFactory.createWithEntities(info.getDisplayName(), info.getErrorKey(), info.getDescription(), ApplicationDiagnosticDataType.STACK_TRACE, new EntityDefinition[]{}, this.objectSerializer.serialize(info.getStackTrace()));
   }

   /**
    * Only THROWABLE errors that are not BaseErrorInfo are handled; their delegate is a logged
    * throwable, and only ones with a positive id for which the service locator allows trace
    * collection get a new stack-trace error. A name that already has an id gets it at once;
    * otherwise the first context seen under the name is registered and, if the logged throwable
    * resolves, a diagnostic record is queued.
    */
   private void partitionErrors(Collection<TransactionError> errors, List<ApplicationDiagnosticData> diagnostics, List<TransactionError> noneResolved)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;

      for(TransactionError err : errors)
      {
         handled:
         {
            try
            {
               if(err.getErrorType() == ErrorType.THROWABLE && !(err instanceof BaseErrorInfo))
               {
                  LoggedThrowable loggedThrowable = (LoggedThrowable)((ForwardingErrorContext)err).getDelegate();
                  long loggedErrorId = loggedThrowable.getErrorId();
                  if(loggedErrorId > 0L && AgentServiceLocator.getInstance().shouldCollectStackTrace(loggedErrorId))
                  {
                     StackTraceErrorInfo stackTraceError = this.errorFactory.createStackTraceError(loggedThrowable);
                     loggedThrowable.setStackTraceError(stackTraceError);
                     noneResolved.add(stackTraceError);
                     // With the shared flag zero, an already known name is finished here and does
                     // not reach the registration step below.
                     NonNullLong knownId = this.errorIdsByName.get(stackTraceError.getDisplayName());
                     if(null != knownId)
                     {
                        stackTraceError.setErrorId(knownId.getValue().longValue());
                        if(!controlFlag)
                        {
                           break handled;
                        }
                     }

                     ErrorContext context = stackTraceError.getErrorContext();
                     String displayName = stackTraceError.getDisplayName();
                     if(this.errorKeyByName.putIfAbsent(displayName, context) == null)
                     {
                        // Looks up the id of the logged throwable, not of the new stack-trace
                        // error, and only a positive id leads to a record for the second query.
                        long errorId = this.getErrorId(loggedThrowable);
                        if(errorId > 0L)
                        {
                           loggedThrowable.setErrorId(errorId);
                           diagnostics.add(this.toDiagnosticData(stackTraceError));
                        }
                     }
                  }
               }
            }
            catch (IOException failure)
            {
               logger.error(stringTable[25] + failure);
            }
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Sums counts per id, creating the counter on first use. Example: two errors with id 7 and
    * counts 3 and 2 leave a counter of 5 under 7.
    */
   private void accumulateMetric(Map<Long, Counter> errorLogCounterEntry, long errorId, int metricCount)
   {
      Counter myCount = (Counter)errorLogCounterEntry.get(Long.valueOf(errorId));
      if(myCount == null)
      {
         myCount = new AtomicCounter(0);
         errorLogCounterEntry.put(Long.valueOf(errorId), myCount);
      }

      myCount.add(metricCount);
   }

   /**
    * Makes one per-minute metric call per id with the summed count.
    */
   private void flushMetrics(Map<Long, Counter> log)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      DiagnosticMetricsReporter metrics = this.metricsContext.getDiagnosticMetrics();

      for(Long errorId : log.keySet())
      {
         metrics.recordErrorsPerMinute(errorId.longValue(), ((Counter)log.get(errorId)).get());
         if(logger.isDebugEnabled())
         {
            logger.debug(stringTable[7] + errorId + " " + log.get(errorId));
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Publishes at most 5 events between throttle resets, and at most one per id. The global
    * counter goes up before the id check, so skipped errors still use up the budget. Example: with
    * the counter at 4, the first enabled error raises it to 5 and is sent; the next raises it to 6
    * and the method returns.
    */
   private void sendErrorEvents(List<TransactionError> errors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      if(this.throttleCounter.get() >= 5)
      {
         return;
      }

      for(TransactionError err : errors)
      {
         if(err.isEventEnabled())
         {
            if(this.throttleCounter.incrementAndGet() > 5 && !controlFlag)
            {
               return;
            }

            long errorId = err.getErrorId();
            // With the shared flag zero, errors without a positive id and ids that already had an
            // event are skipped.
            if(errorId < 0L && !controlFlag || this.getThrottleCounter(errorId).get() >= 1 && !controlFlag)
            {
               continue;
            }

            this.getThrottleCounter(errorId).incrementAndGet();
            AgentEventData event = new AgentEventData(Clock.now(), NotificationSeverity.ERROR, EventType.APPLICATION_ERROR, null, "");
            StringBuilder message = new StringBuilder("");
            this.appendEventDetails(event, message, err);
            event.setSummary(message.toString());
            this.eventPublisher.publishEvent(event);
         }

         if(controlFlag)
         {
            break;
         }
      }
   }

   /**
    * Creates a zero counter the first time an id is seen; entries are never removed, only set back
    * to zero by resetThrottle.
    */
   private Counter getThrottleCounter(long errorId)
   {
      Counter count = (Counter)this.throttleCountersById.get(Long.valueOf(errorId));
      if(count == null)
      {
         count = new AtomicCounter(0);
         this.throttleCountersById.put(Long.valueOf(errorId), count);
      }

      return count;
   }

   /**
    * The summary gets the error message, while the id and the named detail are attached to the
    * event separately.
    */
   private void appendEventDetails(AgentEventData event, StringBuilder message, TransactionError error)
   {
      message.append(error.getMessage());
      String details = error.getDetails().toString();
      event.addErrorID(error.getErrorId());
      event.addEventDetail(error.getDetailName(), details);
   }

   /**
    * Does nothing when no event was counted; otherwise sets the global counter and every per-id
    * counter back to zero, keeping the map entries.
    */
   void resetThrottle()
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      if(this.throttleCounter.get() != 0)
      {
         if(logger.isDebugEnabled())
         {
            logger.debug(stringTable[24] + this.throttleCounter);
         }

         this.throttleCounter.set(0);
         KeyIterator keys = this.throttleCountersById.keyIterator();

         while(keys.hasNext())
         {
            Long errorId = (Long)keys.next();
            ((Counter)this.throttleCountersById.get(errorId)).set(0);
            if(controlFlag)
            {
               break;
            }
         }

      }
   }

   /**
    * Returns -1 when resolveErrorIds has not stored an id for the index.
    */
   long getErrorIdByIndex(int index)
   {
      long res = -1L;
      NonNullLong errorId = (NonNullLong)this.errorIdsByIndex.get(Integer.valueOf(index));
      if(errorId != null)
      {
         res = errorId.getValue().longValue();
      }

      return res;
   }

   /**
    * Sends every pending entry's diagnostic record to the resolver in one query, then stores each
    * resolved id under the entry's index when the index is positive, matching by the record's key.
    * The resolver's pair is returned unchanged for run to apply.
    */
   private Pair resolveErrorIds(List<PendingErrorEntry> errors)
   {
      boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
      List diagnostics = new ArrayList(errors.size());

      for(PendingErrorEntry anOrigNameAndError : errors)
      {
         diagnostics.add(anOrigNameAndError.diagnosticData);
         if(controlFlag)
         {
            break;
         }
      }

      Pair resolution = this.entityResolver.queryDiagnosticData(diagnostics, logger);
      Map resolvedIds = (Map) resolution.getFirst();
      if(resolvedIds != null)
      {
         for(PendingErrorEntry anOrigNameAndError : errors)
         {
            if(anOrigNameAndError.index > 0)
            {
               Long resolvedId = (Long)resolvedIds.get(anOrigNameAndError.diagnosticData.getKey());
               if(resolvedId != null)
               {
                  this.errorIdsByIndex.put(Integer.valueOf(anOrigNameAndError.index), new NonNullLong(resolvedId));
               }
            }

            if(controlFlag)
            {
               break;
            }
         }
      }

      return resolution;
   }

   /**
    * The new event carries the transaction id, an empty counter map and the reporter's last run
    * time.
    */
   HttpErrorEvent createErrorContext(int txId)
   {
      return new HttpErrorEvent(txId, new JavaSpecificMap<String, Counter>(), this.errorSink.getLastRunTime());
   }
}
