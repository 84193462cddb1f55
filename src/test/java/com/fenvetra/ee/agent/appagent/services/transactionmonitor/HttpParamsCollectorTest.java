/*
 * Drives the collector's three static copy methods against a hand-built request and checks the
 * string maps they fill. Each test fills a Request's parameter, header or cookie fields, wraps it
 * in a fresh context through contextOf, and passes an empty target map. The assertions then pin
 * which entries arrive and with what values. Nothing is shared between tests beyond the Cookie and
 * Request helper types.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.ICookie;
import com.fenvetra.ee.agent.appagent.services.bciengine.templates.IHttpServletRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What a servlet request's parameters, cookies and headers put into the maps a snapshot or segment reports. */
public class HttpParamsCollectorTest {

    /** A container's cookie as the instrumentation presents it. */
    public static final class Cookie implements ICookie {
        private final String name;
        private final String value;

        Cookie(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** A servlet request as the instrumentation presents it. */
    private static final class Request extends IHttpServletRequest {
        /**
         * Insertion-ordered, so parameters and headers come back in the order a test puts them;
         * getParameterMap returns this map itself, not a copy.
         */
        final Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        /**
         * Stays null unless a test assigns it, so only the cookie test gives the request any
         * cookies.
         */
        ICookie[] cookies;

        @Override
        public Map getParameterMap() {
            return parameters;
        }

        @Override
        public String[] getParameterValues(String name) {
            return parameters.get(name);
        }

        @Override
        public java.util.Enumeration getHeaderNames() {
            // The enumeration runs over a Vector built from the current header names, so headers
            // put afterwards do not show up in one already handed out.
            return new Vector<String>(headers.keySet()).elements();
        }

        @Override
        public String getHeader(String name) {
            return headers.get(name);
        }

        @Override
        public ICookie[] getCookiesAsICookies() {
            return cookies;
        }
    }

    private static HttpRequestContext contextOf(Request request) {
        // Every call yields a new context over the given request, so one test can run the
        // collector twice without the two runs sharing a context; no test reads the servlet name
        // back.
        return new HttpRequestContext().initialize(request, null, "TestServlet");
    }

    @Test
    public void everyParameterOfTheRequestIsCopied() {
        Request request = new Request();
        request.parameters.put("user", new String[] {"alice"});
        request.parameters.put("page", new String[] {"3"});
        Map<String, String> parameters = new HashMap<String, String>();

        // The servlet value map is null here, so the values can only come from the request behind
        // the context, and each one-element array arrives as its plain string, e.g. {"alice"}
        // becomes "alice".
        HttpParamsCollector.collectAllParameters(parameters, null, contextOf(request), null);

        assertEquals(2, parameters.size());
        assertEquals("alice", parameters.get("user"));
        assertEquals("3", parameters.get("page"));
    }

    @Test
    public void withoutARequestTheServletsParameterValuesAreCopied() {
        Map<String, String[]> servletValues = new HashMap<String, String[]>();
        servletValues.put("id", new String[] {"42"});
        Map<String, String> parameters = new HashMap<String, String>();

        // The reverse case: there is no context, so the servlet map is the only source, and its
        // {"42"} array lands as "42" with nothing else added.
        HttpParamsCollector.collectAllParameters(parameters, servletValues, null, null);

        assertEquals(Collections.singletonMap("id", "42"), parameters);
    }

    @Test
    public void onlyTheNamedCookiesAreCopiedWithTheirValues() {
        Request request = new Request();
        request.cookies = new ICookie[] {new Cookie("JSESSIONID", "abc"), new Cookie("theme", "dark")};
        Map<String, String> cookies = new HashMap<String, String>();

        // The set of wanted names holds only "theme", so JSESSIONID is dropped even though the
        // request carries it.
        HttpParamsCollector.collectCookies(cookies, new HashSet<String>(Collections.singleton("theme")),
                contextOf(request), null);

        assertEquals(Collections.singletonMap("theme", "dark"), cookies);
    }

    @Test
    public void headersAreCopiedWhenTheirNameStartsWithThePrefix() {
        Request request = new Request();
        request.headers.put("X-Trace", "t1");
        request.headers.put("Accept", "text/html");
        Map<String, String> all = new HashMap<String, String>();
        Map<String, String> prefixed = new HashMap<String, String>();

        // An empty prefix lets every header through, giving both entries, while "X-" keeps X-Trace
        // and drops Accept.
        HttpParamsCollector.collectHeaders(all, contextOf(request), "", null);
        HttpParamsCollector.collectHeaders(prefixed, contextOf(request), "X-", null);

        assertEquals(2, all.size());
        assertTrue(prefixed.containsKey("X-Trace"));
        assertFalse(prefixed.containsKey("Accept"));
    }
}
