package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides methods for accomplishing aggregation within sampling interval for intervals
 * that correspond to sampling intervals for the metric
 */
class RawSampleCollector {
    private final long[] samples;
    private final AtomicInteger sampleCount;

    private int overflowCount;

    // maximum supported sample count; extra samples beyond this limit are counted and dropped
    private static final int MAX_SAMPLE_COUNT = 5000;

    final AverageMetric context;

    RawSampleCollector(AverageMetric context) {
        this.context = context;
        samples = new long[MAX_SAMPLE_COUNT];
        sampleCount = new AtomicInteger();
        overflowCount = 0;
    }

    public void addSample(long value) {
        int idx = this.sampleCount.incrementAndGet();
        if(idx < samples.length) {
            // 'idx - 1' is the index for the sample
            samples[idx-1] = value;
        }else {
            overflowCount++;
        }
    }

    public RawMetricValue summarize(Logger2 logger) {
        RawMetricValue result = new RawMetricValue();

        // perform aggregation
        long sum = 0;
        int roundSampleCount = sampleCount.get();
        long max = roundSampleCount > 0 ? samples[0] : 0;
        long min = max;

        // only the slots below the last index hold recorded samples
        for (int i=0, size=Math.min(roundSampleCount, samples.length - 1); i < size; i++) {
            long item = samples[i];

            sum += item;
            if(max < item) {
                max = item;
            }

            if(min > item) {
                min = item;
            }
            
        }

        result.setSum(sum);
        result.setMin(min);
        result.setMax(max);
        result.setCount(roundSampleCount);

        if (logger.isDebugEnabled() && overflowCount > 0) {
            logger.debug(logPrefix + context.name);
        }

        // clear, prepare for next round
        overflowCount = 0;
        sampleCount.set(0);
        return result;
    }

    private static final String logPrefix = decode("");

    // Constant strings are stored XOR-encoded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
