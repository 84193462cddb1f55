/*
 * Immutable description of one stream source: its name, its StreamSourceType, a type-specific
 * configuration object and the consumer of its lines. All four fields are set once in the
 * constructor and only read afterwards.
 */
package com.fenvetra.ee.agent.appagent.stream.source;

import java.util.function.Consumer;

/** Names a stream source, its type, its type's configuration and the handler of its lines. */
public class StreamSourceConfig {
    private final String name;
    private final StreamSourceType type;
    /**
     * Typed as Object, so nothing here checks that the object fits the chosen type. The code that
     * reads it must cast it.
     */
    private final Object config;
    private final Consumer<String> handler;

    public StreamSourceConfig(String name, StreamSourceType type, Object config, Consumer<String> handler) {
        this.name = name;
        this.type = type;
        this.config = config;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public StreamSourceType getType() {
        return type;
    }

    public Object getConfig() {
        return config;
    }

    public Consumer<String> getHandler() {
        return handler;
    }
}
