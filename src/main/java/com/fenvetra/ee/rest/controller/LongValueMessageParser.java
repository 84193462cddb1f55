/*
 * Reads LongValueMessage messages from a CodedInputStream by handing the stream and extension
 * registry to the message's constructor.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link LongValueMessage} messages from the wire.
 */
final class LongValueMessageParser extends AbstractParser<LongValueMessage> {
    @Override
    public LongValueMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The typed null only matches the constructor's marker parameter.
        return new LongValueMessage(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
