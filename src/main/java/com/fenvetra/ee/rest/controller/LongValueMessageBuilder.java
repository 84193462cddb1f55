/*
 * Assembles LongValueMessage values holding one optional long, with bit 0x1 of bitField0 telling
 * whether it was set. setValue, mergeFromLongValue and stream parsing all funnel into the same two
 * fields, and buildPartial copies both into a new message. The descriptor and accessor table come
 * from the fourth pair in ControllerProto.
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
 * Builds {@link LongValueMessage} messages.
 */
public final class LongValueMessageBuilder extends GeneratedMessage.Builder<LongValueMessageBuilder> implements LongValueMessageOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
        return ControllerProto.getDescriptor4();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ControllerProto.getFieldAccessorTable4().ensureFieldAccessorsInitialized(LongValueMessage.class, LongValueMessageBuilder.class);
    }

    private LongValueMessageBuilder() {
    }

    private LongValueMessageBuilder(Object parent) {
        // The cast happens inside ParentAccess; anything that is not a BuilderParent throws
        // ClassCastException here.
        super(ParentAccess.asParent(parent));
    }

    LongValueMessageBuilder(Object parent, ProtoDescriptors marker) {
        this(parent);
    }

    static LongValueMessageBuilder create() {
        return new LongValueMessageBuilder();
    }

    @Override
    public LongValueMessageBuilder clear() {
        super.clear();
        // Value and presence bit are reset together, so hasValue turns false rather than reporting
        // a set 0.
        value = 0L;
        bitField0 &= ~0x1;
        return this;
    }

    @Override
    public LongValueMessageBuilder clone() {
        // The copy goes through a built message, so later edits to either builder leave the other
        // untouched.
        return create().mergeFromLongValue(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public LongValueMessage getDefaultInstanceForType() {
        return LongValueMessage.getDefaultInstance();
    }

    @Override
    public LongValueMessage build() {
        LongValueMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public LongValueMessage buildPartial() {
        LongValueMessage result = new LongValueMessage(this, (ProtoDescriptors) null);
        int toBits = 0;
        // Only bit 0x1 is passed on: set gives 0x1, unset gives 0 even though value is still
        // copied.
        if ((bitField0 & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        LongValueMessage.setValueField(result, value);
        LongValueMessage.setBitField(result, toBits);
        onBuilt();
        return result;
    }

    @Override
    public LongValueMessageBuilder mergeFrom(Message other) {
        if (other instanceof LongValueMessage) {
            // A LongValueMessage takes the typed field-by-field path; any other Message falls to
            // the reflective merge in the superclass.
            return mergeFromLongValue((LongValueMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public LongValueMessageBuilder mergeFromLongValue(LongValueMessage other) {
        // Compared by identity, so only the shared default instance is skipped early.
        if (other == LongValueMessage.getDefaultInstance()) {
            return this;
        }
        // An unset field in other leaves this value as it is; a set one, even 0, replaces it.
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
    public LongValueMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        LongValueMessage parsed = null;
        try {
            // On a parse error the unfinished message is still merged in the finally block, then
            // the exception is rethrown, keeping whatever was read.
            parsed = LongValueMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (LongValueMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFromLongValue(parsed);
            }
        }
        return this;
    }

    private int bitField0;
    private long value = 0L;

    public boolean hasValue() {
        return (bitField0 & 0x1) == 0x1;
    }

    public long getValue() {
        return value;
    }

    public LongValueMessageBuilder setValue(long value) {
        // Marks presence before storing, and onChanged tells a parent builder, if any.
        bitField0 |= 0x1;
        this.value = value;
        onChanged();
        return this;
    }
}
