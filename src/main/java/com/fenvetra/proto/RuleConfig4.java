/*
 * Holds a protobuf message with four optional fields: a nested PageRecord as field 1, an int32
 * count as field 2, and two booleans as fields 3 and 4. The stream constructor turns wire tags
 * into those fields and records which ones were present in bitField0_. The has methods, writeTo
 * and getSerializedSize read those same bits, so a field counts as present only when its bit is
 * on, whatever value the field holds. Parsing, builders and default lookups go through PARSER,
 * RuleConfigBuilder and one shared default instance made in the static block. Package-level static
 * setters let other code in this package write fields and presence bits directly.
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

public final class RuleConfig4 extends GeneratedMessage implements
        RuleConfigOrBuilder {
    /**
     * Takes the unknown fields from the builder, so fields the schema does not name survive a trip
     * through toBuilder and build.
     */
    private RuleConfig4(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to create the default instance; it assigns no field values,
     * and initFields supplies them afterwards.
     */
    private RuleConfig4(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleConfig4 defaultInstance;

    public static RuleConfig4 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleConfig4 getDefaultInstanceSelf() {
        return defaultInstance;
    }

    /**
     * Holds fields whose tags match no case in the parse switch; writeTo writes them back out
     * after the known fields.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * A tag is the field number shifted left three bits, ORed with the wire type. So 10 is field 1
     * length-delimited (1<<3|2), and 16, 24 and 32 are fields 2, 3 and 4 as varints (n<<3|0). A
     * tag of 0 means the input has ended.
     */
    private RuleConfig4(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Read once per parse; the do-while repeats, and each field branch moves on to the next
        // tag, only while this value is zero.
        int flag = DynamicRulesManager_Factory.go;
        // Sets the defaults first, so any field absent from the stream keeps its default value and
        // its has-bit stays off.
        initFields();
        int mutable_bitField0_ = 0;
        // Collects unrecognised fields as they are read; it is built in the finally block, so even
        // a failed parse carries them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // readTag returns 0 at the end of the stream, or at the end of the length limit
                // when this message is nested in another.
                int tag = input.readTag();
                // Each labelled block ends where the reading of its field starts.
                readVerbose: {
                    readEnabled: {
                        readCount: {
                            readSettings: {
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        if (flag != 0) {
                                            break;
                                        }
                                        continue;
                                    case 10:
                                        break readSettings;
                                    case 16:
                                        break readCount;
                                    case 24:
                                        break readEnabled;
                                    case 32:
                                        break readVerbose;
                                    default:
                                        break;
                                }
                                // parseUnknownField stores the field and returns true; a false
                                // result stops the parse.
                                if (parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    continue;
                                }
                                done = true;
                                if (flag == 0) {
                                    continue;
                                }
                            }
                            SettingsBuilder subBuilder = null;
                            // If settings already appeared earlier in the same stream, the new
                            // occurrence is merged onto the old one rather than replacing it. This
                            // follows the protobuf rule for a singular message field seen twice.
                            if (((this.bitField0_ & 1) == 1)) {
                                subBuilder = settings.newBuilderFrom();
                            }
                            settings = input.readMessage(PageRecord.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(settings);
                                settings = subBuilder.buildPartial();
                            }
                            // The has-bit is set after the value is stored, which is why a second
                            // occurrence finds bit 1 already on and merges.
                            this.bitField0_ |= 1;
                            if (flag == 0) {
                                continue;
                            }
                        }
                        this.bitField0_ |= 2;
                        // Reads a varint. A negative count was written as a 10-byte sign-extended
                        // varint and comes back as the same int.
                        this.count = input.readInt32();
                        if (flag == 0) {
                            continue;
                        }
                    }
                    this.bitField0_ |= 4;
                    // Any non-zero varint reads as true.
                    this.enabled = input.readBool();
                    if (flag == 0) {
                        continue;
                    }
                }
                this.bitField0_ |= 8;
                this.verbose = input.readBool();
            } while (flag == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception, so a caller can see the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O error, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so unknownFields is assigned even when parsing
            // throws.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getTypeDescriptor() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRuleConfigAccessorTable().ensureFieldAccessorsInitialized(
                RuleConfig4.class, RuleConfigBuilder.class);
    }

    /**
     * Every parseFrom overload uses this parser, and RuleSet4 uses it for its header field.
     */
    public static Parser<RuleConfig4> PARSER =
            new RuleConfigParser();

    @Override
    public Parser<RuleConfig4> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 1 settings, 2 count, 4 enabled, 8 verbose.
     */
    private int bitField0_;
    public static final int SETTINGS_FIELD_NUMBER = 1;
    private PageRecord settings;

    public boolean hasSettings() {
        return ((this.bitField0_ & 1) == 1);
    }

    /**
     * When the field was absent from the stream, this returns the PageRecord default instance set
     * by initFields rather than null.
     */
    public PageRecord getSettings() {
        return this.settings;
    }

    /**
     * Returns the same object as getSettings, typed as its read-only view.
     */
    public ChannelOrBuilder getSettingsOrBuilder() {
        return this.settings;
    }

    public static final int COUNT_FIELD_NUMBER = 2;
    private int count;

    public boolean hasCount() {
        return ((this.bitField0_ & 2) == 2);
    }

    /**
     * Returns 0 when the field is absent; only hasCount tells an explicit 0 apart from a missing
     * field.
     */
    public int getCount() {
        return this.count;
    }

    public static final int ENABLED_FIELD_NUMBER = 3;
    private boolean enabled;

    public boolean hasEnabled() {
        return ((this.bitField0_ & 4) == 4);
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public static final int VERBOSE_FIELD_NUMBER = 4;
    private boolean verbose;

    public boolean hasVerbose() {
        return ((this.bitField0_ & 8) == 8);
    }

    public boolean getVerbose() {
        return this.verbose;
    }

    private void initFields() {
        this.settings = PageRecord.getDefaultInstance();
        this.count = 0;
        this.enabled = false;
        this.verbose = false;
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        getSerializedSize();
        // Only fields whose has-bit is on are written, in field-number order. For example, count 5
        // with bit 2 on gives the bytes 0x10 0x05.
        if (((this.bitField0_ & 1) == 1))
            output.writeMessage(1, this.settings);
        if (((this.bitField0_ & 2) == 2))
            output.writeInt32(2, this.count);
        if (((this.bitField0_ & 4) == 4))
            output.writeBool(3, this.enabled);
        if (((this.bitField0_ & 8) == 8))
            output.writeBool(4, this.verbose);
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        // Computed once and then reused. The static setters at the end of this class do not reset
        // this cache.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if (((this.bitField0_ & 1) == 1)) {
            size += CodedOutputStream.computeMessageSize(1, this.settings);
        }
        if (((this.bitField0_ & 2) == 2)) {
            // Counts one tag byte plus the varint length; count 300 takes 1 + 2 = 3 bytes, and a
            // negative count takes 1 + 10 = 11.
            size += CodedOutputStream.computeInt32Size(2, this.count);
        }
        if (((this.bitField0_ & 4) == 4)) {
            // A bool always takes two bytes: the tag byte and one value byte.
            size += CodedOutputStream.computeBoolSize(3, this.enabled);
        }
        if (((this.bitField0_ & 8) == 8)) {
            size += CodedOutputStream.computeBoolSize(4, this.verbose);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Passes Java serialization on to the replacement object supplied by GeneratedMessage.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload hands its input to PARSER; the overloads that take an extension
     * registry pass it on to the nested settings read.
     */
    public static RuleConfig4 parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleConfig4 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig4 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleConfig4 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig4 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleConfig4 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message; returns null if
     * the stream is already at its end.
     */
    public static RuleConfig4 parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleConfig4 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleConfig4 parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleConfig4 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleConfigBuilder newBuilder() {
        return RuleConfigBuilder.create();
    }

    public RuleConfigBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges every present field of the prototype into it.
     */
    public static RuleConfigBuilder newBuilder(RuleConfig4 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RuleConfigBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * The builder gets a parent, which nested builders use to notify the message that contains
     * them.
     */
    protected RuleConfigBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new RuleConfigBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceSelf();
    }

    /**
     * The AccessTag argument only selects this package-level overload; parsing is done by the
     * private stream constructor.
     */
    RuleConfig4(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessTag tag)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleConfig4(GeneratedMessage.Builder builder, AccessTag tag) {
        this(builder);
    }

    static {
        // The default instance has every has-bit off and the defaults from initFields;
        // getDefaultInstance returns this one shared object.
        defaultInstance = new RuleConfig4(true);
        defaultInstance.initFields();
    }

    /**
     * Writes the field only. The has-bit is left as it was, so the value is serialized only if
     * setBitField also turns on its bit.
     */
    static PageRecord setSettings(RuleConfig4 message, PageRecord value) {
        message.settings = value;
        return message.settings;
    }
    static int setCount(RuleConfig4 message, int value) {
        message.count = value;
        return message.count;
    }
    static boolean setEnabled(RuleConfig4 message, boolean value) {
        message.enabled = value;
        return message.enabled;
    }
    static boolean setVerbose(RuleConfig4 message, boolean value) {
        message.verbose = value;
        return message.verbose;
    }
    /**
     * Replaces the whole mask, so a caller passes every bit it wants on; for example 1|2 = 3 marks
     * settings and count as present.
     */
    static int setBitField(RuleConfig4 message, int value) {
        message.bitField0_ = value;
        return message.bitField0_;
    }
}
