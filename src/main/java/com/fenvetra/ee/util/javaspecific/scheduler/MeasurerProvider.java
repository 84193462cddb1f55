/*
 * Gives access to the measurer that timed agent tasks report to.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

public interface MeasurerProvider {

    IAgentRunnableMeasurer getMeasurer();
}
