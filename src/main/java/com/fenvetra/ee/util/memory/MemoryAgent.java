package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.instrument.Instrumentation;

/** The memory monitor's measuring side: one calculator, and a size agent for each sweep. */
public class MemoryAgent {

    private final MemoryCalculator calculator;
    private final MemoryLogWriter writer;
    private final ObjectSizeProvider sizeProvider;
    private final Logger2 logger;

    public MemoryAgent(Instrumentation instrumentation, Logger2 logger, MemoryCalculatorFactory.CalculatorType type,
                       MemoryLogWriter writer, ObjectSizeProvider sizeProvider) {
        this.logger = logger;
        this.calculator = MemoryCalculatorFactory.create(type, instrumentation, logger);
        this.writer = writer;
        this.sizeProvider = sizeProvider;
    }

    public MemoryCalculator getCalculator() {
        return calculator;
    }

    /** A new size agent for a sweep. */
    public MemorySizeAgent newSizeAgent() {
        return new MemorySizeAgent(calculator, writer, sizeProvider);
    }

    public Logger2 getLogger() {
        return logger;
    }
}
