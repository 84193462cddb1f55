/*
 * Saves an agent XML configuration element either into the in-memory config store or to the file
 * at configPath. saveElement checks the kernel context first. In the in-memory case it stores the
 * serialized XML, and when configFlowGuard is 0 it returns without touching disk; when the guard
 * is nonzero it goes on to the file write as well. For the file write it logs the path, has
 * ConfigDirectories create the parent directory, then writes the element. The static block fills
 * the log messages and creates the logger, which ConfigDirectories also uses.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.proto.ElementSaver;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.exitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlException;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;

public class TransactionConfigWriter implements ElementSaver
{
    /**
     * Shared with ConfigDirectories in this package. It is set once in the static block from a
     * name built there.
     */
    static Logger logger;
    /**
     * Package-visible so that ConfigDirectories.ensureParentDirectory can read it to find the
     * directory to create.
     */
    String configPath;
    //~--- constructors -------------------------------------------------

    public TransactionConfigWriter(String configPath)
    {
        this.configPath = configPath;
    }

    //~--- methods ------------------------------------------------------

    @Override
    public Element saveElement(Element element) throws XmlException, IOException
    {
        // Only XmlException is caught, and it is logged as a warning. An IOException from the
        // directory or file step goes on to the caller. Every path that returns hands back the
        // same element that was passed in.
        try {
            if (AgentContext2.kernelContext().isInMemoryConfig()) {

                exitCallMetrics.storeXml(XmlDocumentHelper.toXmlStringSafe(element));

                if (DynamicRulesManager_Factory.configFlowGuard == 0) {
                    return element;
                }
            }

            logger.info(messages[1] + configPath);

            // Runs before writeToPath so that a missing parent directory is created before the
            // file is written.
            ConfigDirectories.ensureParentDirectory(this);
            XmlDocumentHelper.writeToPath(element, configPath);

        }
        catch (XmlException e) {
            logger.warn(messages[0], e);
        }


        return element;
    }

    private static final String[] messages;
    static
    {
        // Three passes fill slot 0, then slot 1, then the logger name, as i moves from -1 to 0 to
        // 1. Each pass XORs the characters with a key character picked by index mod 5.
        String[] s = new String[2];
        String loggerName = null;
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
                    c2 = '\002';
                    break;

                case 1: // '\001'
                    c2 = ']';
                    break;

                case 2: // '\002'
                    c2 = 'k';
                    break;

                case 3: // '\003'
                    c2 = '\035';
                    break;

                default:
                    c2 = ' ';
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
                loggerName = s5;
                break;
            }
            break;
        }
        messages = s;
        logger = Logger.getLogger(loggerName);
    }
}
