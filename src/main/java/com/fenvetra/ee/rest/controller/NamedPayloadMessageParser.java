/*
 * Reads NamedPayloadMessage messages from a CodedInputStream; all decoding happens in the message
 * constructor this parser calls.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link NamedPayloadMessage} messages from the wire.
 */
final class NamedPayloadMessageParser extends AbstractParser<NamedPayloadMessage> {
    @Override
    public NamedPayloadMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The typed null only matches the constructor's marker parameter and carries no data.
        return new NamedPayloadMessage(input, extensionRegistry, (LongListProtoDescriptorAssigner) null);
    }
}
