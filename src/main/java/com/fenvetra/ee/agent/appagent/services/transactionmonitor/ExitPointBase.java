package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The probe a custom exit point's rule carries: the id of the exit point definition (the key the exit point
 * manager keeps the definitions under) and the reference the exit point is tracked by, its type.
 */
public class ExitPointBase implements com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe {
    private final long definitionKey;
    private final String exitPointRef;

    public ExitPointBase() {
        this(0L, null);
    }

    public ExitPointBase(long definitionKey, String exitPointRef) {
        this.definitionKey = definitionKey;
        this.exitPointRef = exitPointRef;
    }

    /** The id of the exit point definition. */
    public long getDefinitionKey() {
        return definitionKey;
    }

    public String getExitPointRef() {
        return exitPointRef;
    }
}
