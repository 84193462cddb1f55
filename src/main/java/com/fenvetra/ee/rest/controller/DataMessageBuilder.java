/*
 * Builds DataMessage values. setData stores a byte string and sets bit 0x1 of bitField0, and
 * buildPartial copies the bytes and that presence bit into a new message. Merging from a message
 * or a wire stream copies data only when the source has it set, so an absent field leaves the
 * builder's value in place. clear resets both the bytes and the bit.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builds {@link DataMessage} messages.
 */
public final class DataMessageBuilder extends GeneratedMessage.Builder<DataMessageBuilder> implements DataMessageOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor6();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective builder operations look fields up through this table, which is first bound to
        // the DataMessage and builder classes.
        return ControllerProto.getFieldAccessorTable6().ensureFieldAccessorsInitialized(DataMessage.class, DataMessageBuilder.class);
    }

    private DataMessageBuilder() {
    }

    private DataMessageBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    /**
     * The marker argument is not used. This package-visible constructor forwards to the private
     * constructor that takes a parent.
     */
    DataMessageBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static DataMessageBuilder create() {
        return new DataMessageBuilder();
    }

    @Override
    public DataMessageBuilder clear() {
        super.clear();
        data = ByteString.EMPTY;
        // Clearing bit 0x1 makes hasData false again. Resetting data alone would leave the field
        // reported as set.
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public DataMessageBuilder clone() {
        // Copies through a partial build, so cloning does not depend on build's initialization
        // check.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public DataMessage getDefaultInstanceForType() {
        return DataMessage.getDefaultInstance();
    }

    @Override
    public DataMessage build() {
        DataMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public DataMessage buildPartial() {
        DataMessage result = new DataMessage(this, (ProtoDescriptors) null);
        int toBits = 0;
        // Only the presence bit is conditional. data is copied in every case, and it holds
        // ByteString.EMPTY whenever the bit is clear.
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        DataMessage.setData(result, data);
        DataMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public DataMessageBuilder mergeFrom(Message other) {
        if (other instanceof DataMessage) {
            return mergeFrom((DataMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public DataMessageBuilder mergeFrom(DataMessage other) {
        // The shared default instance has nothing to merge, so the method returns before touching
        // unknown fields.
        if (other == DataMessage.getDefaultInstance()) {
            return this;
        }
        // Example: a builder holding bytes X, merged with a message whose hasData is false, keeps
        // X. If the message's hasData is true, its bytes replace X.
        if (other.hasData()) {
            setData(other.getData());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public DataMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        DataMessage parsed = null;
        try {
            parsed = DataMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeping the partly read message lets the finally block merge what was read before
            // the error, and the exception still propagates.
            parsed = (DataMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private int bitField0;
    private ByteString data = ByteString.EMPTY;

    public boolean hasData() {
        return (bitField0 & 0x1) == 0x1;
    }

    public ByteString getData() {
        return data;
    }

    public DataMessageBuilder setData(ByteString value) {
        // Null is rejected before the bit or the field changes, so the failed call leaves the
        // builder as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x1;
        data = value;
        // Lets a parent builder, if there is one, learn that this nested builder changed.
        onChanged();
        return this;
    }
}
