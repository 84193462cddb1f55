/*
 * Scans the SQL one character at a time, copying it to the output and replacing each :name outside
 * quotes whose name is a key of the map with its value, written by ExitCallUtil.appendValue. The
 * input is returned unchanged when there is no SQL, no values or no colon in it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Map;

/**
 * Puts the values of named bind parameters ({@code :name}) into a SQL text, leaving quoted
 * literals and parameters without a value as they are.
 */
public class NamedParameterSubstitutor {

    private NamedParameterSubstitutor() {
    }

    public static String substitute(String sql, Map<String, String> values) {
        if (sql == null || values == null || values.isEmpty() || sql.indexOf(':') < 0) {
            return sql;
        }
        StringBuilder out = new StringBuilder(sql.length() + 16);
        int length = sql.length();
        // Holds the open quote character, or 0 outside a quoted literal; text inside is copied
        // until the same character closes it, so ':x' inside a literal stays as it is.
        char quote = 0;
        int i = 0;
        while (i < length) {
            char c = sql.charAt(i);
            if (quote != 0) {
                out.append(c);
                if (c == quote) {
                    quote = 0;
                }
                i++;
                continue;
            }
            if (c == '\'' || c == '"') {
                quote = c;
                out.append(c);
                i++;
                continue;
            }
            // "::" is a cast in some dialects, not a parameter
            if (c == ':' && i + 1 < length && Character.isJavaIdentifierStart(sql.charAt(i + 1))
                    && (i == 0 || sql.charAt(i - 1) != ':')) {
                // The name runs over Java identifier characters: in "id = :userId)" it is userId,
                // and scanning resumes at the ')'. Names are matched case-sensitively.
                int end = i + 1;
                while (end < length && Character.isJavaIdentifierPart(sql.charAt(end))) {
                    end++;
                }
                String name = sql.substring(i + 1, end);
                if (values.containsKey(name)) {
                    ExitCallUtil.appendValue(out, values.get(name));
                } else {
                    // An unknown name is copied with its colon, so :missing stays :missing.
                    out.append(sql, i, end);
                }
                i = end;
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }
}
