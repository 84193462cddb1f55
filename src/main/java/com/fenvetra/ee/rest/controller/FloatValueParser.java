/*
 * Turns bytes from a CodedInputStream into FloatValue messages; the message's own constructor does
 * all the reading, so this class only forwards to it.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link FloatValue} messages from the wire.
 */
final class FloatValueParser extends AbstractParser<FloatValue> {
    @Override
    public FloatValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The typed null fills the constructor's marker parameter and carries no data.
        return new FloatValue(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
