package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link DataMessage} that the message and its builder share.
 */
public interface DataMessageOrBuilder extends MessageOrBuilder {
    boolean hasData();

    ByteString getData();
}
