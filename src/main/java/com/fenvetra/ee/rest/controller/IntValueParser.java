/*
 * Parser that protobuf uses to read IntValue messages; all field reading is left to the IntValue
 * constructor that takes a coded stream.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link IntValue} messages from the wire.
 */
final class IntValueParser extends AbstractParser<IntValue> {
    @Override
    public IntValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The cast fixes which constructor overload the null argument selects; a partial parse
        // does not check that the message is complete.
        return new IntValue(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
