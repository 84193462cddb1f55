/*
 * Builds a calculator for the requested type: ADVANCED gives an AdvancedMemoryCalculator, any
 * other value, null included, gives a plain MemoryCalculator, both from the same instrumentation
 * and logger.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.instrument.Instrumentation;

/** Makes memory calculators. */
public class MemoryCalculatorFactory {

    /** The kinds of calculator. */
    public enum CalculatorType {
        /** {@link MemoryCalculator}. */
        SIMPLE,
        /** {@link AdvancedMemoryCalculator}. */
        ADVANCED
    }

    /**
     * Private, so the class is used only through create.
     */
    private MemoryCalculatorFactory() {
    }

    public static MemoryCalculator create(CalculatorType type, Instrumentation instrumentation, Logger2 logger) {
        if (type == CalculatorType.ADVANCED) {
            return new AdvancedMemoryCalculator(instrumentation, logger);
        }
        return new MemoryCalculator(instrumentation, logger);
    }
}
