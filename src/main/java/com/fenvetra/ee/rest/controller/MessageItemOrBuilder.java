package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link NamedPayloadMessage} that the message and its builder share.
 */
public interface MessageItemOrBuilder extends MessageOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasPayload();

    ByteString getPayload();
}
