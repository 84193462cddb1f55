package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * The read side of {@link ItemList} that the message and its builder share.
 */
public interface ControllerConfigOrBuilder extends MessageOrBuilder {
    List<NamedPayloadMessage> getItemsList();

    List<? extends MessageItemOrBuilder> getItemsOrBuilderList();

    int getItemsCount();

    NamedPayloadMessage getItems(int index);

    MessageItemOrBuilder getItemsOrBuilder(int index);
}
