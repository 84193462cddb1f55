/*
 * Reads a DoubleValue from a coded input stream by handing the stream and extension registry to a
 * package-level DoubleValue constructor. No initialization check is made here.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link DoubleValue} messages from the wire.
 */
final class DoubleValueParser extends AbstractParser<DoubleValue> {
    @Override
    public DoubleValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new DoubleValue(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
