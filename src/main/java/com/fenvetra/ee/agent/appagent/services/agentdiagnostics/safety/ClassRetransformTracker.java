package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassUnloadListener;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;

/**
 * This class' sole purpose is to keep track of class unloads cleaning up state associated with them.
 *
 */
public class ClassRetransformTracker implements ClassUnloadListener {

    private JavaSpecificMap<String, LimitedStringSet<Integer>> classCounters;
    private ClassCounter unloadRecorder;

    public ClassRetransformTracker(JavaSpecificMap<String, LimitedStringSet<Integer>> classCounters,
            ClassCounter unloadRecorder) {
        this.classCounters = classCounters;
        this.unloadRecorder = unloadRecorder;
    }

    /**
     * Cleans up the state associated with the class that just got unloaded.
     */
    @Override
    public void onClassUnloaded(Class clazz) {
        String className = clazz.getName();
        LimitedStringSet<Integer> counters = classCounters.remove(className);
        if (counters == null) {
            return;
        }
        int size = (counters!=null) ? counters.size(): 0;
        SafetyController.onClassUnloaded(size, counters);
        unloadRecorder.forget(className);
    }

    @Override
    public void onClassesUnloaded(Class[] classes) {
        for (Class clazz : classes) {
            String className = clazz.getName();
            unloadRecorder.forget(className);
        }
    }
}
