/*
 * Assembles NamedPayloadMessage values from an optional name and an optional byte payload, with
 * bit 0x1 of bitField0 marking the name as set and bit 0x2 the payload. The name field holds
 * either a String or a ByteString and is converted on demand by getName and getNameBytes, each
 * caching its result by replacing the stored form. buildPartial hands the stored name object and
 * payload to the message as they are, together with both presence bits.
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
 * Builds {@link NamedPayloadMessage} messages. The name is kept as a String or as its UTF-8
 * bytes, whichever was given last.
 */
public final class MessageItemBuilder extends GeneratedMessage.Builder<MessageItemBuilder> implements MessageItemOrBuilder {
    private int bitField0;
    /**
     * Starts as the empty String; becomes a ByteString after getNameBytes or after merging a
     * message whose name is stored as bytes.
     */
    private Object name = "";
    private ByteString payload = ByteString.EMPTY;

    public static final Descriptors.Descriptor getDescriptor() {
        return RestFileDescriptors.getNestedDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RestFileDescriptors.getNestedFieldAccessorTable().ensureFieldAccessorsInitialized(NamedPayloadMessage.class, MessageItemBuilder.class);
    }

    private MessageItemBuilder() {
    }

    private MessageItemBuilder(Object parent) {
        super(ParentAccess.asParent(parent));
    }

    MessageItemBuilder(Object parent, LongListProtoDescriptorAssigner marker) {
        this(parent);
    }

    static MessageItemBuilder create() {
        return new MessageItemBuilder();
    }

    @Override
    public MessageItemBuilder clear() {
        super.clear();
        name = "";
        payload = ByteString.EMPTY;
        // Mask 0x3 clears both presence bits in one step.
        bitField0 &= ~0x3;
        return this;
    }

    @Override
    public MessageItemBuilder clone() {
        // Building and merging back gives the clone its own fields; the name object and payload
        // themselves are passed along, not converted.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public NamedPayloadMessage getDefaultInstanceForType() {
        return NamedPayloadMessage.getDefaultInstance();
    }

    @Override
    public NamedPayloadMessage build() {
        NamedPayloadMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public NamedPayloadMessage buildPartial() {
        NamedPayloadMessage result = new NamedPayloadMessage(this, (LongListProtoDescriptorAssigner) null);
        NamedPayloadMessage.setName(result, name);
        NamedPayloadMessage.setPayload(result, payload);
        // Keeping only bits 0x3 passes just the two field flags; a name set with no payload gives
        // 0x1.
        NamedPayloadMessage.setBitField(result, bitField0 & 0x3);
        onBuilt();
        return result;
    }

    @Override
    public MessageItemBuilder mergeFrom(Message other) {
        if (other instanceof NamedPayloadMessage) {
            return mergeFrom((NamedPayloadMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public MessageItemBuilder mergeFrom(NamedPayloadMessage other) {
        // Identity check: only the shared default instance is skipped early.
        if (other == NamedPayloadMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            bitField0 |= 0x1;
            // Takes the other message's stored name object in whatever form it has, so the merge
            // does no String or UTF-8 conversion.
            name = NamedPayloadMessage.getRawName(other);
            onChanged();
        }
        if (other.hasPayload()) {
            setPayload(other.getPayload());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MessageItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        NamedPayloadMessage parsed = null;
        try {
            parsed = NamedPayloadMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (NamedPayloadMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public boolean hasName() {
        return (bitField0 & 0x1) == 0x1;
    }

    public String getName() {
        // Stored bytes are decoded as UTF-8 once and the String replaces them, so later calls
        // return it directly.
        if (name instanceof String) {
            return (String) name;
        }
        String text = ((ByteString) name).toStringUtf8();
        name = text;
        return text;
    }

    public ByteString getNameBytes() {
        if (name instanceof String) {
            // A stored String is encoded to UTF-8 and the bytes replace it; alternating getName
            // and getNameBytes converts on every call.
            ByteString bytes = ByteString.copyFromUtf8((String) name);
            name = bytes;
            return bytes;
        }
        return (ByteString) name;
    }

    public MessageItemBuilder setName(String value) {
        // Null is refused so name stays a String or ByteString, the two forms getName and
        // getNameBytes cast to.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x1;
        name = value;
        onChanged();
        return this;
    }

    public boolean hasPayload() {
        return (bitField0 & 0x2) == 0x2;
    }

    public ByteString getPayload() {
        return payload;
    }

    public MessageItemBuilder setPayload(ByteString value) {
        // Null is refused; the payload is stored and returned as given.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x2;
        payload = value;
        onChanged();
        return this;
    }
}
