/*
 * Reads a DataMessage from a coded input stream by passing the stream and extension registry to a
 * package-level DataMessage constructor. parsePartialFrom does not check initialization.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link DataMessage} messages from the wire.
 */
final class DataMessageParser extends AbstractParser<DataMessage> {
    @Override
    public DataMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new DataMessage(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
