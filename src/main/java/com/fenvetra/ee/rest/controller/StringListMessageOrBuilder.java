package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link StringListMessage} that the message and its builder share.
 */
public interface StringListMessageOrBuilder extends MessageOrBuilder {
}
