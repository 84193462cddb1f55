/*
 * Builds DoubleValue messages around one double field whose presence is tracked in bit 0x1 of
 * bitField0. setValue stores the number and sets the bit. buildPartial copies both into a new
 * message. Merges copy the value only when the source has it set, and clear returns the field to
 * 0.0 and unset.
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
 * Builds {@link DoubleValue} messages.
 */
public final class DoubleValueBuilder extends GeneratedMessage.Builder<DoubleValueBuilder> implements DoubleValueOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor3();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the field accessor table to DoubleValue and this builder before reflective field
        // access uses it.
        return ControllerProto.getFieldAccessorTable3().ensureFieldAccessorsInitialized(DoubleValue.class, DoubleValueBuilder.class);
    }

    private DoubleValueBuilder() {
    }

    private DoubleValueBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    /**
     * The marker is not used. This constructor just forwards to the private constructor that takes
     * a parent.
     */
    DoubleValueBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static DoubleValueBuilder create() {
        return new DoubleValueBuilder();
    }

    @Override
    public DoubleValueBuilder clear() {
        super.clear();
        value = 0.0D;
        // Without this bit reset, hasValue would still report true after clear, even though value
        // is back to 0.0.
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public DoubleValueBuilder clone() {
        // Goes through buildPartial, so cloning skips build's initialization check.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public DoubleValue getDefaultInstanceForType() {
        return DoubleValue.getDefaultInstance();
    }

    @Override
    public DoubleValue build() {
        DoubleValue result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public DoubleValue buildPartial() {
        DoubleValue result = new DoubleValue(this, (ProtoDescriptors) null);
        int toBits = 0;
        // Example: after setValue(0.0) the bit is set, so the built message reports hasValue true
        // even though the number equals the default.
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        DoubleValue.setValue(result, value);
        DoubleValue.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public DoubleValueBuilder mergeFrom(Message other) {
        if (other instanceof DoubleValue) {
            return mergeFrom((DoubleValue) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DoubleValueBuilder mergeFrom(DoubleValue other) {
        // Merging the shared default instance is a no-op and returns right away.
        if (other == DoubleValue.getDefaultInstance()) {
            return this;
        }
        // Example: a builder holding 2.5, merged with a message that has value 0.0 set, ends with
        // 0.0. If that message has no value set, the builder keeps 2.5.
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
    public DoubleValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        DoubleValue parsed = null;
        try {
            parsed = DoubleValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is merged in the finally block before the exception
            // propagates, so fields read before the failure stay in the builder.
            parsed = (DoubleValue) e.getUnfinishedMessage();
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
     * Starts at 0.0 with bit 0x1 clear, so a fresh builder reports no value.
     */
    private double value = 0.0D;

    public boolean hasValue() {
        return (bitField0 & 0x1) == 0x1;
    }

    public double getValue() {
        return value;
    }

    public DoubleValueBuilder setValue(double value) {
        // A primitive double cannot be null, so unlike byte-string setters this one needs no null
        // check.
        bitField0 |= 0x1;
        this.value = value;
        // Notifies a parent builder, if any, that this builder's content changed.
        onChanged();
        return this;
    }
}
