/*
 * Takes a copy of a throwable's class names, description, message and depth-limited stack trace,
 * and of its whole cause chain, so the data can be compared and hashed later without keeping the
 * throwable. The public constructor reads the maximum depth from StackTraceFormatter. The private
 * constructor then recurses through getCause, using that same depth at every level. equals and
 * hashCode use the same four fields (class name, cause, stack trace and description) and both
 * leave out the message, so equal snapshots hash alike.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ThrowableSnapshot {
    private static final Logger logger;
    private static final String logPrefix;

    private final String className;
    /**
     * Snapshot of the cause, built during construction with the same depth limit. It is null at
     * the end of the chain.
     */
    private final ThrowableSnapshot cause;
    private final StackTraceElement[] stackTrace;
    private final String description;
    private final String message;
    private final String simpleName;

    /**
     * Captures the throwable and its cause chain, each with a stack trace limited to the configured maximum depth.
     */
    public ThrowableSnapshot(Throwable throwable) {
        this(throwable, StackTraceFormatter.getInstance().getMaxDepth());
    }

    private ThrowableSnapshot(Throwable throwable, int maxDepth) {
        // The class names are set before the stack trace is captured, because the failure log in
        // captureStackTrace prints className.
        className = ReflectionUtil.getClassName(throwable.getClass());
        simpleName = ReflectionUtil.getSimpleName(throwable.getClass());
        Throwable cause = throwable.getCause();
        // The recursion runs before this level's own stack trace is captured, so the deepest
        // cause's trace is gathered first.
        this.cause = cause == null ? null : new ThrowableSnapshot(cause, maxDepth);
        stackTrace = captureStackTrace(throwable, maxDepth);
        description = throwable.toString();
        message = throwable.getMessage();
    }


    //~--- get methods --------------------------------------------------

    public String getClassName() {
        return className;
    }

    public ThrowableSnapshot getCause() {
        return cause;
    }

    /**
     * Returns the internal array, not a copy.
     */
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }

    public String getMessage() {
        return message;
    }

    public String getSimpleName() {
        return simpleName;
    }

    /**
     * Returns the {@link Throwable#toString()} value captured at construction.
     */
    @Override
    public String toString() {
        return description;
    }


    /**
     * Gathers the stack trace; returns an empty one when that fails.
     */
    private StackTraceElement[] captureStackTrace(Throwable throwable, int maxDepth) {
        try {
            // Any Exception during capture is logged with the class name and replaced by an empty
            // array, so the constructor does not fail for that reason. An Error is not caught and
            // still reaches the caller.
            return ThreadDumps.getExceptionStackTraceLogged(throwable, maxDepth, new LoggerAdapter(logger));
        } catch (Exception e) {
            logger.error(logPrefix + className);
        }
        return new StackTraceElement[0];
    }


    //~--- methods ------------------------------------------------------

    /**
     * Instances are equal when class names, descriptions and stack traces match for all the throwables
     * in the cause chain.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ThrowableSnapshot that = (ThrowableSnapshot) o;

        // Causes are compared first, recursing down both chains. A null cause equals only another
        // null cause.
        if (cause != null ? !cause.equals(that.cause) : that.cause != null) {
            return false;
        }
        // The message is not compared.
        if (!className.equals(that.className)) {
            return false;
        }
        if (!description.equals(that.description)) {
            return false;
        }

        if (!CollectionUtils.arrayEquals(stackTrace, that.stackTrace)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Combines the same four fields as equals, starting from the class-name hash and
        // multiplying by 31 before adding each next field. Leaving out the message keeps it
        // consistent with equals. When errorFlowGuard is set, the shared flowToggle is flipped on
        // every call.
        boolean p = DynamicRulesManager_Factory.errorFlowGuard;
        int result = className.hashCode();
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        result = 31 * result + CollectionUtils.arrayHashCode(stackTrace);
        result = 31 * result + description.hashCode();
        if (p) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
        return result;
    }
    static
    {
        // Two passes: the first result becomes logPrefix and the second becomes the logger name.
        // Each character is XORed with a key character picked by index mod 5.
        String prefix = null;
        String loggerName = null;
        String s = "";
        int i = -1;
        for (;;)
        {
            char ac[] = s.toCharArray();
            int j = ac.length;
            for (int k = 0; j > k;)
            {
                char c = ac[k];
                char c1;
                switch (k % 5)
                {
                case 0: // '\0'
                    c1 = '$';
                    break;

                case 1: // '\001'
                    c1 = 'f';
                    break;

                case 2: // '\002'
                    c1 = '5';
                    break;

                case 3: // '\003'
                    c1 = '<';
                    break;

                default:
                    c1 = 'I';
                    break;
                }
                ac[k] = (char)(c ^ c1);
                k++;

            }
            String s4 = (new String(ac)).intern();
            switch (i)
            {
            default:
                prefix = s4;
                s = "";
                i = 0;
                continue;

            case 0:
                loggerName = s4;
                break;
            }
            break;
        }
        logPrefix = prefix;
        logger = Logger.getLogger(loggerName);
    }
}
