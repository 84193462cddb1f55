/*
 * Immutable protobuf message carrying a repeated list of RuleMessage3 entries in field 1 and an
 * optional boolean enabled flag in field 2, plus unknown fields. Presence of the flag is tracked
 * apart from its value, in bit 0 of bitField0_, so an absent flag and a false flag can be told
 * apart. Parsing appends rules to a private ArrayList, marked by bit 0 of a local mask, and makes
 * the list read-only in a finally block. Writing caches the size first, then emits the rules, the
 * flag only if present, and the unknown fields. The go value from DynamicRulesManager_Factory,
 * copied at the start of parsing, writing and sizing, changes how far those loops run.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet6 extends
        GeneratedMessage implements
        RuleBodyOrBuilder {
    // Use RuleSet6.newBuilder() to construct.
    private RuleSet6(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so they are written back out unchanged.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so the static block must call initFields right after this constructor.
     */
    private RuleSet6(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RuleSet6 defaultInstance;
    public static RuleSet6 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleSet6 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private RuleSet6(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Copied into a local once, so the parse uses a single value throughout.
        int go = DynamicRulesManager_Factory.go;
        initFields();
        // This local mask only tracks whether rules has been replaced by a private ArrayList. It
        // is a separate mask from the field bitField0_, which marks that enabled was present.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // cases fall through into the next one only while go is nonzero
                switch (tag) {
                    // With go zero, tag 0 means end of input and stops the loop.
                    case 0:
                        done = true;
                        if(go == 0)
                            break;
                    // Unrecognised tags are kept by parseUnknownField. A false return, as for an
                    // end-group tag, ends parsing.
                    default: {
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        if(go == 0)
                            break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2). Each occurrence appends
                    // one nested rule in wire order, and duplicates are kept.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            rules = new ArrayList<RuleMessage3>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        rules.add(
                                input.readMessage(RuleMessage3.PARSER, extensionRegistry));
                        if(go == 0)
                            break;
                    }
                    // Tag 16 is field 2 with the varint wire type (2 << 3 | 0). If the field
                    // repeats, the last value read wins, and it sets the presence bit even when
                    // the value is false.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        enabled_ = input.readBool();
                        if(go != 0)
                            break;
                    }
                }
                // When go is nonzero, the loop exits after a single tag.
                if(go != 0)
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception for the caller.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // I/O errors become InvalidProtocolBufferException with the same message text.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing succeeded or not, so the list is wrapped and the unknown fields
            // are built in both cases.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                rules = Collections.unmodifiableList(rules);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor
    getDescriptor() {
        return ProtoDescriptors2.getRuleSetDescriptor();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Links the reflection accessors to this class and RuleBodyBuilder2 on first use.
        return ProtoDescriptors2.getRuleSetFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        RuleSet6.class, RuleBodyBuilder2.class);
    }

    public static Parser<RuleSet6> PARSER =
            new RuleSet6Parser();

    @Override
    public Parser<RuleSet6> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0 is set only when field 2 was read or supplied. hasEnabled, writeTo and
     * getSerializedSize all test this bit.
     */
    private int bitField0_;
    public static final int RULES_FIELD_NUMBER = 1;
    private List<RuleMessage3> rules;
    public List<RuleMessage3> getRulesList() {
        // Returns the stored list, not a copy. After parsing, it is unmodifiable.
        return rules;
    }
    public List<? extends RuleMessageOrBuilder>
    getRulesOrBuilderList() {
        return rules;
    }
    public int getRulesCount() {
        return rules.size();
    }
    public RuleMessage3 getRules(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getRulesCount() - 1.
        return rules.get(index);
    }
    public RuleMessageOrBuilder getRulesOrBuilder(
            int index) {
        return rules.get(index);
    }

    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;
    /**
     * Distinguishes a flag sent as false from a flag never sent. getEnabled returns false in both
     * cases.
     */
    public boolean hasEnabled() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getEnabled() {
        return enabled_;
    }

    private void initFields() {
        // Defaults are an empty shared list and enabled false, with the presence bit left clear.
        rules = java.util.Collections.emptyList();
        enabled_ = false;
    }
    /**
     * -1 means not yet checked. No field is required, so the first call caches 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Caches the sizes before writing, so the length prefixes of nested messages are already
        // known.
        getSerializedSize();
        // With go zero, every rule is written in list order. With go nonzero, only the first rule
        // is written.
        for (int i = 0; i < rules.size(); i++) {
            output.writeMessage(1, rules.get(i));
            if(go != 0)
                break;
        }
        // The flag is written only when present, so a default message produces no bytes for field
        // 2.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(2, enabled_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = memoizedSerializedSize;
        // -1 marks "not yet computed". Later calls return the cached value.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < rules.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, rules.get(i));
            if(go != 0)
                break;
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A present flag adds 2 bytes, one for the tag and one for the varint 0 or 1.
            size += CodedOutputStream
                    .computeBoolSize(2, enabled_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the replacement object that the superclass supplies.
        return super.writeReplace();
    }

    public static RuleSet6 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parse overload delegates to PARSER. The delimited forms read a varint length
        // prefix first.
        return PARSER.parseFrom(data);
    }
    public static RuleSet6 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleSet6 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleSet6 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleSet6 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleSet6 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RuleSet6 parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RuleSet6 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RuleSet6 parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleSet6 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleBodyBuilder2 newBuilder() { return RuleBodyBuilder2.create(); }
    public RuleBodyBuilder2 newBuilderForType() { return newBuilder(); }
    public static RuleBodyBuilder2 newBuilder(RuleSet6 prototype) {
        // Copies the prototype's fields into a fresh RuleBodyBuilder2 with mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }
    public RuleBodyBuilder2 toBuilder() { return newBuilder(this); }

    @Override
    protected RuleBodyBuilder2 newBuilderForType(
            BuilderParent parent) {
        // Creates a builder bound to the parent and passes null as the second argument.
        RuleBodyBuilder2 builder = new RuleBodyBuilder2(parent, null);
        return builder;
    }
    static {
        // Built without initFields and then initialised, so it has an empty list, enabled false
        // and no presence bit set.
        defaultInstance = new RuleSet6(true);
        defaultInstance.initFields();
    }

    RuleSet6(GeneratedMessage.Builder builder, RuleBodyBuilder1 ruleBodyBuilder1) {
        // Ignores the RuleBodyBuilder1 argument and uses the builder constructor.
        this(builder);
    }

    RuleSet6(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, RuleBodyBuilder1 ruleBodyBuilder1) throws  InvalidProtocolBufferException {
        // Ignores the RuleBodyBuilder1 argument and uses the stream constructor.
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static boolean setEnabled(RuleSet6 ruleSet6, boolean enabled) {
        // Writes only the value. hasEnabled stays false unless setBitField0 also sets bit 0.
        ruleSet6.enabled_ = enabled;
        return enabled;
    }

    static int setBitField0(RuleSet6 ruleSet6, int bitField0_) {
        // Replaces the whole presence mask, so passing 0 clears hasEnabled even if enabled_ holds
        // true.
        ruleSet6.bitField0_ = bitField0_;
        return bitField0_;
    }

    static List setRules(RuleSet6 ruleSet6, List rules) {
        // Stores the list as given, without wrapping or copying it, and returns it.
        ruleSet6.rules = rules;
        return rules;
    }

    static List getRulesFrom(RuleSet6 ruleSet6) {
        // Returns the stored list object, the same one that rulesOf returns.
        return ruleSet6.rules;
    }

    static boolean isAlwaysUseFieldBuildersEnabled() {
        // Gives the same result as isAlwaysUseFieldBuilders.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static List<RuleMessage3> rulesOf(RuleSet6 message) {
        return message.rules;
    }
}
