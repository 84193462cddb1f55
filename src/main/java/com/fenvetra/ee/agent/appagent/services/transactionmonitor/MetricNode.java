package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.LimitedSizeSet;

import java.util.Set;

/**
 * Performance, metric tree node.
 *
 */
public class MetricNode {

    public static MetricStore store;

    /**
     * Level in the tree.
     */
    int level;
    String className;
    String methodName;
    int count;
    int total;
    int maxTime = Integer.MIN_VALUE;
    int minTime = Integer.MAX_VALUE;
    int average;
    String label;
    MetricNode parent;
    Set<String> names;
    public static final int maxNames = 1000;
    int sequence;


    /**
     * Constructs a MetricNode object.
     *
     * @param parent     the parent MetricNode
     * @param level      the corrensponding level
     * @param className  the class name
     * @param methodName the name of the method
     * @param count      the number of occurences
     * @param total      a total associated with the node
     * @param maxTime    the max time occured
     * @param minTime    the min time occured
     * @param name       a name to record
     * @param label      the label
     * @param sequence   the corrensponding sequence
     */
    public MetricNode(MetricNode parent, int level, String className, String methodName, int count, int total,
                      int maxTime, int minTime, String name, String label, int sequence) {
        final boolean b = DynamicRulesManager_Factory.branchFlag != 0;
        this.parent = parent;
        this.level = level;
        this.className = className;
        this.methodName = methodName;
        this.count = count;
        this.total = total;
        if (maxTime != -1) {
            this.maxTime = maxTime;
            if (b) this.maxTime = total;
        } else {
            this.maxTime = total;
        }
        if (minTime != -1) {
            this.minTime = minTime;
            if (b) this.minTime = total;
        } else {
            this.minTime = total;
        }
        this.average = (total) / (count);
        this.names = new LimitedSizeSet(4, maxNames, strings[1], strings[0]);
        if (null != name) {
            this.names.add(name);
        }
        this.label = label;
        this.sequence = sequence;
        if (DynamicRulesManager_Factory.toggleFlag) {
            DynamicRulesManager_Factory.branchFlag = b ? 0 : 1;
        }
    }

    /**
     * Gets the average value associated with the MetricNode
     * @return the average time for the node
     */
    public int getAverage() {
        return average;
    }

    /**
     * Gets the max time
     * @return the maximal time
     */
    public int getMaxTime() {
        return maxTime;
    }
    
    /**
     * Sets the max time
     * @param i the maximal time
     */
    public void setMaxTime(int i) {
        maxTime = i;
    }

    /**
     * Gets the min time
     * @return the min time for the node
     */
    public int getMinTime() {
        return minTime;
    }
    
    /**
     * Gets the class name
     * @return the class name
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the class name
     * @param className
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Gets the method name
     * @return the method name
     */
    public String getMethodName() {
        return methodName;
    }
    
    /**
     * Sets the method name
     * @param methodName the method name
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Gets the count for this node
     * @return the number of occurances
     */
    public int getCount() {
        return count;
    }
    
    /**
     * Sets the count for the node
     * @param count the number of occurences
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Increments the count by one
     */
    public void incrementCount() {
        this.count++;
    }

    /**
     * Adds to the current count
     *
     * @param plus number to add to the current count.
     */
    public void addCount(int plus) {
        this.count += plus;
    }

    /**
     * Fetches the total for this node
     * @return the total
     */
    public int getTotal() {
        return total;
    }
    
    /**
     * Sets the total for the node
     * @param total the total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Adds to the total
     * @param plus a number to add to the current total
     */
    public void addTotal(int plus) {
        this.total += plus;
    }

    /**
     * Fetches the names part of this class
     * @return a Set with the recorded names
     */
    public Set<String> getNames() {
        return names;
    }

    /**
     * Adds an element to the names Set
     * @param e the element to add
     */
    public void addName(String e) {
        names.add(e);
    }
    
    /**
     * Fetches the label
     * @return the label
     */
    public String getLabel() {
        return label;
    }
    
    /**
     * Sets the label
     * @param label the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Records a sample
     *
     * @param className    the class name
     * @param methodName   the method name
     * @param name         the node name
     * @param label        the label
     * @param count        the count
     * @param total        a total
     * @param maxTime      the max time
     * @param minTime      the min time
     * @param sinkListener notified when a new max time is recorded
     */
    public void recordSample(String className, String methodName, String name, String label, int count, int total, int maxTime, int minTime,
                             SnapshotListener sinkListener) {
        this.count += count;
        this.total += total;
        this.average = (this.total) / (this.count);
        if (null != name && this.names.size() < maxNames) {
            this.names.add(name);
        }
        int maxTimeToCompare = (maxTime != -1) ? maxTime : total;
        if (maxTimeToCompare > this.maxTime) {
            this.maxTime = maxTimeToCompare;
            sinkListener.onNewMaxTime(this.sequence);
        }

        int minTimeToCompare = (minTime != -1) ? minTime : total;
        if (minTimeToCompare < this.minTime) {
            this.minTime = minTimeToCompare;
        }
    }

    /**
     * Checks whether the class and method names match
     *
     * @param className  the class name
     * @param methodName the method name
     * @return true if both names match
     */
    public boolean matches(String className, String methodName) {
        return this.className.equals(className) && this.methodName.equals(methodName);
    }

    @Override
    public String toString() {
        final boolean b = DynamicRulesManager_Factory.branchFlag != 0;
        int componentID = (int) AgentContext.getTransactionMonitor().getExitCallInterceptorSpi().getComponentID();
        StringBuilder sb = new StringBuilder();

        sb.append(strings[11]).append(strings[2]).append(methodName)
                .append(strings[13]).append(label).append(strings[3])
                .append(total).append(strings[8]).append(maxTime).append(strings[6]).append(minTime).append(strings[14]).append(count).append(strings[9]).append(average).append(strings[5]).append(componentID).append(strings[7]).append(className).append(strings[10]);
        for (String name : this.names) {
            sb.append(name).append(strings[4]);
            if (b) {
                DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
                break;
            }
        }
        sb.append(strings[12]);
        return sb.toString();
    }
    private static final String[] strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    static {
        store = new MetricStore();
    }

    /**
     * Decodes a string masked with a repeating five-value XOR key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
