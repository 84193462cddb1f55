/*
 * Represents a protobuf message with an optional nested channel message (field 1) and two optional
 * booleans, enabled (field 2) and persistent (field 3), and handles its wire-format parsing and
 * writing. Each field has its own presence bit in bitField0_ (0x1, 0x2 and 0x4). The has methods,
 * writeTo and getSerializedSize all consult those bits, so a boolean explicitly set to false is
 * still written while an absent one is not. Parsing runs through the static parser into the stream
 * constructor, which loops over tags until the end of input. Builders fill private fields through
 * the static setters at the bottom.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ToggleMessage extends GeneratedMessage implements RuleConfigOrBuilder2 {
    private static final ToggleMessage defaultInstance;
    public static Parser<ToggleMessage> parser;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits: 0x1 for channel, 0x2 for enabled and 0x4 for persistent. Getters return the
     * stored value whether or not the bit is set.
     */
    private int bitField0_;
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private PageRecord channel_;
    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;
    /**
     * Cached isInitialized result, where -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached wire size, where -1 means not yet computed. It is filled on the first call and reused
     * for later writes.
     */
    private int memoizedSerializedSize = -1;
    public static final int PERSISTENT_FIELD_NUMBER = 3;
    private boolean persistent_;
    private final UnknownFieldSet unknownFields;

    private ToggleMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the shared default instance only, whose fields are filled by initFields in the static
     * block.
     */
    private ToggleMessage(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ToggleMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Sets defaults so absent fields read as the default channel and false.
        this.initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // Tag 0 means end of input. Tag 10 is field 1 length-delimited, 16 is field 2
                // varint and 24 is field 3 varint.
                int tag = input.readTag();
                // While the flow guard is zero every case ends in continue; otherwise the cases fall through.
                switch (tag) {
                    case 0:
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    default:
                        // Unknown fields are preserved in the builder so they are written back out
                        // on serialization. A false result, from an end-group tag, stops parsing.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    case 10: {
                        SettingsBuilder subBuilder = null;
                        // A repeated channel field is merged into the earlier value instead of
                        // replacing it.
                        if ((this.bitField0_ & 0x1) == 0x1) {
                            subBuilder = this.channel_.newBuilderFrom();
                        }
                        this.channel_ = (PageRecord) input.readMessage(PageRecord.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.channel_);
                            this.channel_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 1;
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    case 16:
                        this.bitField0_ |= 2;
                        // If enabled appears more than once, the last value read wins.
                        this.enabled_ = input.readBool();
                        if (flowGuard == 0) {
                            continue;
                        }
                    // Being the last case, no continue is needed here; control reaches the loop
                    // condition directly.
                    case 24:
                        this.bitField0_ |= 4;
                        this.persistent_ = input.readBool();
                }
            } while (flowGuard == 0);
        } catch (InvalidProtocolBufferException e) {
            // The partially parsed message travels with the exception for inspection.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or failed, so unknown fields are always frozen into
            // the message.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getToggleDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getToggleFieldAccessorTable().ensureFieldAccessorsInitialized(ToggleMessage.class, ToggleBuilder.class);
    }

    @Override
    public Parser<ToggleMessage> getParserForType() {
        return ToggleMessage.parser;
    }

    public boolean hasChannel() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public PageRecord getChannel() {
        return this.channel_;
    }

    public ChannelOrBuilder getChannelOrBuilder() {
        return this.channel_;
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled_;
    }

    public boolean hasPersistent() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    public boolean getPersistent() {
        return this.persistent_;
    }

    private void initFields() {
        this.channel_ = PageRecord.getDefaultInstance();
        this.enabled_ = false;
        this.persistent_ = false;
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the answer is always true once cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes before writing, since the nested channel is written with a
        // length prefix.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeMessage(1, this.channel_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeBool(2, this.enabled_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeBool(3, this.persistent_);
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeMessageSize(1, this.channel_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            // A bool field costs 2 bytes: one tag byte plus one value byte. For example, with all
            // three bits set and a channel that serializes to zero bytes, the size is 2 + 2 + 2 =
            // 6, since the channel also needs its own tag and length bytes.
            size += CodedOutputStream.computeBoolSize(2, this.enabled_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size += CodedOutputStream.computeBoolSize(3, this.persistent_);
        }
        // Unknown fields kept from parsing count toward the size and are written last by writeTo.
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Uses GeneratedMessage's serialization replacement instead of default Java field
        // serialization.
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads delegate to the static parser and differ only in their input source
     * and optional extension registry.
     */
    public static ToggleMessage parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return ToggleMessage.parser.parseFrom(data);
    }

    public static ToggleMessage parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ToggleMessage.parser.parseFrom(data, extensionRegistry);
    }

    public static ToggleMessage parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return ToggleMessage.parser.parseFrom(data);
    }

    public static ToggleMessage parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ToggleMessage.parser.parseFrom(data, extensionRegistry);
    }

    public static ToggleMessage parseFrom(final InputStream input) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseFrom(input);
    }

    public static ToggleMessage parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the message bytes.
     */
    public static ToggleMessage parseDelimitedFrom(final InputStream input) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseDelimitedFrom(input);
    }

    public static ToggleMessage parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ToggleMessage parseFrom(final CodedInputStream input) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseFrom(input);
    }

    public static ToggleMessage parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ToggleMessage) ToggleMessage.parser.parseFrom(input, extensionRegistry);
    }

    public static ToggleBuilder newBuilder() {
        return ToggleBuilder.create();
    }

    public ToggleBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Copies the prototype's set fields into a new builder through mergeFrom.
     */
    public static ToggleBuilder newBuilder(final ToggleMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public ToggleBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent, so that nested edits can notify the enclosing builder.
     */
    protected ToggleBuilder createBuilder(final GeneratedMessage.BuilderParent parent) {
        final ToggleBuilder builder = new ToggleBuilder(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.createBuilder(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultValue();
    }

    /**
     * The AccessMarker overloads let package classes reach the private constructors; the marker
     * itself is ignored.
     */
    ToggleMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    ToggleMessage(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    public static ToggleMessage getDefaultInstance() {
        return ToggleMessage.defaultInstance;
    }

    public ToggleMessage getDefaultValue() {
        return ToggleMessage.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    static boolean useFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Builder-side setters write private fields directly. Presence must be recorded separately
     * with setBitField0, or the written values will not be serialized.
     */
    static PageRecord setChannel(final ToggleMessage message, final PageRecord channel) {
        return message.channel_ = channel;
    }

    static boolean setEnabled(final ToggleMessage message, final boolean enabled) {
        return message.enabled_ = enabled;
    }

    static boolean setPersistent(final ToggleMessage message, final boolean persistent) {
        return message.persistent_ = persistent;
    }

    static int setBitField0(final ToggleMessage message, final int bitField0) {
        return message.bitField0_ = bitField0;
    }

    static {
        // The default instance has no presence bits set, so every has method returns false, the
        // booleans are false and the channel is PageRecord's default instance.
        ToggleMessage.parser = new ToggleParser();
        (defaultInstance = new ToggleMessage(true)).initFields();
    }
}
