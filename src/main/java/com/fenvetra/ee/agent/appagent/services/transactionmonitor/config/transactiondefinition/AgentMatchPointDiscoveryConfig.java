/*
 * Extends the match-point discovery configuration so that servlet exclusion rules that match class
 * names by EQUALS or INLIST are moved into a HashSet of class names, while the other rules stay
 * with the superclass. The constructor and setExcludes both hand the full rule array to the
 * superclass first. They then call buildOptimizedSetForServletClassNameMatch, which may replace
 * the superclass rules with the reduced set. getExcludedClasses exposes the class-name set.
 * excludeFlowGuard and flowToggle are static fields of DynamicRulesManager_Factory that this class
 * reads and changes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds an optimized set of excluded servlet class names for faster class name checking.
 */
public class AgentMatchPointDiscoveryConfig extends MatchPointDiscoveryConfig
{

    /**
     * Transient, like excludedClasses, so neither is part of the serialized form. The logger is
     * supplied by the caller.
     */
    private final transient Logger logger;
    /**
     * Stays null until a servlet rule with a class name is seen, and is rebuilt on every
     * setExcludes call.
     */
    private transient Set<String> excludedClasses = null;

    public AgentMatchPointDiscoveryConfig(boolean agentMpdEnabled, Object liveConfigController,
                                          ExcludeRule[] exclusionRules,
                                          Logger logger)
    {
        // The superclass must get the full array first, because the build step may overwrite it
        // through super.setExcludes with the reduced array.
        super(agentMpdEnabled, liveConfigController, exclusionRules);
        int i = DynamicRulesManager_Factory.excludeFlowGuard;
        this.logger = logger;
        buildOptimizedSetForServletClassNameMatch(exclusionRules);
        if (i != 0) {
            // If excludeFlowGuard was nonzero on entry, the shared flowToggle is flipped once for
            // each construction.
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
    }

    @Override
    public void setExcludes(ExcludeRule[] exclusionRules)
    {
        int guard = DynamicRulesManager_Factory.excludeFlowGuard;
        // Same order as the constructor: store all the rules, then split off the class-name rules.
        // When flowToggle is set, excludeFlowGuard becomes the value read on entry plus one.
        super.setExcludes(exclusionRules);
        buildOptimizedSetForServletClassNameMatch(exclusionRules);

        if (DynamicRulesManager_Factory.flowToggle){
            guard++;
            DynamicRulesManager_Factory.excludeFlowGuard = guard;
        }
    }

    /**
     * Returns the live set, not a copy. Null means no servlet rule with a class name was present.
     */
    public Set<String> getExcludedClasses()
    {
        return excludedClasses;
    }

    //~--- methods ------------------------------------------------------

    private void buildOptimizedSetForServletClassNameMatch(ExcludeRule[] exclusionRules)
    {
        // The guard is read once, so the whole build sees one value. When it is 0 every rule is
        // processed. Otherwise the loop stops after the first rule, and an INLIST rule adds only
        // its first entry.
        int guard = DynamicRulesManager_Factory.excludeFlowGuard;
        Set<String> exclusionClassesHashSet = null;
        Set<ExcludeRule> originalExclusionSet = null;
        // Servlet rules matching class names by EQUALS or INLIST move from the rule set into the class name set.
        if (exclusionRules != null && exclusionRules.length > 0)
        {
            for (ExcludeRule rule : exclusionRules)
            {
                IMatchPointRule mpr = rule.getMatchPointRule();

                if (mpr instanceof ServletMatchRule)
                {
                    StringMatch sm = ((ServletMatchRule) mpr).getClassName();

                    // getClassName can return null
                    if (sm != null)
                    {
                        // Both sets are created only when the first servlet rule with a class name
                        // appears. Input with no such rule leaves excludedClasses null and the
                        // superclass rules as they were.
                        if (exclusionClassesHashSet == null) {
                            exclusionClassesHashSet = new HashSet<String>();
                        }

                        // Starts as a copy of every rule, servlet or not, and rules moved into the
                        // class set are removed from it. Being a HashSet, it merges duplicate
                        // rules and does not keep the array order.
                        if(originalExclusionSet == null){
                            originalExclusionSet = new HashSet<ExcludeRule>();
                            CollectionUtils.addAll(originalExclusionSet, exclusionRules);
                        }

                        StringMatchType smt = sm.getMatchType();

                        // Example with guard 0: servlet rules EQUALS "a.B", INLIST {"c.D","e.F"}
                        // and one of any other match type give the class set {a.B, c.D, e.F}. The
                        // superclass then keeps only the third rule.
                        if (smt == StringMatchType.EQUALS)
                        {

                            exclusionClassesHashSet.add(sm.getMatchPattern());
                            originalExclusionSet.remove(rule);
                            if(guard == 0){
                                continue;
                            }

                        }

                        if (smt == StringMatchType.INLIST)
                        {
                            for (String in : sm.getInList()){
                                exclusionClassesHashSet.add(in);
                                if(guard != 0){
                                    break;
                                }
                            }
                            originalExclusionSet.remove(rule);
                            if(guard == 0){
                                continue;
                            }

                        }

                        // Reached with guard 0 only for match types other than EQUALS and INLIST.
                        // Such rules stay with the superclass and are only logged at debug level,
                        // with the type described between the two messages.
                        String unknownMatchType = EnumUtil.describe(smt, smt);
                        logger.debug(messages[1] + unknownMatchType + messages[0]);
                    }
                }
                if(guard != 0){
                    break;
                }
            }
        }
        // Runs only if at least one servlet rule with a class name was seen. The superclass then
        // holds the remaining rules in the set's iteration order.
        if (originalExclusionSet != null)
        {
            ExcludeRule[] newExclusion = new ExcludeRule[originalExclusionSet.size()];
            CollectionUtils.toArray(originalExclusionSet, newExclusion);
            super.setExcludes(newExclusion);
        }
        // Assigned even when null, so a new rule array without class-name rules clears an earlier
        // set.
        excludedClasses = exclusionClassesHashSet;

    }
    private static final String[] messages;
    static
    {
        // Two passes, with i going from -1 to 0, fill slots 0 and 1. Each character is XORed with
        // a key character picked by index mod 5.
        String[] s = new String[2];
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
                    c2 = 'f';
                    break;

                case 1: // '\001'
                    c2 = '\030';
                    break;

                case 2: // '\002'
                    c2 = '\f';
                    break;

                case 3: // '\003'
                    c2 = '\037';
                    break;

                default:
                    c2 = '~';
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
                break;
            }
            break;
        }
        messages = s;
    }
}
