package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * The read side of {@link LongListMessage} that the message and its builder share.
 */
public interface LongListMessageOrBuilder extends MessageOrBuilder {
    List<Long> getValuesList();

    int getValuesCount();

    long getValues(int index);
}
