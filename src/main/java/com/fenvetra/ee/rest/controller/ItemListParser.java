/*
 * Supplies the protobuf parser for ItemList: AbstractParser's parse methods call parsePartialFrom,
 * which builds the message straight from the stream.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link ItemList} messages from the wire.
 */
final class ItemListParser extends AbstractParser<ItemList> {
    @Override
    public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The cast picks which constructor overload takes the null.
        return new ItemList(input, extensionRegistry, (LongListProtoDescriptorAssigner) null);
    }
}
