package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side of {@link DoubleValue} that the message and its builder share.
 */
public interface DoubleValueOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    double getValue();
}
