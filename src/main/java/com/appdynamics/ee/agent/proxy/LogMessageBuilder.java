package com.appdynamics.ee.agent.proxy;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;

/**
 * Builds the proxy's debug log lines for agent messages.
 */
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static String format(String pattern, Object... args) {
        return MessageFormatter.format(pattern, args);
    }

    /**
     * @return the optional prefix followed by the message in one line.
     */
    public static StringBuilder format(MessageOrBuilder message, String prefix) {
        StringBuilder sb = new StringBuilder();
        if (prefix != null) {
            sb.append(prefix);
        }
        sb.append(message.getClass().getSimpleName()).append(' ').append(TextFormat.shortDebugString(message));
        return sb;
    }

    /**
     * @return a request and the response to it in one line, with the entry point type and
     * whether the slow threshold sent back has changed.
     */
    public static StringBuilder format(MessageOrBuilder request, String prefix, MessageOrBuilder response,
                                       boolean thresholdChanged, String entryPointType) {
        StringBuilder sb = format(request, prefix);
        sb.append(" entryPointType=").append(entryPointType);
        sb.append(" thresholdChanged=").append(thresholdChanged);
        if (response != null) {
            sb.append(" -> ").append(TextFormat.shortDebugString(response));
        }
        return sb;
    }
}
