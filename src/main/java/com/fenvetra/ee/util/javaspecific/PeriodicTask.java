/*
 * The Runnable type that ExecutorBase schedules, and the key it keeps repeating handles under.
 */
package com.fenvetra.ee.util.javaspecific;

public interface PeriodicTask extends Runnable {

    void run();
}
