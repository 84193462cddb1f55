/*
 * Builds FloatValue messages around one float field whose presence is tracked in bit 0x1 of
 * bitField0. setValue stores the number and sets the bit. buildPartial copies both into a new
 * message. Merges copy the value only when the source has it set, and clear returns the field to
 * 0.0F and unset.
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
 * Builds {@link FloatValue} messages.
 */
public final class FloatValueBuilder extends GeneratedMessage.Builder<FloatValueBuilder> implements FloatValueOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor5();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the field accessor table to FloatValue and this builder before reflective field
        // access uses it.
        return ControllerProto.getFieldAccessorTable5().ensureFieldAccessorsInitialized(FloatValue.class, FloatValueBuilder.class);
    }

    private FloatValueBuilder() {
    }

    private FloatValueBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    /**
     * The marker is not used. This constructor forwards to the private constructor that takes a
     * parent.
     */
    FloatValueBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static FloatValueBuilder create() {
        return new FloatValueBuilder();
    }

    @Override
    public FloatValueBuilder clear() {
        super.clear();
        value = 0.0F;
        // Without this bit reset, hasValue would stay true after clear, even though value is back
        // to 0.0F.
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public FloatValueBuilder clone() {
        // Goes through buildPartial, so cloning skips build's initialization check.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public FloatValue getDefaultInstanceForType() {
        return FloatValue.getDefaultInstance();
    }

    @Override
    public FloatValue build() {
        FloatValue result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public FloatValue buildPartial() {
        FloatValue result = new FloatValue(this, (ProtoDescriptors) null);
        int toBits = 0;
        // Example: after setValue(0.0F) the bit is set, so the built message reports hasValue true
        // even though the number equals the default.
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        FloatValue.setValue(result, value);
        FloatValue.setBitField0(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public FloatValueBuilder mergeFrom(Message other) {
        if (other instanceof FloatValue) {
            return mergeFrom((FloatValue) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public FloatValueBuilder mergeFrom(FloatValue other) {
        // Merging the shared default instance is a no-op and returns right away.
        if (other == FloatValue.getDefaultInstance()) {
            return this;
        }
        // Example: a builder holding 1.5F, merged with a message that has 0.0F set, ends with
        // 0.0F. If that message has no value set, the builder keeps 1.5F.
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
    public FloatValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FloatValue parsed = null;
        try {
            parsed = FloatValue.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is merged in the finally block before the exception
            // propagates, so a value read before the failure is kept.
            parsed = (FloatValue) e.getUnfinishedMessage();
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
     * Starts at 0.0F with bit 0x1 clear, so a fresh builder reports no value.
     */
    private float value = 0.0F;

    public boolean hasValue() {
        return (bitField0 & 0x1) == 0x1;
    }

    public float getValue() {
        return value;
    }

    public FloatValueBuilder setValue(float value) {
        // A primitive float cannot be null, so no null check is needed before the bit is set.
        bitField0 |= 0x1;
        this.value = value;
        // Notifies a parent builder, if any, that this builder's content changed.
        onChanged();
        return this;
    }
}
