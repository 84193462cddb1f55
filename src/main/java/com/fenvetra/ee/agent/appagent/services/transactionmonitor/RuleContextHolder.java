/*
 * Attaches a RuleHandler to an interceptor rule as its probe, so code that only has an interceptor
 * ID can recover the handler later through findHandler.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

/**
 * A probe that holds a rule handler.
 *
 */
public class RuleContextHolder implements BciProbe
{
    private RuleHandler handler;

    /***********************************************************************
       * Constructors                                                        *
       **********************************************************************/

      public RuleContextHolder(RuleHandler handler)
      {
          this.handler = handler;
      }

      /***********************************************************************
       * Public method definitions                                           *
       **********************************************************************/

      public RuleHandler getHandler()
      {
          return handler;
      }

      /** Utility method to find the rule handler from an interceptor rule ID. */
      public static RuleHandler findHandler(int interceptorId)
      {
          // Look up the interceptor rules registered under this ID.
          InterceptorRule[] rules = AgentContext.getInstance().getInstrumentation().getRuleRegistry().getRuleSet(interceptorId).getRules();

          // Rules are scanned in array order and the first holder with a non-null handler wins;
          // holders with a null handler are skipped rather than ending the search.
          for (int i = 0; i < rules.length; i++)
          {
              InterceptorRule rule = rules[i];

              BciProbe probe = rule.getProbe();
              if ((probe instanceof RuleContextHolder) && (((RuleContextHolder)probe).getHandler() != null))
              {
                  return ((RuleContextHolder)probe).getHandler();
              }
          }

          // Reached when the rule set is empty, or when no rule's probe is a holder with a
          // handler.
          return null;
      }
}
