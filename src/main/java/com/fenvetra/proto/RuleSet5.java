/*
 * Holds an immutable rule set and reads it from or writes it to the protobuf wire format: a
 * repeated list of NamedCountMessage entries as field 1 and an optional enabled flag as field 2.
 * The stream constructor appends each field-1 message to a list that it allocates when the first
 * entry arrives and freezes in its finally block. writeTo and getSerializedSize emit every list
 * entry, but emit the flag only when bit 0x01 of bitField0_ is set. Package-level static setters
 * and getters let other classes in the package reach the private fields and the mask.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet5 extends GeneratedMessage implements
        RuleHeaderOrBuilder {
    // Use RuleSet5.newBuilder() to construct.
    private RuleSet5(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder<?>) builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private RuleSet5(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final RuleSet5 defaultInstance;

    public static RuleSet5 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleSet5 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields until tag 0 or a field that cannot be kept as unknown.
    private RuleSet5(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Tracks whether this parse has replaced the empty list from initFields with its own
        // ArrayList; it is separate from bitField0_, whose bit 0x01 stands for enabled.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                // Tag 10 is field 1 length-delimited and tag 16 is field 2 as a varint; 0 means
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    done = true;

                    break;
                default: {
                    // A false result means an end-group tag, which ends this message's fields.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // initFields leaves an immutable empty list, so the first entry allocates a
                    // new list and later entries reuse it; three field-1 tags give one ArrayList
                    // of three entries in stream order.
                    if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                        this.rules_ =
                                new ArrayList<NamedCountMessage>();
                        mutable_bitField0_ |= 0x00000001;
                    }
                    this.rules_.add(input.readMessage(
                            NamedCountMessage.PARSER,
                            extensionRegistry));
                    break;
                }
                case 16: {
                    // If the flag appears more than once, the last value wins.
                    this.bitField0_ |= 0x00000001;
                    this.enabled_ = input.readBool();
                    break;
                }
                }
            } while (true);
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, including any entries already
            // appended.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Freezes the list only if this parse allocated it, including after an error;
            // otherwise the empty list from initFields stays in place.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                this.rules_ = Collections.unmodifiableList(this.rules_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors2.getMessageDescriptor2();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors2.getMessageTableAccessor2().ensureFieldAccessorsInitialized(
                RuleSet5.class, RuleHeaderBuilder.class);
    }

    /**
     * All of the static parse overloads below delegate to this parser.
     */
    public static Parser<RuleSet5> PARSER =
            new RuleSetParser6();

    @Override
    public Parser<RuleSet5> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x01 is used, for enabled; the list has no has bit, and an empty list stands for
     * absence.
     */
    private int bitField0_;

    public static final int RULES_FIELD_NUMBER = 1;
    private List<NamedCountMessage> rules_;

    /**
     * Returns the internal list itself, not a copy; after stream parsing it is either unmodifiable
     * or the empty list.
     */
    public List<NamedCountMessage> getRulesList() {
        return this.rules_;
    }

    public List<? extends NamedCountOrBuilder> getRulesOrBuilderList() {
        return this.rules_;
    }

    public int getRulesCount() {
        return this.rules_.size();
    }

    public NamedCountMessage getRules(int index) {
        // An index outside 0 to getRulesCount() - 1 makes List.get throw
        // IndexOutOfBoundsException.
        return this.rules_.get(index);
    }

    public NamedCountOrBuilder getRulesOrBuilder(int index) {
        return this.rules_.get(index);
    }

    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;

    public boolean hasEnabled() {
        return ((this.bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    private void initFields() {
        this.rules_ = Collections.emptyList();
        this.enabled_ = false;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is required, so this always caches and returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Memoizes the sizes of the list entries, so writeMessage writes their length prefixes
        // from cached values.
        getSerializedSize();
        // Each entry is written under field number 1 in list order; an empty list writes nothing.
        for (int i = 0; i < rules_.size(); i++) {
            output.writeMessage(1, this.rules_.get(i));
        }

        if ((this.bitField0_ & 0x00000001) == 0x00000001) {
            output.writeBool(2, this.enabled_);
        }

        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; later calls return the cached total.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < rules_.size(); i++) {
            // Each entry costs a tag byte, a length varint and its body, so an entry with a 4-byte
            // body adds 1 + 1 + 4 = 6.
            size +=
                    CodedOutputStream.computeMessageSize(1,
                            this.rules_.get(i));
        }

        if ((this.bitField0_ & 0x00000001) == 0x00000001) {
            size +=
                    CodedOutputStream.computeBoolSize(2, this.enabled_);
        }

        // Unknown fields kept from parsing count toward the total, just as writeTo writes them
        // last.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's own fields.
        return super.writeReplace();
    }

    public static RuleSet5 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleSet5 parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet5 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleSet5 parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet5 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleSet5 parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleSet5 parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, so several messages can follow each other in one
        // stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleSet5 parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleSet5 parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleSet5 parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleHeaderBuilder newBuilder() {
        return RuleHeaderBuilder.create();
    }

    @Override
    public RuleHeaderBuilder newBuilderForType() {
        return newBuilder();
    }

    public static RuleHeaderBuilder newBuilder(RuleSet5 prototype) {
        // Starts from an empty builder and merges in the prototype's entries and set flag.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public RuleHeaderBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected RuleHeaderBuilder newBuilderForType(
            BuilderParent parent) {
        RuleHeaderBuilder builder =
                new RuleHeaderBuilder(parent, null);
        return builder;
    }

    /**
     * Gives other classes in the package a way to reach the private stream constructor; the marker
     * argument only selects this overload.
     */
    RuleSet5(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    RuleSet5(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Stores the given list as-is, without copying or freezing it; like the other setters it
     * leaves the cached size alone, so it only takes full effect before getSerializedSize is first
     * called.
     */
    static List setRulesField(RuleSet5 message, List rules) {
        message.rules_ = rules;
        return rules;
    }

    static boolean setEnabledField(RuleSet5 message, boolean enabled) {
        message.enabled_ = enabled;
        return enabled;
    }

    /**
     * Replaces the whole mask; setting bit 0x01 is what makes writeTo emit enabled.
     */
    static int setBitField0(RuleSet5 message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    static List getRulesField(RuleSet5 message) {
        return message.rules_;
    }

    /**
     * Returns the same inherited flag as isAlwaysUseFieldBuilders.
     */
    static boolean shouldForceFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // The noInit constructor leaves rules_ null, so initFields must run before the instance is
        // shared.
        defaultInstance = new RuleSet5(true);
        defaultInstance.initFields();
    }
}
