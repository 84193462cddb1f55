/*
 * Estimates percentiles of long values with a binary-tree histogram whose sparse nodes are merged
 * upward as counts stay small. addValue updates min and max, grows the tree through rescale when a
 * value exceeds enforced, adds one to the value's leaf, and merges small sibling pairs into their
 * parent through compressUpward. It runs a full compressAll pass when the node map outgrows three
 * times perWindowLimit. computePercentile turns each stored node into a value range with its count
 * and walks the cumulative counts. enforcedLog, enforced and baseline describe the current tree
 * size and change together only in rescale.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.AgentRuntimeListener;
import com.fenvetra.ee.agent.util.ClockSkewMillis;
import com.fenvetra.ee.agent.util.CpuTimer;
import com.fenvetra.ee.agent.util.LongMapEntry;
import com.fenvetra.ee.agent.util.ServiceEndpointDetector;
import com.fenvetra.ee.agent.util.TimeRangeSpecifierTypeSwitchMap;
import com.fenvetra.ee.util.ContinuingTransactionLimit;
import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

/*
 * Values are counted in a binary tree stored by heap index: the root is 1,
 * the children of node i are 2i and 2i + 1, and the leaves start at baseline.
 */
public class PercentileHistogram
        extends PercentileAggregator {

    private static final long DEFAULT_ENFORCED_LOG = 8L;
    /**
     * Eight levels give enforced 127 and baseline 128, so values 0 to 127 map to leaves 128 to
     * 255.
     */
    private long enforcedLog = 8L;
    /**
     * Its get() value sets both the merge threshold (sampleCount divided by it) and the node-count
     * bound (three times it) that triggers compressAll.
     */
    public static final NanoClock perWindowLimit;
    /**
     * Maps a heap index to the number of samples counted at that node.
     */
    private ServiceEndpointDetector bins = new ServiceEndpointDetector();
    private long enforced = PercentileHistogram.maxValueFor(8L);
    private long baseline = PercentileHistogram.leafOffsetFor(8L);
    private static RangeComparator entryComparator;
    /**
     * Gets each added value, but only while debug logging is enabled.
     */
    private final CpuTimer debugValues = new CpuTimer();
    /**
     * Indexes 0 to 12 are used by logDistribution and index 13 by the exception in percentile.
     */
    private static final String[] MESSAGES;

    static {
        String[] messages = new String[14];
        for (int index = 0; index < messages.length; index++) {
            messages[index] = PercentileHistogram.decode("");
        }
        MESSAGES = messages;
        perWindowLimit = new NanoClock(1000L);
        // The comparator sets the order in which computePercentile accumulates the ranges.
        entryComparator = new RangeComparator();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        // The key repeats every five characters, so character 5 uses the same key as character 0,
        // and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 51;
                    break;
                }
                case 2: {
                    key = 84;
                    break;
                }
                case 3: {
                    key = 40;
                    break;
                }
                default: {
                    key = 47;
                }
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public PercentileHistogram(double[] percentiles, Logger2 logger) {
        // The tree state starts at eight levels from the field initializers.
        super(percentiles, logger);
    }

    /**
     * Logs the tree estimate for the first configured percentile next to the exact interpolated
     * value from the raw samples, plus the real minimum and maximum beside the tracked ones.
     */
    private void logDistribution(long estimate, long trackedMin, long trackedMax, long[] samples) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        double[] values = new double[samples.length];
        int index = 0;
        while (index < samples.length) {
            values[index] = samples[index];
            ++index;
            if (controlFlag) {
                break;
            }
        }
        // The configured percentile is a fraction, so it is scaled to the 0 to 100 range that
        // percentile() requires; 0.95 becomes 95.0.
        double exact = this.percentile(values, 0, values.length, 100.0 * this.percentiles[0]);
        this.logger.debug(MESSAGES[10]);
        this.logger.debug(CollectionUtil.format(values));
        this.logger.debug(MESSAGES[7]);
        this.logger.debug(MESSAGES[4]);
        this.logger.debug(MESSAGES[8] + values.length);
        this.logger.debug(MESSAGES[2] + this.percentiles[0] + MESSAGES[11] + Math.round(exact));
        this.logger.debug(MESSAGES[0] + this.percentiles[0] + MESSAGES[12] + estimate);
        this.logger.debug(MESSAGES[9] + this.minOf(values));
        this.logger.debug(MESSAGES[5] + trackedMin);
        this.logger.debug(MESSAGES[6] + this.maxOf(values));
        this.logger.debug(MESSAGES[3] + trackedMax);
        this.logger.debug(MESSAGES[1]);
    }

    private double minOf(double[] values) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        // An empty array yields Double.MAX_VALUE.
        double min = Double.MAX_VALUE;
        int index = 0;
        while (index < values.length) {
            if (values[index] < min) {
                min = values[index];
            }
            ++index;
            if (controlFlag) break;
        }
        return min;
    }

    private double maxOf(double[] values) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        // An empty array yields -Double.MAX_VALUE.
        double max = -Double.MAX_VALUE;
        int index = 0;
        while (index < values.length) {
            if (values[index] > max) {
                max = values[index];
            }
            ++index;
            if (controlFlag) break;
        }
        return max;
    }

    public double percentile(double[] values, int begin, int length, double p) {
        // p must lie in (0, 100]; 0 itself is rejected.
        if (p > 100.0 || p <= 0.0) {
            throw new IllegalArgumentException(MESSAGES[13] + p);
        }
        if (length == 0) {
            return Double.NaN;
        }
        if (length == 1) {
            return values[begin];
        }
        double size = length;
        // Uses rank p(n+1)/100 with linear interpolation: for sorted {10,20,30,40} and p 50,
        // position is 2.5, lower is sorted[1]=20, and the result is 20+0.5*(30-20)=25.
        double position = p * (size + 1.0) / 100.0;
        double floor = Math.floor(position);
        int index = (int) floor;
        double fraction = position - floor;
        double[] sorted = new double[length];
        // Sorts a copy, so the caller's array keeps its order.
        System.arraycopy(values, begin, sorted, 0, length);
        ArrayFormatter.sort(sorted);
        // Clamping both ends keeps index-1 and index inside the array; p 100 with four values
        // gives position 5 and returns 40.
        if (position < 1.0) {
            return sorted[0];
        }
        if (position >= size) {
            return sorted[length - 1];
        }
        double lower = sorted[index - 1];
        return lower + fraction * (sorted[index] - lower);
    }

    @Override
    protected void addValue(long value) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        synchronized (this) {
            ++this.sampleCount;
            // The first sample sets min and max directly, since after a reset both fields hold 0
            // and would distort the comparisons.
            if (this.sampleCount == 1) {
                this.minimum = value;
                this.maximum = value;
                if (controlFlag) {
                    this.minimum = value < this.minimum ? value : this.minimum;
                    this.maximum = value > this.maximum ? value : this.maximum;
                }
            } else {
                this.minimum = value < this.minimum ? value : this.minimum;
                this.maximum = value > this.maximum ? value : this.maximum;
            }
            // Growth must come before toLeafIndex, because the leaf index depends on baseline,
            // which rescale changes.
            if (value > this.enforced) {
                this.rescale(value);
            }
            long leaf = this.toLeafIndex(value);
            this.bins.put(leaf, this.countAt(leaf) + 1L);
            this.compressUpward(leaf);
            // With a limit of 1000, a full merge pass starts once the map holds more than 3000
            // nodes.
            if (this.bins.size() > 3L * perWindowLimit.get()) {
                this.compressAll();
            }
            if (this.logger.isDebugEnabled()) {
                this.debugValues.record(value);
            }
        }
        if (DynamicRulesManager_Factory.toggleControlFlag) {
            DynamicRulesManager_Factory.controlFlag = controlFlag ? 0 : 1;
        }
    }

    private void resetState() {
        // Only counts and extremes are cleared; the tree keeps any size it grew to through
        // rescale.
        this.sampleCount = 0;
        this.maximum = 0L;
        this.minimum = 0L;
        this.bins.clear();
    }

    // largest value the tree can hold with the given number of levels
    private static long maxValueFor(long levels) {
        // For 8 levels this is 2^7 - 1 = 127.
        return TimeRangeSpecifierTypeSwitchMap.powerOfTwo(levels - 1L) - 1L;
    }

    // number of tree levels needed to hold the value
    private long levelsFor(long value) {
        long doubled = ContinuingTransactionLimit.highestOneBit(value) << 1;
        return 63 - ContinuingTransactionLimit.numberOfLeadingZeros(doubled) + 1;
    }

    private long toLeafIndex(long value) {
        // With baseline 128, value 5 maps to leaf 133; toValue reverses this.
        return this.baseline + value;
    }

    private long toValue(long leaf) {
        return leaf - this.baseline;
    }

    // heap index of the first leaf for the given number of levels
    private static long leafOffsetFor(long levels) {
        // For 8 levels this is 2^7 = 128, the first heap index on the bottom level.
        return TimeRangeSpecifierTypeSwitchMap.powerOfTwo(levels - 1L);
    }

    private boolean isRoot(long node) {
        return node == 1L;
    }

    private boolean isLeaf(long node) {
        return node >= this.baseline;
    }

    private long sibling(long node) {
        // An even node pairs with the next index and an odd one with the previous, so 132 and 133
        // are siblings.
        return node % 2L == 0L ? node + 1L : node - 1L;
    }

    private long parent(long node) {
        // Integer division sends both 132 and 133 to 66.
        return node / 2L;
    }

    private long leftChild(long node) {
        return 2L * node;
    }

    private long rightChild(long node) {
        return 2L * node + 1L;
    }

    /**
     * Follows left children down to the leaf level; with baseline 128, node 66 reaches leaf 132,
     * so its lowest value is 4, and highestValue gives 5 through leaf 133.
     */
    private long lowestValue(long node) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        while (!this.isLeaf(node)) {
            node = this.leftChild(node);
            if (controlFlag) break;
        }
        return this.toValue(node);
    }

    private long highestValue(long node) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        while (!this.isLeaf(node)) {
            node = this.rightChild(node);
            if (controlFlag) break;
        }
        return this.toValue(node);
    }

    @Override
    protected void initialize(double[] values) {
        // The values argument is ignored; the state is just cleared.
        this.resetState();
    }

    // grows the tree so that the value fits and moves every node to its index in the larger tree
    private void rescale(long value) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        long levels = this.levelsFor(value);
        ServiceEndpointDetector rescaled = new ServiceEndpointDetector();
        // Each node at depth d (levelStart 2^d) moves by levelStart*shift, which pushes it down by
        // the added levels while keeping its place in the level. Going from 8 to 9 levels gives
        // shift 1, so leaf 133 becomes 261, which is 256 + 5 and still holds value 5.
        long shift = TimeRangeSpecifierTypeSwitchMap.powerOfTwo(levels - this.enforcedLog) - 1L;
        long[] nodes = this.bins.keySet().toArray();
        // Ascending order lets levelStart only grow as the nodes are visited.
        ArrayFormatter.sort(nodes);
        long levelStart = 1L;
        int index = 0;
        while (index < nodes.length) {
            long node = nodes[index];
            // Raises levelStart to the largest power of two not above the node; for node 133 it
            // stops at 128.
            while (levelStart <= node / 2L) {
                levelStart <<= 1;
                if (controlFlag) break;
            }
            rescaled.put(node + levelStart * shift, this.bins.get(node));
            ++index;
            if (controlFlag) break;
        }
        this.bins = rescaled;
        this.enforcedLog = levels;
        this.enforced = PercentileHistogram.maxValueFor(this.enforcedLog);
        this.baseline = PercentileHistogram.leafOffsetFor(this.enforcedLog);
        // After the new size is in place, a merge pass runs over the moved nodes.
        this.compressAll();
    }

    private void compressAll() {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        ClockSkewMillis nodes = this.bins.keySet();
        KeyIterator iterator = new KeyIterator<>(nodes);
        while (iterator.hasNext()) {
            // Each node gets one tryMerge attempt.
            this.tryMerge(((AgentRuntimeListener) iterator.next()).value);
            if (controlFlag) break;
        }
    }

    // merges the node and its sibling into their parent while the combined count stays small
    private void compressUpward(long node) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        // With 2500 samples and a limit of 1000 the threshold is 2; below 1000 samples it is 0, so
        // the new leaf, holding at least 1, never merges.
        double threshold = Math.floor(this.sampleCount / perWindowLimit.get());
        long nodeCount = this.countAt(node);
        while (!this.isRoot(node)) {
            long sibling = this.sibling(node);
            long siblingCount = this.countAt(sibling);
            long parent = this.parent(node);
            long parentCount = this.countAt(parent);
            // Merging stops at the first level where node, sibling and parent together exceed the
            // threshold.
            if (nodeCount + siblingCount + parentCount > threshold && !controlFlag) {
                break;
            }
            this.bins.put(parent, parentCount + nodeCount + siblingCount);
            this.bins.remove(node);
            this.bins.remove(sibling);
            node = parent;
            // The merged total becomes the node count for the check one level higher.
            nodeCount = parentCount + nodeCount + siblingCount;
            if (controlFlag) break;
        }
    }

    private void tryMerge(long node) {
        double threshold = Math.floor(this.sampleCount / perWindowLimit.get());
        long nodeCount = this.countAt(node);
        long sibling = this.sibling(node);
        long siblingCount = this.countAt(sibling);
        long parent = this.parent(node);
        long parentCount = this.countAt(parent);
        // Unlike compressUpward, this needs the total strictly below the threshold and tries only
        // one level.
        if (parentCount + nodeCount + siblingCount < threshold) {
            this.bins.put(parent, parentCount + nodeCount + siblingCount);
            this.bins.remove(node);
            this.bins.remove(sibling);
        }
    }

    private long countAt(long node) {
        return this.bins.get(node);
    }

    @Override
    protected long computePercentile(double percentile) {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        // With no samples this returns 0 instead of reading the last element of an empty range
        // list.
        if (this.sampleCount == 0) {
            return 0L;
        }
        List<long[]> ranges = this.collectRanges();
        long cumulative = 0L;
        for (long[] range : ranges) {
            cumulative += range[2];
            // Returns the highest value of the first range whose running count passes the fraction
            // of samples: with 10 samples, percentile 0.5 and counts 3, 3, 4, the second range
            // (cumulative 6 > 5) is chosen.
            if (cumulative > percentile * this.sampleCount) {
                return range[1];
            }
            if (controlFlag) break;
        }
        // Reached when no running count passes the target, as with percentile 1.0, where 10 > 10
        // fails; the last range's high end is returned.
        return ranges.get(ranges.size() - 1)[1];
    }

    public double getScaledMaxValue() {
        // Divides the tree's current maximum value by perWindowLimit.
        return this.enforced / perWindowLimit.get();
    }

    // each entry is {lowest value, highest value, count} of one node
    private List<long[]> collectRanges() {
        boolean controlFlag = DynamicRulesManager_Factory.controlFlag != 0;
        ArrayList<long[]> ranges = new ArrayList<>();
        KeyIterator iterator = new KeyIterator<>(this.bins);
        while (iterator.hasNext()) {
            LongMapEntry entry = (LongMapEntry) iterator.next();
            // An internal node's range spans every leaf value beneath it, so a merged node reports
            // its samples as a span of values.
            ranges.add(new long[]{this.lowestValue(entry.key), this.highestValue(entry.key), entry.value});
            if (controlFlag) break;
        }
        CollectionUtils.sort(ranges, entryComparator);
        return ranges;
    }
}
