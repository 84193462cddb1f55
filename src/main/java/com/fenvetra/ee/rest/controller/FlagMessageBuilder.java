/*
 * Builds FlagMessage messages around one boolean field whose presence is tracked in bit 0x1 of
 * bitField0. setValue stores the flag and sets the bit. buildPartial copies both into a new
 * message. Merges copy the flag only when the source has it set, and clear returns the field to
 * false and unset.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builds {@link FlagMessage} messages.
 */
public final class FlagMessageBuilder extends GeneratedMessage.Builder<FlagMessageBuilder> implements FlagMessageOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor2();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the field accessor table to FlagMessage and this builder before reflective field
        // access uses it.
        return ControllerProto.getFieldAccessorTable2().ensureFieldAccessorsInitialized(FlagMessage.class, FlagMessageBuilder.class);
    }

    private FlagMessageBuilder() {
    }

    private FlagMessageBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    /**
     * The marker is not used. This constructor forwards to the private constructor that takes a
     * parent.
     */
    FlagMessageBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static FlagMessageBuilder create() {
        return new FlagMessageBuilder();
    }

    @Override
    public FlagMessageBuilder clear() {
        super.clear();
        value = false;
        // Resetting the bit along with the value makes hasValue false again, so the field is
        // unset, not set to false.
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public FlagMessageBuilder clone() {
        // Goes through buildPartial, so cloning skips build's initialization check.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public FlagMessage getDefaultInstanceForType() {
        return FlagMessage.getDefaultInstance();
    }

    @Override
    public FlagMessage build() {
        FlagMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public FlagMessage buildPartial() {
        FlagMessage result = new FlagMessage(this, (ProtoDescriptors) null);
        int toBits = 0;
        // Example: after setValue(false) the bit is set, so the built message reports hasValue
        // true with the value false, unlike a field never set.
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        FlagMessage.setValue(result, value);
        FlagMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public FlagMessageBuilder mergeFrom(Message other) {
        if (other instanceof FlagMessage) {
            return mergeFrom((FlagMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FlagMessageBuilder mergeFrom(FlagMessage other) {
        // Merging the shared default instance is a no-op and returns right away.
        if (other == FlagMessage.getDefaultInstance()) {
            return this;
        }
        // Example: a builder holding true, merged with a message that has false set, ends with
        // false. If that message has no value set, the builder keeps true.
        if (other.hasValue()) {
            setValue(other.getValue());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public FlagMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FlagMessage parsed = null;
        try {
            parsed = FlagMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is merged in the finally block before the exception
            // propagates, so a flag read before the failure is kept.
            parsed = (FlagMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private int bitField0;
    /**
     * Starts as false with bit 0x1 clear, so a fresh builder reports no value.
     */
    private boolean value = false;

    public boolean hasValue() {
        return (bitField0 & 0x1) == 0x1;
    }

    public boolean getValue() {
        return value;
    }

    public FlagMessageBuilder setValue(boolean value) {
        // Setting the bit first marks the field present for any value, false included.
        bitField0 |= 0x1;
        this.value = value;
        // Notifies a parent builder, if any, that this builder's content changed.
        onChanged();
        return this;
    }
}
