/*
 * Decides how errors seen during a transaction become TransactionError details and whether
 * throwables count as ignored. A throwable passes the installed ThrowableFilter, is wrapped in a
 * LoggedThrowable inside a ForwardingErrorContext, and is checked against the ExceptionRules in
 * rulesHolder. An HttpError reuses its precomputed info or a per-transaction cached
 * HttpErrorDetail, a status error gets a fresh detail, and a ReportedError passes through.
 * registerRules and setStringMatches replace their rule sets whole. setThrowableFilter must run
 * before any Throwable reaches createErrorDetail, because only that call creates the filter
 * holder.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ReportedError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorDetail;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusErrorDetail;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.ObjectHolder;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ErrorClassifier {
    private static Logger log;
    /**
     * Per-transaction HTTP error details keyed by transaction key, capped at 500 entries by the
     * BoundedCache built in the static block and emptied by clearHttpCache.
     */
    private static JavaSpecificMap<String, HttpErrorDetail> httpErrorCache;

    // Rules for ignoring throwables. The set of rules is replaced as a whole
    // whenever new rules are registered.
    private static ObjectHolder<ExceptionRules> rulesHolder;
    /**
     * Read only by matchesStringRule, which treats a null or empty array as no match; separate
     * from the StringMatch array stored inside ExceptionRules.
     */
    private static ObjectHolder<StringMatch[]> stringMatchRules;
    /**
     * The static block never creates this holder, so createErrorDetail would fail on a Throwable
     * until setThrowableFilter has been called.
     */
    private static ObjectHolder<ThrowableFilter> throwableFilter;
    /**
     * The full ExceptionRules object is built before it is published, and isIgnoredThrowable reads
     * the holder once, so a single check always uses one consistent rule set.
     */
    public static void registerRules(String[] ignoredThrowables,
        StringMatch[] stringMatchRigns) {
        // Create a new set of processed rules, and use it to replace the
        // current set of rules
        ExceptionRules newRules = new ExceptionRules(ignoredThrowables, stringMatchRigns);
        rulesHolder.set(newRules);
    }
    /**
     * Replaces only the array used by matchesStringRule; the ignore rules in rulesHolder stay as
     * they are.
     */
    public static void setStringMatches(StringMatch[] stringMatchRules){
        ErrorClassifier.stringMatchRules.set(stringMatchRules);
    }
    // Check if the throwable is ignored
    private static boolean isIgnoredThrowable(Throwable thrown) {
        final boolean TRACE = log.isTraceEnabled();

        ExceptionRules exRules = rulesHolder.get();
        // With no rules registered, nothing is ignored.
        if (exRules == null) return false;

        // Check wildcard rules up-front
        if (exRules.hasCatchAll) {
            // The catch-all rule is stored under the empty key and is tried against every
            // throwable before the per-class lookup.
            ExceptionRule ex = exRules.rulesByClass.get("");
            if (ex.matchesThrowable(thrown)) return true;
            if (TRACE) log.trace(strings[1]);
        }


        // The lookup uses the exact runtime class name, so a subclass of a ruled class finds no
        // rule unless its own name has an entry.
        String thrownClassName = ReflectionUtil.getClassName(thrown.getClass());
        ExceptionRule rule = exRules.rulesByClass.get(thrownClassName);
        if (rule == null) return false;
        // Rule without sub-rules -- matches all throwables of this class
        if (!rule.requiresMatch && !rule.hasCauseRules) { return true; }

        if (rule.hasCauseRules) {
            // When the rule requires a match, only a matching cause chain makes the throwable
            // ignored.
            if (rule.requiresMatch && rule.matchesCauseChain(thrown)) return true;

            // Example: for a rule that has cause rules but no required match, a throwable whose
            // getCause() is null is tested with matchesThrowable on itself, while one with a
            // distinct cause passes none of the checks below and the method returns false.
            Throwable cause = thrown.getCause();
            if (TRACE) {
                if (!rule.requiresMatch && cause != null && cause != thrown)
                    log.trace(strings[2]);
            }

            // Without a distinct cause the rule is applied to the throwable itself
            if ((cause == null || cause == thrown) && !rule.requiresMatch && rule.matchesThrowable(thrown)) { return true; }

            if (DynamicRulesManager_Factory.controlFlag == 0) return false;
        }

        if (TRACE) log.trace(strings[3]);
        return false;
    }


    // Creates the error detail for a throwable or an HTTP error. The passed in
    // key is used to link the error to the transaction
    public static TransactionError createErrorDetail(Object error, String transactionKey) {
        // The instanceof checks run in this order, so a value that is both an HttpError and a
        // ReportedError takes the HttpError path; null and values of the other kinds reach the
        // IllegalArgumentException at the end.
        if (error instanceof Throwable) {
            // Skip throwables rejected by the throwable filter
            if (throwableFilter.get().isIgnored((Throwable) error)) return null;
            // The cast requires the runtime from AgentContext to be an AgentRuntime, otherwise a
            // ClassCastException is thrown.
            TransactionContext2 transCtx2 = ((AgentRuntime) AgentContext.getRuntime()).getTransactionContext2();

            // Create an Error based on Throwable
            LoggedThrowable throwableError = new LoggedThrowable((Throwable) error, transactionKey);
            ForwardingErrorContext forwardingErrorContext = new ForwardingErrorContext(throwableError);
            if (transCtx2 == null) forwardingErrorContext.setActive(true); // If no transaction at time of error set this error as active

            // Ignored throwables still get a detail object and differ only in the flagged state:
            // while controlFlag is 0 they are returned unflagged, otherwise the next line flags
            // them like any other.
            if (isIgnoredThrowable((Throwable) error)) {
                forwardingErrorContext.setFlagged(false);
                if (DynamicRulesManager_Factory.controlFlag == 0) return forwardingErrorContext;
            }
            forwardingErrorContext.setFlagged(true);
            return forwardingErrorContext;
        } else if (error instanceof HttpError) {
            HttpError httpError = (HttpError) error;
            // Get pre-computed ErrorContext if exists
            if (httpError.getErrorInfo() != null) return httpError.getErrorInfo();
            // Couldn't find cached event so create one
            HttpErrorDetail cachedEvent = httpErrorCache.get(transactionKey);
            // Example: two HttpErrors without error info under key "T1" return the same
            // HttpErrorDetail, built from the first error, unless the cache has evicted it in
            // between.
            if (cachedEvent == null) {
                cachedEvent = new HttpErrorDetail(httpError, transactionKey);
                httpErrorCache.put(transactionKey, cachedEvent);
            }
            return cachedEvent;
        } else if (error instanceof HttpStatusError) {
            HttpStatusError httpError = (HttpStatusError) error;
            // Not cached, so every status error gets its own detail.
            return new HttpStatusErrorDetail(httpError, transactionKey);
        } else if (error instanceof ReportedError) {
            // Returned unchanged; a ReportedError that is not also a TransactionError fails this
            // cast.
            return ((TransactionError) error);
            }

        throw new IllegalArgumentException(error + strings[0]);
    }

    /**
     * Rules are tried in array order and the first one whose matchString accepts the message
     * returns true; while controlFlag is nonzero, only the first rule is tried.
     */
    public static boolean matchesStringRule(String errorMessage)
    {


        StringMatch[] rules = stringMatchRules.get();
        if (rules != null && rules.length>0)
        {
            for(StringMatch stringMatch : rules)
            {
                if(stringMatch.matchString(errorMessage)) {
                    return true;
                }
                if(DynamicRulesManager_Factory.controlFlag != 0) {
                    break;
                }

            }
        }

        return false;
    }

    private ErrorClassifier() {}

    // Classifies a throwable or an HTTP error seen in a transaction
    public static TransactionError classify(Object error, String transactionKey) {
        return createErrorDetail(error, transactionKey);
    }


    /**
     * Installs a new LazyHolder wrapping the filter instead of setting the value of an existing
     * holder, so each call replaces the holder itself.
     */
    public static void setThrowableFilter(ThrowableFilter filter)
    {
        
        throwableFilter= new LazyHolder<ThrowableFilter>(filter);

    }

    /**
     * After this runs, the next HttpError without error info builds a fresh detail for every key.
     */
    static void clearHttpCache() {
        // Clears the cached HTTP error details
        httpErrorCache.clear();
    }



    /**
     * Log text and the cache settings, filled in by the static block below.
     */
    private static final String[] strings;

    static {
        // Each pass applies a repeating five-value XOR key to buffer and stores the result in the
        // slot selected by key. key starts at -1, so the default branch fills slot 0, cases 0 to 3
        // fill slots 1 to 4, and case 4 fills slot 5 and leaves the loop.
        String[] decoded = new String[6];
        String[] parts = decoded;
        String buffer = "";
        int key = -1;

        decode:
        while (true) {
            char[] chars = buffer.toCharArray();
            for (int i = 0, charsLength = chars.length; charsLength > i; i++) {
                chars[i] = (char) (chars[i] ^
                        ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 45 : 88) : 50) : 12) : 9));
            }
            String value = (new String(chars)).intern();

            switch (key) {
                case 0:
                    parts[1] = value;
                    parts = decoded;
                    buffer = "";
                    key = 1;
                    break;
                    case 1:
                    parts[2] = value;
                    parts = decoded;
                    buffer = "";
                    key = 2;
                    break;
                    case 2:
                    parts[3] = value;
                    parts = decoded;
                    buffer = "";
                    key = 3;
                    break;
                    case 3:
                    parts[4] = value;
                    parts = decoded;
                    buffer = "";
                    key = 4;
                    break;
                case 4:
                    parts[5] = value;
                    break decode;

                default:
                    parts[0] = value;
                    parts = decoded;
                    buffer = "";
                    key = 0;
                    break;
            }
        }
        strings = decoded;

        // Logger name
        char[] nameChars = "".toCharArray();
        for (int i = 0, charsLength = nameChars.length; charsLength > i; i++) {
            nameChars[i] = (char) (nameChars[i] ^
                    ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 45 : 88) : 50) : 12) : 9));
        }
        // The logger name goes through the same five-value XOR key as the strings above.
        log = Logger.getLogger((new String(nameChars)).intern());
        // Uses two entries of strings, so it has to come after strings is assigned.
        httpErrorCache = new BoundedCache<String, HttpErrorDetail>(500, strings[5], strings[4]);
        rulesHolder = new LazyHolder<ExceptionRules>();
        stringMatchRules = new LazyHolder<StringMatch[]>();
    }

    /** Whether the throwable is reported: no ignore rule covers it. */
    public static boolean isReportable(Throwable thrown) {
        // null is never reportable and skips the rule check.
        return thrown != null && !isIgnoredThrowable(thrown);
    }
}
