/*
 * Supplies the protobuf parser for LongListMessage; AbstractParser's parseFrom methods call
 * parsePartialFrom and then check that the result is initialized.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link LongListMessage} messages from the wire.
 */
final class LongListMessageParser extends AbstractParser<LongListMessage> {
    @Override
    public LongListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The constructor takes the stream and the registry; the cast on null selects its
        // overload.
        return new LongListMessage(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
