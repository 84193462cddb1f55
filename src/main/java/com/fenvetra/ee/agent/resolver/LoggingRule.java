/*
 * Logs two debug lines that start with the rule's description each time run is called, and
 * otherwise contributes nothing to resolution. It implements the name, config and endpoint rule
 * types, but isEnabled is false, all its getters return null and isChained is false, so
 * ResolvedRuleSet.applyRule makes no change for it. Its only effects are its async flag and the
 * counts it adds to each rule type.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;

public class LoggingRule implements NameRule, ConfigRule, EndpointRule
{
    private final Logger2 logger;
    /**
     * Filled once by the static block below; getDescription reads slot 2 and run appends slots 1
     * and 0.
     */
    private static final String[] MESSAGES;

    // Decodes the obfuscated message table with a repeating five-byte XOR key.
    static
    {
        String[] encoded = { "", "", "" };
        String[] messages = new String[3];
        // Each character is XOR-ed with a key picked by its index modulo 5: indexes 0, 5 and 10
        // use 50, and indexes 1 and 6 use 34.
        for (int slot = 0; slot < encoded.length; slot++)
        {
            char[] chars = encoded[slot].toCharArray();
            for (int index = 0; index < chars.length; index++)
            {
                int key;
                switch (index % 5)
                {
                    case 0:
                        key = 50;
                        break;
                    case 1:
                        key = 34;
                        break;
                    case 2:
                        key = 111;
                        break;
                    case 3:
                        key = 87;
                        break;
                    default:
                        key = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            // Interning lets equal results share one String instance.
            messages[slot] = new String(chars).intern();
        }
        MESSAGES = messages;
    }

    public LoggingRule(Logger2 logger)
    {
        this.logger = logger;
    }


    @Override
    public String getDescription()
    {
        return MESSAGES[2];
    }


    @Override
    public boolean isAsync()
    {
        // Returning true means ResolvedRuleSet.addRule rejects this rule in a set whose first rule
        // is synchronous, and RuleExecutor starts it on its own thread.
        return true;
    }


    @Override
    public void onStart()
    {
    }


    @Override
    public boolean isEnabled()
    {
        // Because this is false, applyRule skips the name and endpoint steps, and its config step
        // falls through to isChained, which is also false.
        return false;
    }


    @Override
    public void onStop()
    {
    }


    @Override
    public void run()
    {
        // Both lines start with the description, and MESSAGES[1] is always logged before
        // MESSAGES[0].
        this.logger.debug(getDescription() + MESSAGES[1]);
        this.logger.debug(getDescription() + MESSAGES[0]);
    }


    @Override
    public String getName()
    {
        return null;
    }


    public String[] getPaths()
    {
        return null;
    }


    @Override
    public ProxyConfig getConfig()
    {
        return null;
    }


    @Override
    public ControllerInfoHolder getConfigChain()
    {
        return null;
    }


    @Override
    public boolean isChained()
    {
        return false;
    }


    @Override
    public HostPort getEndpoint()
    {
        return null;
    }
}
