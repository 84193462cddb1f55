package com.fenvetra.ee.agent.resolver;

/**
 * A rule that finds part of what the agent needs to start (the controller's address, the names it
 * reports under, ...). A {@link ResolverThread} runs it, synchronously or in its own thread.
 */
public interface ResolverRule extends Runnable {
    String getName();

    default String getDescription() {
        return getName();
    }

    boolean isEnabled();

    /** True when the rule is run in its own thread. */
    default boolean isAsync() {
        return false;
    }

    default void onStart() {
    }

    default void onStop() {
    }

    /** Prepares the rule to be run again. */
    default void initialize() {
    }

    /** Stops a run that has not ended. */
    default void cancel() {
    }

    /** True when the run found what the rule looks for; a rule that only runs is done when run. */
    default boolean isResolved() {
        return true;
    }
}
