/*
 * Checks two steps before diagnostic data reaches the controller: cutting an over-long error key
 * to the controller's maximum length, and leaving blacklisted keys out when the filter queries for
 * data. The interface doubles come from answering, a dynamic proxy that copies any list passed to
 * setDiagnosticData into a list the test shares and then compares.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.ErrorContext;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.rest.controller.request.DiagnosticDataRequest;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DiagnosticDataFactoryTest {

    /**
     * The factory takes its key text from the context's toString, so that is the only member
     * given.
     */
    private static ErrorContext key(final String text) {
        return new ErrorContext() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    @Test
    public void errorKeyLongerThanTheControllerKeepsIsCut() {
        StringBuilder text = new StringBuilder();
        // Appends one character per pass until the text is exactly 40 characters past the limit.
        while (text.length() < ApplicationDiagnosticData.MAX_KEY_LENGTH + 40) {
            text.append("k");
        }
        ApplicationDiagnosticData data = DiagnosticDataFactory.create("name", key(text.toString()), "summary",
                ApplicationDiagnosticDataType.ERROR);
        // The over-long key is cut to exactly the maximum rather than dropped or rejected.
        assertEquals(ApplicationDiagnosticData.MAX_KEY_LENGTH, data.getKey().length());
    }

    private static <T> T answering(Class<T> type, final Object value, final List<Object> sent) {
        // Every call on the proxy goes through this handler: boolean methods answer true, and any
        // other method returns value when it fits the declared return type, otherwise null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("setDiagnosticData")) {
                sent.addAll((List<?>) args[0]);
            }
            if (method.getReturnType() == boolean.class) {
                return Boolean.TRUE;
            }
            return method.getReturnType().isInstance(value) ? value : null;
        }));
    }

    private static ApplicationDiagnosticData data(String key) {
        ApplicationDiagnosticData data = new ApplicationDiagnosticData();
        data.setKey(key);
        return data;
    }

    @Test
    public void blacklistedKeysAreNotAskedForAgain() {
        final List<Object> sent = new ArrayList<Object>();
        ApplicationDiagnosticData fresh = data("fresh");
        // The channel proxy has no value to return; the subclass replaces request creation so the
        // query runs against the doubles.
        DiagnosticDataFilter filter = new DiagnosticDataFilter(answering(IConfigurationChannel.class, null, sent)) {
            @Override
            protected DiagnosticDataRequest createRequest(Logger2 privateLogger) {
                // The request double answers with an empty ServiceResult and records into the same
                // sent list as the channel.
                return answering(DiagnosticDataRequest.class, new ServiceResult(), sent);
            }

            @Override
            protected DiagnosticDataRequest createFollowUpRequest(Logger2 privateLogger, ServiceResult res) {
                // No follow-up request object is supplied.
                return null;
            }
        };
        // The blacklist field is reached directly, and "gone" is marked before the query.
        filter.blacklist.add("gone");

        filter.queryDiagnosticData(Arrays.asList(data("gone"), fresh), Logger.getLogger("diagnostics"));
        // Only the fresh entry, once, may have been sent, so the blacklisted one was left out
        // before setDiagnosticData.
        assertEquals(Arrays.<Object>asList(fresh), sent);
    }
}
