package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.instrument.Instrumentation;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The memory calculator that can also be told which application packages to watch closely ("instrumented"
 * packages): a class is instrumented when its name starts with one of them followed by '.'.
 */
public class AdvancedMemoryCalculator extends MemoryCalculator {

    private final Set<String> instrumentedPackages = new TreeSet<String>();

    public AdvancedMemoryCalculator(Instrumentation instrumentation, Logger2 logger) {
        super(instrumentation, logger);
    }

    /** Adds the packages (null ones ignored). */
    public synchronized void enableInstrumentation(Set<String> packages) {
        if (packages == null) {
            return;
        }
        for (String p : packages) {
            if (p != null && p.trim().length() > 0) {
                instrumentedPackages.add(p.trim());
            }
        }
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("Memory instrumentation enabled for " + instrumentedPackages);
        }
    }

    /** Removes the packages. */
    public synchronized void disableInstrumentation(Set<String> packages) {
        if (packages == null) {
            return;
        }
        for (String p : packages) {
            if (p != null) {
                instrumentedPackages.remove(p.trim());
            }
        }
    }

    public synchronized Set<String> getInstrumentedPackages() {
        return Collections.unmodifiableSet(new TreeSet<String>(instrumentedPackages));
    }

    /** Whether the class name is in one of the instrumented packages (or below). */
    public synchronized boolean isInstrumented(String className) {
        if (className == null) {
            return false;
        }
        for (String p : instrumentedPackages) {
            if (className.startsWith(p + ".")) {
                return true;
            }
        }
        return false;
    }
}
