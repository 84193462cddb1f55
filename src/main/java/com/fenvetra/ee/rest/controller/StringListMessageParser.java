/*
 * Reads StringListMessage messages from a CodedInputStream by forwarding the stream and extension
 * registry to the message's constructor.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link StringListMessage} messages from the wire.
 */
final class StringListMessageParser extends AbstractParser<StringListMessage> {
    @Override
    public StringListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The typed null only matches the constructor's marker parameter.
        return new StringListMessage(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
