/*
 * Exposes the inputs of a threshold calculation: evaluation minutes, a fallback value, a moving
 * average, a standard deviation, and baseline and evaluable flags; each getter returns zero or
 * false.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class ThresholdCalculationContext {
    public int getEvaluationMinutes() {
        return 0;
    }

    public int getFallbackValue() {
        return 0;
    }

    public float getMovingAverage() {
        return 0;
    }

    public float getStandardDeviation() {
        return 0;
    }

    public boolean isBaseline() {
        return false;
    }

    public boolean isEvaluable() {
        return false;
    }
}
