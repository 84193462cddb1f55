/*
 * Writes banner lines to a shared logger, only when info logging is enabled. Each new instance
 * writes a three-line header, one line carrying the current date. Each logSection call writes a
 * block with a timestamp and blank separators before the given text. onIdle does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Date;

public class AgentDiagnosticsLogger implements DiagnosticsListener
{
    public static final String NEWLINE = "\n";

    private static Logger logger;

    private static final String[] messages;

    static
    {
        String[] texts = new String[3];
        texts[0] = "";
        texts[1] = "";
        texts[2] = "";

        messages = texts;
        logger = Logger.getLogger("");
    }

    public AgentDiagnosticsLogger()
    {
        if (logger.isInfoEnabled())
        {
            logger.info(messages[0]);
            logger.info(messages[2] + new Date());
            logger.info(messages[1]);
        }
    }

    @Override
    public void onIdle()
    {
    }

    @Override
    public void logSection(String sectionText)
    {
        // Checking the level first means no Date objects or message lines are built when info
        // output is off.
        if (logger.isInfoEnabled())
        {
            logger.info("");
            logger.info(new Date(System.currentTimeMillis()));
            logger.info("");
            logger.info(sectionText);
        }
    }

}
