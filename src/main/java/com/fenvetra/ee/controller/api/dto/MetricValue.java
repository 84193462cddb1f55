/*
 * Holds one metric data point: seven long aggregates (value, min, max, current, sum, count, group
 * count), a standard deviation, an occurrence count and a useRange flag. The constructors fill
 * different subsets of these fields. Only the six-long form forces useRange to true; the others
 * leave it false unless it is passed in. The copy constructor and copy() carry over all ten
 * instance fields. getTypedValue picks one aggregate by FunctionType, and equals and hashCode
 * cover the same ten fields, comparing the standard deviation through DoubleComparator and hashing
 * it through DoubleRounder.toBits.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.FunctionType;
import com.fenvetra.ee.util.DoubleRounder;
import com.fenvetra.ee.util.collections.DoubleComparator;

import java.io.Serializable;

public class MetricValue implements Serializable {

	/**
	 * Assigned in the static block at the end of the class from the first decoded entry; the
	 * remaining seven entries go to labels.
	 */
	public static final String label;
    private static final long serialVersionUID = 1L;
    private long value;
    private long min;
    private long max;
    private long current;
    private long sum;
    private long count;
    /**
     * Stored, copied, compared and hashed, but no method in this class branches on it.
     */
    private boolean useRange;
    /**
     * Set only through setGroupCount or the copy constructor; every other constructor leaves it at
     * 0.
     */
    private long groupCount;
    private double standardDeviation;
    /**
     * Set only through setOccurances or the copy constructor; the other constructors leave it at
     * 0.
     */
    private int occurances;

    public MetricValue() {
    }


    /**
     * Leaves min, max, current, sum, groupCount and standardDeviation at zero and useRange false.
     */
    public MetricValue(long value, long count) {
        this.value = value;
        this.count = count;
    }

    /**
     * Delegates with a standard deviation of 0.0; count, current and sum stay 0.
     */
    public MetricValue(long value, long min, long max, boolean useRange) {
        this(value, min, max, useRange, 0.0);
    }

    public MetricValue(long value, long min, long max, boolean useRange, double standardDeviation) {
        this.value = value;
        this.min = min;
        this.max = max;
        this.useRange = useRange;
        this.standardDeviation = standardDeviation;
    }

    /**
     * A bare value: min and max are 0 and useRange is false, and count stays 0, unlike the (value,
     * count) form.
     */
    public MetricValue(long value) {
        this(value, 0, 0, false, 0.0);
    }

    /**
     * The only constructor that sets current and sum; standardDeviation stays 0.0 and useRange is
     * forced to true.
     */
    public MetricValue(long value, long min, long max, long current, long sum, long count) {
        this.value = value;
        this.min = min;
        this.max = max;
        this.current = current;
        this.sum = sum;
        this.count = count;
        this.useRange = true;
    }

    /**
     * A new instance field must be added here, in equals and in hashCode, so that copies keep
     * comparing equal to their source.
     */
    public MetricValue(MetricValue mdata) {
        this.count = mdata.count;
        this.current = mdata.current;
        this.max = mdata.max;
        this.min = mdata.min;
        this.occurances = mdata.occurances;
        this.standardDeviation = mdata.standardDeviation;
        this.sum = mdata.sum;
        this.useRange = mdata.useRange;
        this.value = mdata.value;
        this.groupCount = mdata.groupCount;

    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public long getCount() {
        return count;
    }

	public long getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(long groupCount) {
		this.groupCount = groupCount;
	}


	public void setCount(long count) {
        this.count = count;
    }

    public boolean isUseRange() {
        return useRange;
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
    }

    @Override
    public String toString() {
        // Interleaves the fields with labels in the fixed index order 3, 5, 4, 6, 2, 0, 1; current
        // and groupCount are not printed.
        return labels[3] + value + labels[5] + min + labels[4] + max + labels[6] + sum + labels[2] + count + labels[0] + getStandardDeviation() + labels[1] + getOccurances();
    }

    public void setStandardDeviation(double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }

    public double getStandardDeviation() {
        return standardDeviation;
    }

    public int getOccurances() {
        return occurances;
    }

    public void setOccurances(int occurances) {
        this.occurances = occurances;
    }

    public MetricValue copy() {
        return new MetricValue(this);
    }

    /**
     * A null type returns value, and so does any constant without its own case. For example, with
     * sum 40 and count 8, SUM gives 40 and COUNT gives 8.
     */
    public long getTypedValue(FunctionType type) {
    	if(type == null) {
    		return this.getValue();
    	}
        long val;
        switch (type) {
            case CURRENT:
                val = getCurrent();
                break;
            case MIN:
                val = getMin();
                break;
            case SUM:
                val = getSum();
                break;
            case COUNT:
                val = getCount();
                break;
            case GROUP_COUNT:
                val = getGroupCount();
                break;
            case MAX:
                val = getMax();
                break;

            default:
                val = getValue();
                break;
        }
        return val;
    }


    /**
     * Longs and the flag are compared exactly, and only the standard deviation goes through
     * DoubleComparator.areEqual.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MetricValue)) {
            return false;
        }
        MetricValue data = (MetricValue) other;
        return value == data.value && min == data.min && max == data.max && current == data.current && sum == data.sum && count == data.count && useRange == data.useRange && DoubleComparator.areEqual(standardDeviation, data.standardDeviation) && occurances == data.occurances && groupCount == data.groupCount;
    }

    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32 bits. For example, value
        // 0x100000002 gives 1 ^ 0x100000002, which truncates to 3; the folded parts are then
        // combined with multiplier 31.
        int result = (int) (value ^ value >>> 32);
        result = 31 * result + (int) (min ^ min >>> 32);
        result = 31 * result + (int) (max ^ max >>> 32);
        result = 31 * result + (int) (current ^ current >>> 32);
        result = 31 * result + (int) (sum ^ sum >>> 32);
        result = 31 * result + (int) (count ^ count >>> 32);
        result = 31 * result + (useRange ? 1 : 0);
        result = 31 * result + (int) (groupCount ^ groupCount >>> 32);
        // The double is turned into bits with DoubleRounder.toBits and then folded like the longs.
        long temp = DoubleRounder.toBits(standardDeviation);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + occurances;
        return result;
    }

    /**
     * Seven text fragments used by toString, filled once at class load by the static block below.
     */
    private static final String[] labels;
    static {
        // Strings are stored XOR-encoded with a rotating five-value key
        String[] encoded = {"", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each character is XORed with a key picked by its position modulo 5 (7, 109, 34, 39, 22),
        // and the result is interned.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0: key = 7;
                        break;
                    case 1: key = 109;
                        break;
                    case 2: key = 34;
                        break;
                    case 3: key = 39;
                        break;
                    default: key = 22;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        label = decoded[0];
        // Entries 1 to 7 are shifted down, so labels[k] holds decoded[k + 1].
        String[] result = new String[7];
        System.arraycopy(decoded, 1, result, 0, result.length);
        labels = result;
    }
}
