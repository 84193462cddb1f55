package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link FloatValue} that the message and its builder share.
 */
public interface FloatValueOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    float getValue();
}
