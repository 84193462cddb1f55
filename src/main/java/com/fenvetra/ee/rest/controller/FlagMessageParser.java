/*
 * Reads a FlagMessage from a coded input stream by handing the stream and extension registry to a
 * package-level FlagMessage constructor. No initialization check is made here.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Reads {@link FlagMessage} messages from the wire.
 */
final class FlagMessageParser extends AbstractParser<FlagMessage> {
    @Override
    public FlagMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new FlagMessage(input, extensionRegistry, (ProtoDescriptors) null);
    }
}
