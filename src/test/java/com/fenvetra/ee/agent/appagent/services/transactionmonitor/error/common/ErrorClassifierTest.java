/*
 * Checks how ErrorClassifier turns a throwable or an HTTP error into a transaction error. An
 * application throwable is wrapped in a ForwardingErrorContext whose delegate is a
 * LoggedThrowable. That error is flagged unless an ignore rule matches it. A throwable raised from
 * inside the agent yields no error, and HTTP errors are reused for a repeated transaction key. The
 * classifier's filter and rules are static, so they are set before each test and cleared after it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.LoggedThrowable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** How a throwable or an HTTP error seen in a transaction becomes the error the reporter queues. */
public class ErrorClassifierTest {

    @Before
    public void filterAsTheReporterSetsIt() {
        // The filter is static state, and it must be in place before classify is called.
        ErrorClassifier.setThrowableFilter(new ThrowableFilter(null));
    }

    @After
    public void clearRules() {
        // Rules are static and would otherwise carry over from one test into the next.
        ErrorClassifier.registerRules(null, null);
    }

    /** The throwable as raised by the application's code. */
    private static void inApplication(Throwable thrown) {
        // Replaces the whole stack with one frame in an application class, so the classifier sees
        // the throwable as coming from application code.
        thrown.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.shop.Cart", "checkout", "Cart.java", 42)});
    }

    private static LoggedThrowable classified(Throwable thrown) {
        inApplication(thrown);
        // Classifying with a null key, the result is expected to be a forwarding context around a
        // LoggedThrowable.
        return (LoggedThrowable) ((ForwardingErrorContext) ErrorClassifier.classify(thrown, null)).getDelegate();
    }

    @Test
    public void exceptionOfTheApplicationBecomesAFlaggedErrorOfItsClass() {
        LoggedThrowable error = classified(new IllegalStateException("stock exhausted"));

        assertTrue(error.isFlagged());
        assertEquals(IllegalStateException.class.getName(), error.getThrowableClassName());
    }

    @Test
    public void exceptionOfAnIgnoredClassIsLeftUnflagged() {
        // The first argument lists throwable class names whose errors are left unflagged.
        ErrorClassifier.registerRules(new String[] {IllegalArgumentException.class.getName()}, null);

        assertFalse(classified(new IllegalArgumentException("bad id")).isFlagged());
        assertTrue(classified(new IllegalStateException("bad state")).isFlagged());
    }

    @Test
    public void ignoreRuleWithACauseLeavesOutTheExceptionOnlyWhenItHasNoOtherCause() {
        ErrorClassifier.registerRules(
                new String[] {RuntimeException.class.getName() + ":" + IllegalStateException.class.getName()}, null);

        // The cause here is an IOException, not the IllegalStateException named in the rule, so
        // the exception is still flagged.
        assertTrue(classified(new RuntimeException("wrapped", new IOException("disk"))).isFlagged());
        // With no cause at all, the exception is left out.
        assertFalse(classified(new RuntimeException("alone")).isFlagged());
    }

    @Test
    public void exceptionRaisedInsideTheAgentIsNoError() {
        Throwable internal = new IllegalStateException("agent failure");
        // The only frame belongs to the agent's own ErrorReporter, which is what marks this
        // throwable as internal.
        internal.setStackTrace(new StackTraceElement[] {
                new StackTraceElement(ErrorReporter.class.getName(), "enqueue", "ErrorReporter.java", 1)});

        // Internal throwables return null instead of an error.
        assertNull(ErrorClassifier.classify(internal, null));
    }

    @Test
    public void httpErrorIsDetailedOncePerTransactionKey() {
        // The same key "tx-1" with the same error returns the first instance again instead of a
        // new one.
        TransactionError first = ErrorClassifier.classify(new HttpError(503, "Service Unavailable", "/shop/cart"), "tx-1");
        TransactionError again = ErrorClassifier.classify(new HttpError(503, "Service Unavailable", "/shop/cart"), "tx-1");
        TransactionError other = ErrorClassifier.classify(new HttpError(404, null, "/shop/item"), "tx-2");

        assertSame(first, again);
        assertEquals("Service Unavailable", first.getMessage());
        // A different key and status give a separate error that keeps code 404, even with a null
        // message.
        assertEquals(404, other.getCode());
    }
}
