/*
 * Holds an immutable protobuf message with two embedded messages (fields 1 and 2), an int32 (field
 * 3) and three bools (fields 4 to 6), and converts it to and from the wire format. Bytes enter
 * through the static parseFrom overloads, which hand off to PARSER. The private stream constructor
 * reads tags into the fields and records each field it sees as one bit in bitField0_. The has*
 * accessors, writeTo and getSerializedSize all read those same bits, so a field is written only
 * when its bit is set. Package code can fill the private fields directly through the static
 * setters and the ConstructorMarker constructors.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Instances are not changed after construction by any public method; the presence of each field is
 * one bit of bitField0_, from 0x01 for field 1 up to 0x20 for field 6.
 */
public final class ConfigMessage extends
        GeneratedMessage implements ConfigMessageOrBuilder2 {
    // Use ConfigMessage.newBuilder() to construct.
    private ConfigMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeping the builder's unknown fields lets data this schema does not name survive a round
        // trip through writeTo.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only the static initializer calls this; the fields stay unset until initFields runs there.
     */
    private ConfigMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default and no presence bit set; getDefaultInstance,
     * getDefault and getDefaultInstanceForType all return it.
     */
    private static final ConfigMessage defaultInstance;
    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public ConfigMessage getDefault() {
        return defaultInstance;
    }

    /**
     * Holds tags read from the wire that the switch below does not handle; writeTo emits them
     * after the known fields.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private ConfigMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs first so that fields absent from the input hold defaults, and the two
        // embedded-message fields are never left null.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            // Each tag is the field number shifted left three bits, ORed with the wire type; for
            // example, 24 = (3 << 3) | 0 is field 3 as a varint.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are stored in unknownFields; parseUnknownField returns
                        // false on a group end tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1, length-delimited: 10 = (1 << 3) | 2. If field 1 already appeared in
                    // the same input, the new value is merged into the earlier one through a
                    // builder rather than replacing it.
                    case 10: {
                        SettingsBuilder subBuilder = null;
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = settings.newBuilderFrom();
                        }
                        settings = input.readMessage(PageRecord.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(settings);
                            settings = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Field 2, length-delimited: 18 = (2 << 3) | 2. It merges repeated occurrences
                    // the same way as field 1.
                    case 18: {
                        ConfigBuilder2 subBuilder = null;
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = options.toBuilderImpl();
                        }
                        options = input.readMessage(DynamicRule2.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(options);
                            options = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // For the varint fields, each read overwrites the field, so the last
                    // occurrence in the input wins.
                    case 24: {
                        bitField0_ |= 0x00000004;
                        level = input.readInt32();
                        break;
                    }
                    case 32: {
                        bitField0_ |= 0x00000008;
                        enabled = input.readBool();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        active = input.readBool();
                        break;
                    }
                    case 48: {
                        bitField0_ |= 0x00000020;
                        verified = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets the caller see the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as InvalidProtocolBufferException, so callers have
            // only one exception type to handle.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partially parsed message has its unknown
            // fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.configMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the descriptor's fields to this class and its
        // builder for reflection-based access.
        return ProtoDescriptors3.configMessageFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        ConfigMessage.class, ConfigMessageBuilder.class);
    }

    public static Parser<ConfigMessage> PARSER =
            new ConfigMessageParser();

    @Override
    public Parser<ConfigMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Memo for isInitialized: -1 means not yet checked and 1 means true. No field is checked, so
     * the result is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Presence bits: 0x01 settings, 0x02 options, 0x04 level, 0x08 enabled, 0x10 active, 0x20
     * verified.
     */
    private int bitField0_;
    // settings, field 1
    public static final int SETTINGS_FIELD_NUMBER = 1;
    private PageRecord settings;
    /**
     * After parsing, this separates a field that was sent from one that only holds its default
     * instance.
     */
    public boolean hasSettings() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public PageRecord getSettings() {
        return settings;
    }
    public ChannelOrBuilder getSettingsOrBuilder() {
        return settings;
    }

    // options, field 2
    public static final int OPTIONS_FIELD_NUMBER = 2;
    private DynamicRule2 options;
    public boolean hasOptions() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public DynamicRule2 getOptions() {
        return options;
    }
    public ConfigMessageOrBuilder getOptionsOrBuilder() {
        return options;
    }

    // int32 level, field 3
    public static final int LEVEL_FIELD_NUMBER = 3;
    private int level;
    public boolean hasLevel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns 0 when the field is absent; hasLevel tells an explicit 0 apart from no value.
     */
    public int getLevel() {
        return level;
    }

    // bool enabled, field 4
    public static final int ENABLED_FIELD_NUMBER = 4;
    private boolean enabled;
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getEnabled() {
        return enabled;
    }

    // bool active, field 5
    public static final int ACTIVE_FIELD_NUMBER = 5;
    private boolean active;
    public boolean hasActive() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public boolean getActive() {
        return active;
    }

    // bool verified, field 6
    public static final int VERIFIED_FIELD_NUMBER = 6;
    private boolean verified;
    public boolean hasVerified() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public boolean getVerified() {
        return verified;
    }

    private void initFields() {
        settings = PageRecord.getDefaultInstance();
        options = DynamicRule2.defaultInstance();
        level = 0;
        enabled = false;
        active = false;
        verified = false;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that the sizes of this message and its embedded messages are memoized
        // before writeMessage writes their length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, settings);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, options);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, level);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBool(4, enabled);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBool(5, active);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBool(6, verified);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Stays -1 until the first computation and is never reset, so it is correct only while the
     * fields keep the values they had at that first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, settings);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, options);
        }
        // For example, level = 150 costs 3 bytes: 1 byte for tag 24 and 2 bytes for the varint. A
        // negative level costs 11 bytes, because int32 negatives are sign-extended to a 10-byte
        // varint.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, level);
        }
        // Each bool that is present costs 2 bytes: one tag byte and one value byte.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBoolSize(4, enabled);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBoolSize(5, active);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBoolSize(6, verified);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of writing
        // these fields directly.
        return super.writeReplace();
    }

    /**
     * Each parse overload delegates to PARSER; the ExtensionRegistryLite variants pass the
     * registry to PARSER.
     */
    public static ConfigMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ConfigMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ConfigMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ConfigMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static ConfigMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited variants expect a varint length before the message bytes, so several messages
     * can share one stream.
     */
    public static ConfigMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static ConfigMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ConfigMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static ConfigMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ConfigMessageBuilder newBuilder() { return ConfigMessageBuilder.create(); }
    public ConfigMessageBuilder newBuilderInstance() {
        return newBuilder();
    }
    public static ConfigMessageBuilder newBuilderFrom(ConfigMessage prototype) {
        // Returns a fresh builder with the prototype merged into it.
        return newBuilder().mergeFrom(prototype);
    }
    public ConfigMessageBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    // The builders of this package are top-level classes and cannot name the protected
    // BuilderParent type; they pass their parent through here.
    static BuilderParent asParent(Object parent) {
        return (BuilderParent) parent;
    }

    protected ConfigMessageBuilder newBuilderWithParent(
            BuilderParent parent) {
        // Creates a builder attached to a parent builder; the second argument is passed as null.
        return new ConfigMessageBuilder(parent, null);
    }
    @Override
    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return newBuilderWithParent(parent);
    }
    @Override
    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefault();
    }

    ConfigMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker unused)
            throws InvalidProtocolBufferException {
        // Package-level route to the private parsing constructor; the marker argument is ignored
        // and only distinguishes the signature.
        this(input, extensionRegistry);
    }

    static boolean usesFieldBuilders() {
        // Exposes the flag inherited from GeneratedMessage to package code.
        return alwaysUseFieldBuilders;
    }

    ConfigMessage(GeneratedMessage.Builder builder, ConstructorMarker ignore) {
        this(builder);
    }

    // Static field setters; each returns the value it stored.
    static PageRecord setSettings(ConfigMessage message, PageRecord settings) {
        // Assigns the field without touching bitField0_, so hasSettings and writeTo ignore the new
        // value until setBitField sets 0x01.
        message.settings = settings;
        return settings;
    }

    static DynamicRule2 setOptions(ConfigMessage message, DynamicRule2 options) {
        message.options = options;
        return options;
    }

    static int setLevel(ConfigMessage message, int level) {
        message.level = level;
        return level;
    }

    static boolean setEnabled(ConfigMessage message, boolean enabled) {
        message.enabled = enabled;
        return enabled;
    }

    static boolean setActive(ConfigMessage message, boolean active) {
        message.active = active;
        return active;
    }

    static boolean setVerified(ConfigMessage message, boolean verified) {
        message.verified = verified;
        return verified;
    }

    static int setBitField(ConfigMessage message, int bitField) {
        // Replaces all presence bits at once, so callers must pass the full mask; for example,
        // 0x05 marks settings and level as present and clears every other bit.
        message.bitField0_ = bitField;
        return bitField;
    }

    static {
        // The boolean constructor leaves the fields unset, so initFields must run before the
        // instance is shared.
        defaultInstance = new ConfigMessage(true);
        defaultInstance.initFields();
    }

}
