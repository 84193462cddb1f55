/*
 * Converts between cookie headers and CookieEntry values: parse splits a Cookie header into
 * entries keyed by name, and convert renders one entry in Set-Cookie form.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads cookies from a Cookie header and writes a cookie as a Set-Cookie header value.
 */
public final class RequestParamParser {

    private RequestParamParser() {
    }

    public static Map<String, CookieEntry> parse(String header) {
        Map<String, CookieEntry> cookies = new LinkedHashMap<String, CookieEntry>();
        // Each part is split at its first '=', and parts with no name are dropped, while a
        // repeated name replaces the earlier value. Example: "a=1; b=x=y" yields a with 1 and b
        // with x=y.
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                String name = part.substring(0, eq).trim();
                cookies.put(name, new CookieEntry(name, part.substring(eq + 1).trim()));
            }
        }
        return cookies;
    }

    public static Object convert(CookieEntry cookie) {
        StringBuilder sb = new StringBuilder();
        sb.append(cookie.getName()).append('=').append(cookie.getValue());
        if (cookie.getPath() != null) {
            // An empty path is written as "/", while a null path or a negative max age leaves that
            // attribute out.
            sb.append("; Path=").append(cookie.getPath().length() == 0 ? "/" : cookie.getPath());
        }
        if (cookie.getMaxAge() >= 0) {
            sb.append("; Max-Age=").append(cookie.getMaxAge());
        }
        if (cookie.isSecure()) {
            sb.append("; Secure");
        }
        return sb.toString();
    }
}
