/*
 * Immutable protobuf message with three optional scalars: a bool enabled (field 2) and int32 count
 * (3) and interval (4). Each field has a presence bit in bitField0_ (0x1, 0x2, 0x4) that is set
 * whenever the field is parsed. writeTo and getSerializedSize emit a field only when its bit is
 * set, then append unknown fields. Messages come from the stream constructor behind PARSER, from a
 * FilterSpecBuilder, or as the default instance, whose bits are all clear. Reflection and builders
 * pair this class with the FilterSpecBuilder type.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TimingConfig extends
        GeneratedMessage implements
        FilterSpecOrBuilder {
    // Use TimingConfig.newBuilder() to construct.
    private TimingConfig(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Carries over the builder's unrecognised fields so writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Fields keep Java defaults; the boolean only selects this constructor for the default
     * instance.
     */
    private TimingConfig(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final TimingConfig defaultInstance;

    public static TimingConfig getDefaultInstance() {
        return defaultInstance;
    }

    public TimingConfig getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }


    private TimingConfig(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The defaults false, 0 and 0 remain for any field absent from the input.
        initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        int go = DynamicRulesManager_Factory.go;
        try {
            do {
                // Tag 0 marks end of input; others are (field << 3) | wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are stored in unknownFields; false means an end-group tag
                        // and stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 16 = (2 << 3) | 0, field 2 as a varint read as bool; a repeated occurrence
                    // simply overwrites with the last value.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        enabled_ = input.readBool();
                        break;
                    }
                    // 24 = (3 << 3) | 0, field 3 as varint int32; a negative value takes ten bytes
                    // on the wire but reads back unchanged.
                    case 24: {
                        bitField0_ |= 0x00000002;
                        count_ = input.readInt32();
                        break;
                    }
                    // 32 = (4 << 3) | 0, field 4, read the same way as count.
                    case 32: {
                        bitField0_ |= 0x00000004;
                        interval_ = input.readInt32();
                        break;
                    }
                }
            } while (!done && go == 0);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are turned into InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {

            // Runs in finally so unknown fields are attached even when parsing fails.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getMessageDescriptor8();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective access to this class and FilterSpecBuilder; the descriptor above comes
        // from the same ProtoDescriptors source.
        return ProtoDescriptors.getMessageFieldAccessorTable8()
                .ensureFieldAccessorsInitialized(
                        TimingConfig.class, FilterSpecBuilder.class);
    }

    public static Parser<TimingConfig> PARSER =
            new TimingConfigParser();

    public Parser<TimingConfig> getParserForType() {
        return PARSER;
    }

    /**
     * A set bit makes writeTo emit the field even at its default, e.g. count 0 with bit 0x2 still
     * writes two bytes: tag 24 and value 0.
     */
    private int bitField0_;
    // optional bool enabled = 2;
    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;

    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns false when never set; hasEnabled separates that from an explicit false.
     */
    public boolean getEnabled() {
        return enabled_;
    }

    // optional int32 count = 3;
    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;

    public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Returns 0 when unset; hasCount separates that from an explicit 0, and interval follows the
     * same rule.
     */
    public int getCount() {
        return count_;
    }

    // optional int32 interval = 4;
    public static final int INTERVAL_FIELD_NUMBER = 4;
    private int interval_;

    public boolean hasInterval() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getInterval() {
        return interval_;
    }

    private void initFields() {
        enabled_ = false;
        count_ = 0;
        interval_ = 0;
    }

    /**
     * -1 means not computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is checked, so the result is always true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size cache before writing; the scalar writes below do not read it.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(2, enabled_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(3, count_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(4, interval_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed; the static setters don't clear it, so they must run before the first
     * size call.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: enabled true, count 5 and interval 300 with all bits set give 2 + 2 + 3 = 7
        // bytes, since 300 needs a two-byte varint after its one-byte tag.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBoolSize(2, enabled_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(3, count_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(4, interval_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // GeneratedMessage substitutes a serialized-form object for Java serialization.
        return super.writeReplace();
    }

    public static TimingConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload forwards to PARSER, which runs the stream constructor.
        return PARSER.parseFrom(data);
    }

    public static TimingConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TimingConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TimingConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TimingConfig parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TimingConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TimingConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix, then that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static TimingConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TimingConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TimingConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static FilterSpecBuilder newBuilder() {
        return FilterSpecBuilder.create();
    }

    public FilterSpecBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FilterSpecBuilder newBuilder(
            TimingConfig prototype) {
        // Returns a builder pre-filled from prototype through mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }

    public FilterSpecBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected FilterSpecBuilder newBuilderForType(
            BuilderParent parent) {
        // Child builder tied to parent; null fills the BuilderAccessTag parameter.
        FilterSpecBuilder builder = new FilterSpecBuilder(parent, null);
        return builder;
    }

    /**
     * BuilderAccessTag only selects these package-visible constructors; its value isn't read.
     */
    TimingConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry, BuilderAccessTag tag) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        // Returns the inherited alwaysUseFieldBuilders flag.
        return alwaysUseFieldBuilders;
    }

    TimingConfig(Builder builder, BuilderAccessTag tag) {
        this(builder);
    }

    /**
     * These static setters write private fields and return the value written; they leave
     * bitField0_ alone, so writeTo skips a field unless setPresenceBits also sets its bit, e.g.
     * 0x6 for count and interval.
     */
    static boolean setEnabled(TimingConfig timingConfig, boolean z) {
        return timingConfig.enabled_ = z;
    }

    static int setCount(TimingConfig timingConfig, int i) {
        return timingConfig.count_ = i;
    }

    static int setInterval(TimingConfig timingConfig, int i) {
        return timingConfig.interval_ = i;
    }

    static int setPresenceBits(TimingConfig timingConfig, int i) {
        // Replaces the whole mask rather than OR-ing into it.
        return timingConfig.bitField0_ = i;
    }

    static
    {
        // The default instance gets false, 0 and 0 from initFields, and all presence bits stay
        // clear.
        defaultInstance = new TimingConfig(true);
        TimingConfig.defaultInstance.initFields();
    }
}
