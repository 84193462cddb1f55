/*
 * Creates the parent directory of the file a TransactionConfigWriter is about to write, and logs
 * whether creating it worked. TransactionConfigWriter.saveElement calls it just before writing the
 * file. It reads that writer's package-private configPath and its shared static logger, so it has
 * to stay in the same package.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.File;

/**
 * Makes sure the directory of a configuration file written by the agent exists.
 */
public class ConfigDirectories {


    /**
     * Does nothing when the directory already exists. When mkdirs succeeds and configFlowGuard is
     * 0, only the success text (messages[0], the absolute path, messages[2]) is logged. When
     * mkdirs returns false, for example because permissions deny it, messages[1] with the path is
     * logged. When mkdirs succeeds while the guard is nonzero, both messages are logged.
     */
    static void ensureParentDirectory(TransactionConfigWriter configWriter) {
        File outputFile = new File(configWriter.configPath);
        File receiverConfigDir = outputFile.getParentFile();

        if (!receiverConfigDir.exists()) {
            // Create all the directories all the way up to that path element.
            if (receiverConfigDir.mkdirs()) {
                TransactionConfigWriter.logger.info(messages[0]
                        + receiverConfigDir.getAbsolutePath() + messages[2]);
                if (DynamicRulesManager_Factory.configFlowGuard == 0) {
                    return;
                }
            }
            TransactionConfigWriter.logger.info(messages[1]
                    + receiverConfigDir.getAbsolutePath()+"");
        }
    }
    /**
     * Log text pieces, filled once by the static block below: slots 0 and 2 wrap the path on
     * success, and slot 1 comes before the path in the other message.
     */
    private static final String[] messages;
    static
    {
        // Each pass XORs the characters of s1 with a key character chosen by index mod 5, interns
        // the result and stores it in the next slot. Because i steps from -1 to 0 to 1, three
        // passes fill slots 0, 1 and 2 in that order, and then the loop ends.
        String[] s = new String[3];
        String s1 = "";
        int i = -1;
        for (;;)
        {
            char c[] = s1.toCharArray();
            int j = c.length;
            for (int l = 0; j > l;)
            {
                char c1 = c[l];
                char c2;
                switch (l % 5)
                {
                case 0: // '\0'
                    c2 = '[';
                    break;

                case 1: // '\001'
                    c2 = 'i';
                    break;

                case 2: // '\002'
                    c2 = 'a';
                    break;

                case 3: // '\003'
                    c2 = '\033';
                    break;

                default:
                    c2 = '\031';
                    break;
                }
                c[l] = (char)(c1 ^ c2);
                l++;

            }
            String s5 = (new String(c)).intern();
            switch (i)
            {
            default:
                s[0] = s5;
                s1 = "";
                i = 0;
                continue;

            case 0:
                s[1] = s5;
                s1 = "";
                i = 1;
                continue;

            case 1:
                s[2] = s5;
                break;
            }
            break;
        }
        messages = s;
    }
}
