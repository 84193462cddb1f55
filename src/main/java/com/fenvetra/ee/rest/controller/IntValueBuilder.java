/*
 * Assembles IntValue messages around one optional int, keeping whether it was set as bit 0x1 of
 * bitField0 apart from the value itself, so an explicit 0 and an unset field stay distinct. Data
 * enters through setValue, a merge from another IntValue or a parse from a stream, and
 * buildPartial copies value and presence bit into a fresh IntValue.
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
 * Builds {@link IntValue} messages.
 */
public final class IntValueBuilder extends GeneratedMessage.Builder<IntValueBuilder> implements IntValueOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor7();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable7().ensureFieldAccessorsInitialized(IntValue.class, IntValueBuilder.class);
    }

    private IntValueBuilder() {
    }

    private IntValueBuilder(Object parent) {
        // ParentAccess only casts, so a parent that is not a BuilderParent fails here with
        // ClassCastException.
        super(ParentAccess.asParent(parent));
    }

    IntValueBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static IntValueBuilder create() {
        return new IntValueBuilder();
    }

    @Override
    public IntValueBuilder clear() {
        super.clear();
        // Both lines are needed: resetting the value alone would leave hasValue true with 0.
        value = 0;
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public IntValueBuilder clone() {
        // Copies by building and merging back, so the clone shares no mutable state with this
        // builder.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public IntValue getDefaultInstanceForType() {
        return IntValue.getDefaultInstance();
    }

    @Override
    public IntValue build() {
        IntValue result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public IntValue buildPartial() {
        IntValue result = new IntValue(this, (ProtoDescriptors) null);
        // Only bit 0x1 is carried over; with nothing set toBits stays 0 and the message gets value
        // 0 marked unset.
        int toBits = 0;
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        IntValue.setValue(result, value);
        IntValue.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public IntValueBuilder mergeFrom(Message other) {
        if (other instanceof IntValue) {
            return mergeFrom((IntValue) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public IntValueBuilder mergeFrom(IntValue other) {
        // Identity check: the shared default instance is skipped outright, while an equal but
        // distinct empty message still goes through the checks below.
        if (other == IntValue.getDefaultInstance()) {
            return this;
        }
        // Only a set field overwrites: this builder at 5 merged with an unset other stays 5,
        // merged with an other set to 0 becomes 0.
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
    public IntValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        IntValue parsed = null;
        try {
            // If parsing fails, the partly read message is merged in the finally block before the
            // exception leaves, so fields read before the error stay here.
            parsed = IntValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (IntValue) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private int bitField0;
    private int value = 0;

    public boolean hasValue() {
        return (bitField0 & 0x1) == 0x1;
    }

    public int getValue() {
        return value;
    }

    public IntValueBuilder setValue(int value) {
        bitField0 |= 0x1;
        this.value = value;
        onChanged();
        return this;
    }
}
