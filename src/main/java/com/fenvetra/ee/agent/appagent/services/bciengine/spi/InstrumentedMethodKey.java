package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The key of an interception registered with the interceptor registry: the source of the intercepted method and
 * the listener told of its interceptions. Two keys of the same source and listener are equal, so that a key made
 * again unregisters the interception.
 */
public class InstrumentedMethodKey {

    private final InterceptionSource source;
    private final Object listener;

    public InstrumentedMethodKey(InterceptionSource source, Object listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstrumentedMethodKey)) {
            return false;
        }
        InstrumentedMethodKey other = (InstrumentedMethodKey) o;
        return (source == null ? other.source == null : source.equals(other.source))
                && (listener == null ? other.listener == null : listener.equals(other.listener));
    }

    @Override
    public int hashCode() {
        return 31 * (source == null ? 0 : source.hashCode()) + (listener == null ? 0 : listener.hashCode());
    }

    @Override
    public String toString() {
        return "InstrumentedMethodKey[" + source + "]";
    }
}
