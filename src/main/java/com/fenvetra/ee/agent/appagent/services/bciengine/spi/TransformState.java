package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a rule's transform has hit so far: each method of a class the rule ran in, recorded once.
 */
public class TransformState {
    private final List<Entry> entries = new CopyOnWriteArrayList<Entry>();

    /** @param className the dotted name of the class */
    public boolean isRecorded(String className, String methodName, String ruleName) {
        for (Entry entry : entries) {
            if (entry.matches(className, methodName, ruleName)) {
                return true;
            }
        }
        return false;
    }

    /** Records a hit; the class name may be dotted or internal. */
    public synchronized void record(String className, String methodName, String ruleName, int ruleId) {
        String name = ClassNameUtil.normalize(className);
        if (!isRecorded(name, methodName, ruleName)) {
            entries.add(new Entry(name, methodName, ruleName, ruleId));
        }
    }

    /** The classes hit, each once, in the order first hit. */
    public String[] getClassNames() {
        Set<String> names = new LinkedHashSet<String>();
        for (Entry entry : entries) {
            names.add(entry.getClassName());
        }
        return names.toArray(new String[names.size()]);
    }

    public List<Entry> getEntries() {
        return new ArrayList<Entry>(entries);
    }

    /** One method of one class that a rule hit. */
    public static final class Entry {
        private final String className;
        private final String methodName;
        private final String ruleName;
        private final int ruleId;

        Entry(String className, String methodName, String ruleName, int ruleId) {
            this.className = className;
            this.methodName = methodName;
            this.ruleName = ruleName;
            this.ruleId = ruleId;
        }

        boolean matches(String className, String methodName, String ruleName) {
            return this.className.equals(className) && equal(this.methodName, methodName) && equal(this.ruleName, ruleName);
        }

        private static boolean equal(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }

        public String getClassName() {
            return className;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getRuleName() {
            return ruleName;
        }

        public int getRuleId() {
            return ruleId;
        }
    }
}
