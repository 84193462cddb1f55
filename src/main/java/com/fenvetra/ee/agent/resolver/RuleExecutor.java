/*
 * Runs every rule in a ResolvedRuleSet and then folds the results back into it. It makes one
 * CountDownLatch per rule type, sized by the set's count methods, and wraps each admitted rule in
 * a ResolverThread that holds the latch for each type the rule has. It waits on all five latches,
 * then cancels any thread still alive and initializes every thread, even when waiting fails. Only
 * after a normal wait are the threads' tasks applied to the set, in rule order.
 */
package com.fenvetra.ee.agent.resolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class RuleExecutor
{
    static void runRules(ResolvedRuleSet rules) throws InterruptedException
    {
        CountDownLatch configLatch = new CountDownLatch(rules.countConfigRules());
        CountDownLatch endpointLatch = new CountDownLatch(rules.countEndpointRules());
        CountDownLatch monitorLatch = new CountDownLatch(rules.countMonitorRules());
        CountDownLatch nameLatch = new CountDownLatch(rules.countNameRules());
        CountDownLatch pathLatch = new CountDownLatch(rules.countPathRules());
        List<ResolverThread> threads = new ArrayList<ResolverThread>();

        try
        {
            for (ResolverRule rule : rules.rules)
            {
                // Endpoint rules are always admitted; other types only while their latch still
                // reports a count above zero at this point.
                if (((rule instanceof ConfigRule)   && (configLatch.getCount() > 0))   ||
                    (rule instanceof EndpointRule)                  ||
                    ((rule instanceof MonitorRule)  && (monitorLatch.getCount() > 0))  ||
                    ((rule instanceof NameRule)     && (nameLatch.getCount() > 0))     ||
                    ((rule instanceof PathRule)     && (pathLatch.getCount() > 0)))
                {
                    ResolverThread thread = new ResolverThread(rule);

                    if (rule instanceof ConfigRule)     ResolverThread.setStartLatch(thread, configLatch);
                    if (rule instanceof EndpointRule)   ResolverThread.setReadyLatch(thread, endpointLatch);
                    if (rule instanceof MonitorRule)    ResolverThread.setDoneLatch(thread, monitorLatch);
                    if (rule instanceof NameRule)       ResolverThread.setStopLatch(thread, nameLatch);
                    if (rule instanceof PathRule)       ResolverThread.setExitLatch(thread, pathLatch);

                    threads.add(thread);

                    // A synchronous rule runs on the calling thread, so the loop does not move on
                    // until that rule finishes.
                    if (rule.isAsync())
                    {
                        thread.start();
                    }
                    else
                    {
                        thread.run();
                    }
                }
            }

            // A latch created with a count of zero returns at once; an interrupt here throws
            // InterruptedException after the finally block, so applyRule is never reached.
            configLatch.await();
            endpointLatch.await();
            monitorLatch.await();
            nameLatch.await();
            pathLatch.await();
        }
        finally
        {
            for (ResolverThread thread : threads)
            {
                if (thread.isAlive()) thread.cancel();
            }

            for (ResolverThread thread : threads)
            {
                thread.initialize();
            }
        }

        // The threads list follows rule order, so applyRule's first-wins choices follow the order
        // the rules were added.
        for (ResolverThread thread : threads)
        {
            rules.applyRule(thread.getTask());
        }
    }
}
