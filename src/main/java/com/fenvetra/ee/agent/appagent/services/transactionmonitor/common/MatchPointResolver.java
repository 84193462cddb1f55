/*
 * Decides which custom match-point definitions apply at an instrumented site and returns them in a
 * MatchResult. findMatchPoints first reads the site's interceptor rules from the BCI engine's site
 * registry. A probe that passes EntryPointMatcher is turned into a definition and accepted without
 * the matcher check. collectMatchPoints then scans the supplied definitions, but only if nothing
 * has matched yet. Whenever the matcher is also a MatchPointNamer, tryMatchRule gathers resolved
 * names, and a non-empty name set takes precedence over matched definitions.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciSiteInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MatchPointResolver {
   /**
    * Shared instance returned when nothing matched or no BCI engine exists.
    */
   public static final MatchResult EMPTY = new MatchResult();
   private static final Logger logger = Logger.getLogger(decode(""));

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
            case 0:
               key = 50;
               break;
            case 1:
               key = 52;
               break;
            case 2:
               key = 121;
               break;
            case 3:
               key = 90;
               break;
            default:
               key = 88;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public static MatchResult findMatchPoints(List<CustomMatchPointDefinition> definitions, Switchable switchable, MatchPointMatcher matcher, int siteId, AgentRuntime runtime, boolean entryPointOption) {
      // matched stays null until something is accepted. matchedNames fills only when the matcher
      // also resolves names.
      Set matched = null;
      HashSet matchedNames = new HashSet();
      CustomMatchPointDefinition lastDefinition = null;
      // Without a BCI engine the method returns EMPTY at once and skips even the supplied
      // definitions.
      if (runtime.getBciEngine() == null) {
         return EMPTY;
      } else {
         BciSiteInfo siteInfo = runtime.getBciEngine().getSiteRegistry().getSiteInfo(siteId);
         // An unknown site, or one with no rules, skips the probe scan, but the supplied
         // definitions are still tried below.
         if (siteInfo != null) {
            InterceptorRule[] rules = siteInfo.getRules();
            if (rules != null && rules.length > 0) {
               InterceptorRule[] ruleArray = rules;
               int count = rules.length;

               for(int index = 0; index < count; ++index) {
                  InterceptorRule rule = ruleArray[index];
                  if (rule.getProbe() != null) {
                     BciProbe probe = rule.getProbe();
                     int reserved = 0;
                     if (EntryPointMatcher.matchesEntryPoint(probe, entryPointOption, false)) {
                        CustomMatchPointDefinition probeDefinition = EntryPointMatcher.toDefinition(probe);
                        // Passing true skips matcher.matches for probe-derived definitions. Each
                        // success replaces matched with a fresh one-element set, so only the last
                        // accepted probe survives.
                        if (tryMatchRule(switchable, matcher, probeDefinition, matchedNames, true)) {
                           matched = new HashSet(1);
                           ((Set)matched).add(probeDefinition);
                           lastDefinition = probeDefinition;
                        }
                     }
                  }

                  // The rule scan stops after the first rule unless controlFlag is zero.
                  if (DynamicRulesManager_Factory.controlFlag != 0) {
                     break;
                  }
               }
            }
         }
      }

      return collectMatchPoints(definitions, switchable, matcher, (Set)matched, matchedNames, lastDefinition);
   }

   public static MatchResult collectMatchPoints(List<CustomMatchPointDefinition> definitions, Switchable switchable, MatchPointMatcher matcher, Set<CustomMatchPointDefinition> matched, Set<String> matchedNames, CustomMatchPointDefinition definition) {
      // Definitions are consulted only when no probe matched. A disabled rule is skipped before
      // the matcher runs.
      if ((matched == null || matched.size() == 0) && null != definitions) {
         Iterator iterator = definitions.iterator();

         do {
            if (!iterator.hasNext()) {
               break;
            }

            CustomMatchPointDefinition candidate = (CustomMatchPointDefinition)iterator.next();
            if (candidate.getMatchPointRule().isEnabled() && tryMatchRule(switchable, matcher, candidate, matchedNames, false)) {
               if (matched == null) {
                  matched = new HashSet(1);
               }

               matched.add(candidate);
               definition = candidate;
               // When controlFlag is zero, the first enabled definition that matches ends the
               // scan. With any other value, the loop ends after examining one candidate.
               if (DynamicRulesManager_Factory.controlFlag == 0) {
                  break;
               }
            }
         } while(DynamicRulesManager_Factory.controlFlag == 0);
      }

      MatchResult result = null;
      // Names win over definitions. Example: one matched definition plus two resolved names yields
      // an empty definition set that carries the two names. A matched set is returned only when no
      // names were gathered.
      if (matched != null && !matched.isEmpty() && matchedNames.size() == 0) {
         result = new MatchResult(matched);
      } else if (!matchedNames.isEmpty()) {
         result = new MatchResult(CollectionUtils.newHashSet());
         result.setMatchedNames(matchedNames);
      }

      if (result != null) {
         // The definition here is the last accepted probe or candidate. If neither matched, it is
         // the caller's value, which may be null.
         result.setDefinition(definition);
         return result;
      } else {
         return EMPTY;
      }
   }

   private static boolean tryMatchRule(Switchable switchable, MatchPointMatcher matcher, CustomMatchPointDefinition definition, Set<String> names, boolean skipMatcherCheck) {
      IMatchPointRule matchPointRule = definition.getMatchPointRule();
      if (!skipMatcherCheck && !matcher.matches(switchable, matchPointRule, definition.getName(), false)) {
         return false;
      } else {
         NullableBoolean rejected;
         // Plain matchers accept without recording names. A MatchPointNamer can veto through the
         // rejected flag that resolveName sets.
         if (matcher instanceof MatchPointNamer) {
            // A null set is replaced by a local one, so names added in that case never reach the
            // caller.
            if (names == null) {
               names = new HashSet();
            }

            rejected = new NullableBoolean(false);
            String resolvedName = ((MatchPointNamer)matcher).resolveName(switchable, matchPointRule, definition.getName(), rejected);
            if (rejected.getValue()) {
               return false;
            }

            // When controlFlag is zero, a resolved name is stored instead of the definition's own
            // name; otherwise both are stored. A null resolved name falls back to the definition
            // name alone.
            if (resolvedName != null) {
               ((Set)names).add(resolvedName);
               if (DynamicRulesManager_Factory.controlFlag == 0) {
                  return true;
               }
            }

            ((Set)names).add(definition.getName());
         }

         return true;
      }
   }
}
