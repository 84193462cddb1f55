/*
 * Wraps a LimitedStringSet and forwards each call to it, adding only a guard in addUnique against
 * re-adding an element already present.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;

public class ObjectSet<T> implements ExitCallMetrics
{
    private final LimitedStringSet<T> set;

    public ObjectSet()
    {
        int count = DynamicRulesManager_Factory.modeCount;
        this.set = new LimitedStringSet<T>();
        if (count != 0) {
            DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
        }
    }

    public int size()
    {
        return this.set.size();
    }

    public boolean contains(T o)
    {
        return this.set.contains(o);
    }

    /**
     * Checks contains first, so an element is added at most once whatever the underlying add does
     * with duplicates.
     */
    public void addUnique(T o)
    {
        if (contains(o)) {
            return;
        }

        this.set.add(o);
    }

    public void remove(T o)
    {
        this.set.remove(o);
    }

    public void clear()
    {
        this.set.clear();
    }
    
}
