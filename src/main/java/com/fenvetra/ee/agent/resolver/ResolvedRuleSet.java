/*
 * Collects resolver rules and keeps the name, config, endpoint, monitor and paths that running
 * them produced. addRule checks each rule. RuleExecutor then uses the count methods to size its
 * latches, runs every rule, and passes each finished rule to applyRule in list order. Most values
 * go to the first enabled rule that supplies them. The endpoint instead merges the endpoints of
 * all enabled endpoint rules, and config may be built up over several chained rules before it
 * counts as set.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResolvedRuleSet
{
    protected final Logger2 logger;
    /**
     * Package-private so RuleExecutor can walk it directly; insertion order is the order applyRule
     * later sees the rules.
     */
    final List<ResolverRule> rules = new ArrayList<ResolverRule>();
    private String name;
    private ProxyConfig config;
    private ControllerInfoHolder configChain;
    private MonitorInfo2 monitor;
    private HostPort endpoint;
    private String[] paths;
    /**
     * Taken from the first accepted rule; every later rule must report the same isAsync value.
     */
    private boolean async;
    private static final String[] MESSAGES;

    // Decodes the obfuscated message table with a repeating five-byte XOR key.
    static
    {
        String[] encoded = { "", "", "", "", "", "", "", "" };
        String[] messages = new String[8];
        for (int slot = 0; slot < encoded.length; slot++)
        {
            char[] chars = encoded[slot].toCharArray();
            for (int index = 0; index < chars.length; index++)
            {
                int key;
                switch (index % 5)
                {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 68;
                        break;
                    default:
                        key = 27;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            messages[slot] = new String(chars).intern();
        }
        MESSAGES = messages;
    }


    public ResolvedRuleSet(Logger2 logger)
    {
        this.logger = logger;
    }


    public void addRule(ResolverRule rule)
    {
        // A null rule fails here, before it can affect the async mode.
        if (rule == null)
        {
            throw new NullPointerException(MESSAGES[6]);
        }

        // All rules in a set must share the async mode of the first one.
        if (this.rules.isEmpty()) this.async = rule.isAsync();

        else if (this.async != rule.isAsync())
        {
            throw new IllegalStateException(MESSAGES[5]);
        }

        // A rule that implements several of these types is stored once but counted under each
        // type.
        if ((rule instanceof ConfigRule)    ||
            (rule instanceof NameRule)      ||
            (rule instanceof PathRule)      ||
            (rule instanceof MonitorRule)   ||
            (rule instanceof EndpointRule))
            this.rules.add(rule);
        else
            throw new IllegalArgumentException(MESSAGES[7]);
    }


    public boolean hasNameRule()
    {
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof NameRule) return true;
        }
        return false;
    }


    public boolean hasName()
    {
        return this.name != null;
    }


    public String getName()
    {
        return name;
    }


    public boolean hasConfigRule()
    {
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof ConfigRule) return true;
        }
        return false;
    }


    public boolean hasConfig()
    {
        // With no direct config, a chain counts only when all three checks pass; if any one fails,
        // hasConfig is false.
        return ((this.config != null) ? true :
                (this.hasConfigChain() &&
                        this.configChain.isEncryptedCredentialsConfigValid() &&
                        this.configChain.hasControllerAddress() &&
                        this.configChain.isSslClientAuthConfigValid()));
    }


    private boolean hasDirectConfig()
    {
        return (this.config != null);
    }


    public ProxyConfig getConfig()
    {
        if (this.hasDirectConfig()) return this.config;
        // Direct config wins; otherwise the chain's controller info is returned, but only when
        // hasConfig accepts the chain.
        if (this.hasConfig())       return this.configChain.getControllerInfo();
        return null;
    }


    public boolean hasEndpointRule()
    {
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof EndpointRule) return true;
        }
        return false;
    }


    public boolean hasEndpoint()
    {
        // A host and port that are both present but one is blank still make this false, although
        // getEndpoint returns that partial object.
        return ((this.endpoint != null) &&
                (!StringUtils.isBlank(this.endpoint.getHost())) &&
                (!StringUtils.isBlank(this.endpoint.getPort())));
    }


    public HostPort getEndpoint()
    {
        return this.endpoint;
    }


    public boolean hasMonitorRule()
    {
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof MonitorRule) return true;
        }
        return false;
    }


    public boolean hasMonitor()
    {
        return (this.monitor != null);
    }


    public MonitorInfo2 getMonitor()
    {
        return this.monitor;
    }


    public boolean hasPathRule()
    {
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof PathRule) return true;
        }
        return false;
    }


    public boolean hasPaths()
    {
        return (this.paths != null);
    }


    public String[] getPaths()
    {
        return this.paths;
    }


    /**
     * These counts size RuleExecutor's latches; a LoggingRule adds one to the config, endpoint and
     * name counts.
     */
    int countConfigRules()
    {
        int count = 0;
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof ConfigRule) count++;
        }
        return count;
    }


    int countEndpointRules()
    {
        int count = 0;
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof EndpointRule) count++;
        }
        return count;
    }


    int countMonitorRules()
    {
        int count = 0;
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof MonitorRule) count++;
        }
        return count;
    }


    int countNameRules()
    {
        int count = 0;
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof NameRule) count++;
        }
        return count;
    }


    int countPathRules()
    {
        int count = 0;
        for (ResolverRule rule : this.rules)
        {
            if (rule instanceof PathRule) count++;
        }
        return count;
    }


    void applyRule(ResolverRule rule)
    {
        // Once a direct config is set, later config rules are ignored.
        if ((rule instanceof ConfigRule) && !this.hasDirectConfig())
        {
            if (rule.isEnabled() && !this.hasConfigChain())
            {
                this.config = ((ConfigRule)rule).getConfig();
                if (this.logger.isDebugEnabled()) this.logger.debug(MESSAGES[2] + this.config);
            }

            else if (rule.isEnabled() && this.hasConfigChain())
            {
                // The merged chain is used only to derive this.config and is not stored back into
                // configChain.
                this.config = ControllerInfoHolder.merge(this.configChain,
                        ((ConfigRule)rule).getConfigChain()).getControllerInfo();
                if (this.logger.isDebugEnabled()) this.logger.debug(MESSAGES[1] + this.config);
            }

            else if (((ConfigRule)rule).isChained())
            {
                this.configChain = ControllerInfoHolder.merge(this.configChain,
                        ((ConfigRule)rule).getConfigChain());

                if (this.logger.isDebugEnabled())
                {
                    ProxyConfig config = this.configChain.getControllerInfo();
                    this.logger.debug(MESSAGES[3] + ((config != null) ? config.toString() : MESSAGES[0]));
                }

                if (this.configChain.isComplete())
                {
                    this.config = this.configChain.getControllerInfo();
                    if (this.logger.isDebugEnabled()) this.logger.debug(MESSAGES[4] + this.config);
                }
            }
        }

        // Unlike the other values there is no first-wins check: the first enabled endpoint is
        // stored as returned, and each later one is merged into it.
        if ((rule instanceof EndpointRule) && rule.isEnabled())
        {
            HostPort endpoint = ((EndpointRule)rule).getEndpoint();
            if (this.endpoint == null)
            {
                this.endpoint = endpoint;
            }
            else
            {
                this.endpoint.mergeFrom(endpoint);
            }
        }

        // For monitor, name and paths the first enabled rule in list order sets the value and
        // later rules are ignored.
        if ((rule instanceof MonitorRule) && !this.hasMonitor() && rule.isEnabled())
        {
            this.monitor = ((MonitorRule)rule).getMonitor();
        }

        if ((rule instanceof NameRule) && !this.hasName() && rule.isEnabled())
        {
            this.name = ((NameRule)rule).getName();
        }

        if ((rule instanceof PathRule) && !this.hasPaths() && rule.isEnabled())
        {
            this.paths = ((PathRule)rule).getPaths();
        }
    }


    private boolean hasConfigChain()
    {
        return (this.configChain != null);
    }
}
