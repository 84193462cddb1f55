/*
 * Periodic task, scheduled by JdbcProviderRegistry's static initializer, that logs the registry's
 * URL-cache hit and miss counts and then resets both to zero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

final class StatsFlushTask implements PeriodicTask {
    private static final String[] messages;

    /**
     * Uses the same in-place positional XOR as JdbcProviderRegistry.decodeString, with its own
     * five keys.
     */
    private static String decode(String s) {
        char[] cryptChars = s.toCharArray();
        int len = cryptChars.length;
        int i = 0;
        while (i < len) {
            char c0 = cryptChars[i];

            char deCryptedChar = (char) (c0 ^ (
                    (i % 5 == 0) ? 44 :
                            (i % 5 == 1) ? 43 :
                                    (i % 5 == 2) ? 14 :
                                            (i % 5 == 3) ? 22 : 30));
            cryptChars[i] = deCryptedChar;

            i++;
        }

        return new String(cryptChars).intern();
    }

    @Override
    public void run() {
        // Logs only when both counters are nonzero. If either is zero, nothing is reset, and
        // counts keep accumulating until a later run.
        if (JdbcProviderRegistry.getHits() != 0 && JdbcProviderRegistry.getMisses() != 0) {
            JdbcProviderRegistry.getLog().info(messages[1] + JdbcProviderRegistry.getHits() + messages[0] + JdbcProviderRegistry.getMisses() + "");
            JdbcProviderRegistry.setHits(0);
            JdbcProviderRegistry.setMisses(0);
        }
    }

    static {
        // Both messages are decoded during class initialization, before run can ever use them.
        int i = 0;
        String[] rv = new String[2];
        rv[i++] = decode("");
        rv[i++] = decode("");
        messages = rv;
    }

}
