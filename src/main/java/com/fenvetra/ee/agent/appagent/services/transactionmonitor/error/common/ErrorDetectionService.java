/*
 * Holds the error-detection settings used by transaction monitoring and passes errors on to an
 * ErrorReporter. It builds its collaborators in the constructor and registers itself for four
 * configuration-property pairs, then refreshes its state from two sources: whole
 * ErrorConfiguration objects via applyConfiguration, and single property changes via
 * servicePropertyChanged. HTTP error codes and redirect rules live in volatile arrays that are
 * swapped whole on each update, and a cached flag records whether any HTTP error code applies.
 * Errors are forwarded to the reporter, which receives a back-reference to this service.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorEvent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.StatusCodeBounds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorRedirectPage;
import com.fenvetra.ee.controller.api.dto.HttpErrorReturnCode;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as lifecycle participant, property listener and error sink at once, so one instance is
 * shared by the config manager, the reporter and callers that add errors.
 */
public class ErrorDetectionService
  implements MetricsLifecycle, ServicePropertyListener, BaseTransaction
{
  /**
   * Assigned once at the end of the static initializer, after the key table is built.
   */
  static Logger errorLogger;
  /**
   * Both constants come from the static initializer: the prefix from step 24, the suffix from step
   * 25.
   */
  public static final String CONFIG_KEY_PREFIX;
  public static final String CONFIG_KEY_SUFFIX;
  private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLoggerDefinitions errorLoggerDefinitions;
  private final ErrorReporter errorRules;
  private final StatusCodeBounds statusCodeBounds;
  private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFormatter errorContext;
  private final StackTraceCollector rootCauseFrames;
  /**
   * This class replaces these arrays rather than editing them, so a reader holding one reference
   * sees one consistent set.
   */
  private volatile com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[] httpErrorCodes;
  private volatile com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[] errorRedirects;
  /**
   * Stays true until a configuration supplies its own value.
   */
  private volatile boolean markTransactionAsError = true;

  /**
   * Cached result of refreshHttpErrorState, so isHttpErrorCodeMatched does not scan the codes on
   * each call.
   */
  private volatile boolean hasEnabledHttpErrorCode;
  /**
   * Default of 50 until a property change parses a new value.
   */
  private volatile int maxErrorsPerTransaction = 50;
  /**
   * toString of the last fully applied configuration; applyConfiguration compares against it to
   * skip repeats.
   */
  private volatile String lastConfigString;
  /**
   * Holds 25 entries, indices 0 to 24, all filled by the static initializer.
   */
  private static final String[] configKeys;

  /**
   * Order matters here: statusCodeBounds must exist before the ErrorReporter, which is handed it,
   * and the reporter gets its back-reference before any listener can call in.
   */
  public ErrorDetectionService(BciEngine bciEngine, IConfigManager configManager, com.fenvetra.ee.agent.commonservices.AgentContext agentContext, AgentRuntime adk, TaskScheduler scheduler, StackTraceCollector rootCauseFrames, ErrorFactory errorFactory)
  {
    this.statusCodeBounds = new StatusCodeBounds(this, adk);
    this.errorLoggerDefinitions = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLoggerDefinitions(bciEngine, configManager);
    this.errorLoggerDefinitions.initialize();
    // Empty arrays rather than null, so getters and refreshHttpErrorState have something to read
    // before the first configuration.
    this.httpErrorCodes = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[0];
    this.errorRedirects = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[0];
    this.errorContext = com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.StackTraceFormatter.getInstance();
    this.rootCauseFrames = rootCauseFrames;
    this.errorRules = new ErrorReporter(configManager, agentContext, scheduler, adk, this.statusCodeBounds, errorFactory);
    this.errorRules.setDetection(this);
    // Each call registers this object for one pair of keys from the table, so
    // servicePropertyChanged receives changes for four properties.
    configManager.registerConfigPropertyChangeListener(configKeys[21], configKeys[20], this);
    configManager.registerConfigPropertyChangeListener(configKeys[22], configKeys[23], this);
    configManager.registerConfigPropertyChangeListener(configKeys[24], configKeys[18], this);
    configManager.registerConfigPropertyChangeListener(configKeys[17], configKeys[19], this);
    // With the codes array still empty, the flag here comes only from
    // HttpErrorCode.isDefaultEnabled().
    refreshHttpErrorState();
  }

  /**
   * Goes through a static setter, so the excluded names are shared rather than held by this
   * instance.
   */
  private static void applyIgnoreLoggerNames(String[] names) {
    com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.AbstractTrackingInterceptor.setExcludedPrefixes(names);
  }

  @Override
  public void start()
  {
    // Each start clears the reporter; stop does nothing, so state built between a stop and the
    // next start survives until that reset.
    this.errorRules.reset();
  }

  @Override
  public void stop()
  {
  }

  @Override
  public void onTransactionEvent(TransactionError event)
  {
    // A null event is dropped without reaching the reporter.
    if (event == null) {
      return;
    }
    this.errorRules.addError(event);
  }

  /** An error handed in from outside is taken like the errors the monitor sees itself. */
  @Override
  public void addError(com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorDetails details)
  {
    onTransactionEvent(details);
  }

  /**
   * Uses the reporter's recordError rather than the addError path that onTransactionEvent takes.
   */
  public void processError(TransactionError event)
  {
    this.errorRules.recordError(event);
  }

  public StatusCodeBounds getStatusCodeBounds()
  {
    return this.statusCodeBounds;
  }

  public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[] getHttpErrorCodes()
  {
    return this.httpErrorCodes;
  }

  public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[] getErrorRedirects()
  {
    return this.errorRedirects;
  }

  /**
   * The three update steps run in order, and lastConfigString and errorConfig are written only
   * after all three return, so if one throws, the same configuration is applied again on the next
   * call.
   */
  public void applyConfiguration(ErrorConfiguration config) {
    if (config == null) {
      return;
    }
    String configString = config.toString();
    // For example, handing in an equal configuration twice makes the second call return here with
    // nothing changed.
    if (configString.equals(this.lastConfigString)) {
      return;
    }
    updateErrorSettings(config);
    updateHttpErrorCodes(config);
    updateErrorRedirects(config);
    this.lastConfigString = configString;
    this.errorConfig = config;
  }

  private void updateErrorRedirects(ErrorConfiguration config)
  {
    boolean flowGuard = DynamicRulesManager_Factory.flowGuard != 0;
    ErrorRedirectPage[] errorRedirectPages = config.getErrorRedirectPages();
    // A missing or empty list clears any earlier rules rather than keeping them.
    if ((errorRedirectPages == null) || (errorRedirectPages.length == 0)) {
      this.errorRedirects = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[0];
      return;
    }

    List redirects = new ArrayList();
    for (ErrorRedirectPage page : errorRedirectPages) {
      // Disabled pages are dropped, whereas updateHttpErrorCodes keeps disabled codes along with
      // their flag.
      if (!page.isDisable()) {
        redirects.add(new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule(page.getName(), page.getMatch()));
      }
      if (flowGuard) {
        break;
      }
    }

    if (redirects.size() > 0) {
      errorLogger.info(configKeys[1] + redirects);
    }
    // The new array is published in one assignment.
    this.errorRedirects = ((com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[])CollectionUtils.toArray(redirects, new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.ErrorRedirectRule[redirects.size()]));
  }

  /**
   * Builds the new code list and the overall status-code range at the same time.
   */
  private void updateHttpErrorCodes(ErrorConfiguration config)
  {
    boolean flowGuard = DynamicRulesManager_Factory.flowGuard != 0;
    HttpErrorReturnCode[] returnCodes = config.getHttpErrorReturnCodes();
    TransactionMonitor transactionMonitor = AgentContext.getTransactionMonitor();
    MutableInt min = null;
    MutableInt max = null;
    // When the default range is on, its bounds seed min and max; otherwise both start null.
    if (transactionMonitor.isDefaultHttpErrorRangeEnabled()) {
      min = new MutableInt(com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode.getDefaultRange().getLowerBound());
      max = new MutableInt(com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode.getDefaultRange().getUpperBound());
    }
    List newCodes = new ArrayList();
    if (returnCodes != null) {
      for (HttpErrorReturnCode code : returnCodes) {
        if (!code.isDisable()) {
          // Only enabled codes widen the range. Example: with a default range of 400–599, an
          // enabled 300–350 code makes min 300 while max stays 599, and a disabled 200–250 code
          // changes nothing.
          if ((min == null) || (code.getLowerBound() < min.getValue())) {
            min = new MutableInt(code.getLowerBound());
          }
          if ((max == null) || (code.getUpperBound() > max.getValue())) {
            max = new MutableInt(code.getUpperBound());
          }
        }

        // Every code is kept, disabled ones included, each carrying its disabled flag.
        newCodes.add(new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode(code.getName(), code.getLowerBound(), code.getUpperBound(), code.isDisable()));

        if (flowGuard) {
          break;
        }
      }
    }
    this.httpErrorCodes = ((com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[])CollectionUtils.toArray(newCodes, new com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[newCodes.size()]));

    // If the default range is off and no code is enabled, min and max are still null when passed
    // here.
    this.statusCodeBounds.setBounds(min, max);
    // Runs after the array is replaced, so the cached flag reflects the new codes.
    refreshHttpErrorState();
    if (newCodes.size() > 0)
      errorLogger.info(configKeys[0] + newCodes);
  }

  /**
   * Pushes each error setting to the collaborator that uses it, logging each value as it goes.
   */
  private void updateErrorSettings(ErrorConfiguration config)
  {
    String[] ignoredExceptions = config.getIgnoreExceptions();
    String exceptions = CollectionUtils.arrayToString(ignoredExceptions);
    errorLogger.info(configKeys[5] + exceptions);

    StringMatch[] ignoredExceptionMsg = config.getIgnoreExceptionMsgPatterns();
    String msg = CollectionUtils.arrayToString(ignoredExceptionMsg);
    errorLogger.info(configKeys[6] + msg);

    // Ignored exception names and message patterns reach the reporter as one call.
    this.errorRules.addRules(ignoredExceptions, ignoredExceptionMsg);

    int maxFramesInRootCause = config.getMaxFramesInRootCause();
    this.rootCauseFrames.setFrameLimit(maxFramesInRootCause);
    errorLogger.info(configKeys[7] + maxFramesInRootCause);

    int errorLimit = config.getStackTraceLineLimit();
    // The same formatter depth is also changed by the property at configKeys[10], so whichever
    // update comes last wins.
    this.errorContext.setMaxDepth(errorLimit);
    errorLogger.info(configKeys[3] + errorLimit);

    this.errorLoggerDefinitions.setCustomerLoggerDefinitions(config.getCustomerLoggerDefinitions());

    String[] ignoreNames = config.getIgnoreLoggerNames();
    String ignoreNamesString = CollectionUtils.arrayToString(ignoreNames);
    errorLogger.info(configKeys[2] + ignoreNamesString);
    applyIgnoreLoggerNames(ignoreNames);
    ErrorLoggingConfig.applyConfiguration(config);
    // Logger-message ignore patterns reach the reporter only when capture of logger error and
    // fatal messages is on.
    if (config.isCaptureLoggerErrorAndFatalMessages()) {
      String ignoredLogMsgs = CollectionUtils.arrayToString(config.getIgnoreLoggerMsgPatterns());
      errorLogger.info(configKeys[4] + ignoredLogMsgs);
      this.errorRules.addMatchRules(config.getIgnoreLoggerMsgPatterns());
    }

    this.markTransactionAsError = config.isMarkTransactionAsErrorOnErrorMessageLog();
  }

  public ErrorReporter getErrorRules()
  {
    return this.errorRules;
  }

  /**
   * Matches propertyName against four keys; in each numeric case the current value is passed to
   * parseInt as its fallback argument.
   */
  @Override
  public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue)
  {
    boolean flowGuard = DynamicRulesManager_Factory.flowGuard != 0;

    errorLogger.info(configKeys[12] + propertyName + configKeys[9] + propertyValue + "");

    if (propertyName.equals(configKeys[10])) {
      this.errorContext.setMaxDepth(com.fenvetra.ee.util.string.StringUtils.parseInt(propertyValue, this.errorContext.getMaxDepth()));
      if (!flowGuard)
      {
        return;
      }
    }

    if (propertyName.equals(configKeys[13])) {
      // An empty or null value leaves the default threshold as it is.
      if ((propertyValue == null) || (propertyValue.length() <= 0)) {
        return;
      }
      com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode.setDefaultThreshold(com.fenvetra.ee.util.string.StringUtils.parseInt(propertyValue, com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode.getDefaultThreshold()));
      if (!flowGuard)
      {
        return;
      }
    }

    if (propertyName.equals(configKeys[16])) {
      this.maxErrorsPerTransaction = com.fenvetra.ee.util.string.StringUtils.parseInt(propertyValue, this.maxErrorsPerTransaction);
      if (!flowGuard)
      {
        return;
      }
    }

    if (propertyName.equals(configKeys[15])) {
      if (com.fenvetra.ee.util.string.StringUtils.isEmpty(propertyValue)) {
        return;
      }
      // Falls back to 500 when parsing does not yield a number; a result of zero or less, such as
      // "0", only logs a warning and the limit stays as it was.
      int limit = com.fenvetra.ee.util.string.StringUtils.parseInt(propertyValue, 500);
      if (limit <= 0) {
        errorLogger.warn(configKeys[8]);
        return;
      }
      ErrorManager.setErrorLimit(limit);
      if (!flowGuard) {
        return;
      }
    }
    // A property name matching none of the keys ends here with a warning.
    errorLogger.warn(configKeys[11] + propertyName + configKeys[14]);
  }

  public boolean isMarkTransactionAsError()
  {
    return this.markTransactionAsError;
  }

  public int getMaxErrorsPerTransaction() {
    return this.maxErrorsPerTransaction;
  }

  public boolean isHttpErrorCodeMatched()
  {
    return this.hasEnabledHttpErrorCode;
  }

  /**
   * Sets the flag to true if any code is enabled; otherwise it uses the default-enabled setting of
   * HttpErrorCode.
   */
  private void refreshHttpErrorState()
  {
    boolean flowGuard = DynamicRulesManager_Factory.flowGuard != 0;
    boolean enabled = false;
    if (this.httpErrorCodes != null) {
      // Copies the volatile reference once, so the loop walks one array even if a configuration
      // update swaps it midway.
      com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode[] codes = this.httpErrorCodes;
      int length = codes.length;
      for (int index = 0; index < length; ) {
        if (codes[index].isEnabled()) {
          enabled = true;
          if (!flowGuard)
          {
            break;
          }
        }
        index++;
        if (flowGuard)
          break;
      }
    }
    if (!enabled) {
      enabled = com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorCode.isDefaultEnabled();
    }
    this.hasEnabledHttpErrorCode = enabled;
  }

  /**
   * The lookup is done entirely by the reporter's getStats.
   */
  public HttpErrorEvent findHttpErrorPage(int statusCode)
  {
    return this.errorRules.getStats(statusCode);
  }

  public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLoggerDefinitions getErrorLogger()
  {
    return this.errorLoggerDefinitions;
  }

  /**
   * Slots fill in this order: step 24 gives the prefix, step 25 the suffix, step -1 fills keys[0],
   * and each step k from 0 to 23 fills keys[k+1], so all 25 entries are set before the break at
   * step 23.
   */
  static
  {
    // the string table is stored XOR-encoded and decoded once at class load
    String[] keys = new String[25];
    String prefix = null;
    String suffix = null;

    int index = 0;

    int next = 24;

    String encoded = "";

    while (true) {
      int step = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      for (int pos = 0; pos < length; pos++) {
        // The position modulo 5 picks which of five fixed values is applied to each character, so
        // the pattern repeats every five characters.
        int slot = pos % 5;
        chars[pos] = (char) (chars[pos] ^ (slot == 0 ? 88 :
          slot == 1 ? 43 :
          slot == 2 ? 21 :
          slot == 3 ? 87 :
          48));
      }
      // Interning makes each decoded key the canonical String instance.
      String decoded = new String(chars).intern();
      if (step == 24) {
        prefix = decoded;
        encoded = "";
        next = 25;
        continue;
      }
      if (step == 25) {
        suffix = decoded;
        encoded = "";
        next = -1;
        continue;
      }
      keys[index] = decoded;
      if (step == 23) {
        break;
      }
      index++;
      encoded = "";
      next = step + 1;
    }

    CONFIG_KEY_PREFIX = prefix;
    CONFIG_KEY_SUFFIX = suffix;
    configKeys = keys;
    // Created last, after the key table and constants are in place.
    errorLogger = Logger.getLogger(
      "".toCharArray()
      .length <= 0 ? "" : 
      "".intern());
  }

  /**
   * Written only at the end of a successful applyConfiguration.
   */
  private volatile ErrorConfiguration errorConfig;

  /** The error configuration last applied; null before the first. */
  public ErrorConfiguration getErrorConfig()
  {
    return this.errorConfig;
  }

  /** Where the dispatched errors are registered and get their ids. */
  public ErrorReporter getErrorRegistry()
  {
    // Same instance that getErrorRules returns.
    return this.errorRules;
  }
}
