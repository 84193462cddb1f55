/*
 * Immutable protobuf message holding a repeated list of RuleDefinition3 entries in field 1,
 * together with any unknown fields read from the wire. Instances come from a builder, from the
 * private stream-reading constructor, or from the shared default instance, whose list is empty.
 * Parsing collects rules in a private ArrayList and wraps it as unmodifiable in a finally block,
 * so even a partly read message exposes a read-only list. Writing first computes and caches the
 * size, then emits each rule and the unknown fields. The go value from DynamicRulesManager_Factory
 * is copied at the start of parsing, writing and sizing, and it changes how far those loops run.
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

public final class RuleList2 extends
        GeneratedMessage implements
        RuleListOrBuilder2 {
    // Use RuleList2.newBuilder() to construct.
    private RuleList2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeps the unknown fields that the builder collected, so they are written back out with
        // the known ones.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips initFields, so rules stays null until the static block calls initFields right after
     * this constructor.
     */
    private RuleList2(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final RuleList2 defaultInstance;
    public static RuleList2 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleList2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private RuleList2(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Copied into a local once, so a change to DynamicRulesManager_Factory.go while parsing
        // does not affect this message.
        int go = DynamicRulesManager_Factory.go;
        // Starts rules as the shared empty list, so input with no field-1 tags still gives
        // getRulesCount() == 0.
        initFields();
        // Bit 0 records that rules now points at a private ArrayList. The finally block wraps the
        // list only when this bit is set, which leaves the shared empty list as it is.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is used up.
                int tag = input.readTag();
                // cases fall through into the next one only while go is nonzero
                switch (tag) {
                    // With go zero, tag 0 means end of input and stops the loop.
                    case 0:
                        done = true;
                        if(go == 0)
                            break;
                    // Any tag other than 0 or 10 goes to parseUnknownField, which keeps it in the
                    // unknown set. It returns false for an end-group tag, and that also ends
                    // parsing.
                    default: {
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        if(go == 0)
                            break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2 = 10).
                    // Each occurrence appends one nested rule, so entries keep their wire order
                    // and duplicates are kept.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            rules = new ArrayList<RuleDefinition3>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        rules.add(
                                input.readMessage(RuleDefinition3.PARSER, extensionRegistry));
                        if(go != 0)
                            break;
                    }
                }
                // When go is nonzero, the loop exits after handling a single tag.
                if(go != 0)
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // setUnfinishedMessage attaches the partly built message, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O errors are rewrapped as InvalidProtocolBufferException with the same
            // message text.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a message handed out through
            // setUnfinishedMessage also has a read-only list and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                rules = Collections.unmodifiableList(rules);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor
    getDescriptor() {
        return ProtoDescriptors2.getRuleListDescriptor();
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized links the reflection accessors to this class and
        // RuleListBuilder4 the first time it is called.
        return ProtoDescriptors2.getRuleListFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        RuleList2.class, RuleListBuilder4.class);
    }

    public static Parser<RuleList2> PARSER =
            new RuleListParser();

    @Override
    public Parser<RuleList2> getParserForType() {
        return PARSER;
    }

    public static final int RULES_FIELD_NUMBER = 1;
    private List<RuleDefinition3> rules;
    /**
     * Returns the stored list itself, not a copy. After parsing, that list cannot be modified.
     */
    public List<RuleDefinition3> getRulesList() {
        return rules;
    }
    public List<? extends RuleDefinitionOrBuilder2>
    getRulesOrBuilderList() {
        return rules;
    }
    public int getRulesCount() {
        return rules.size();
    }
    public RuleDefinition3 getRules(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getRulesCount() - 1.
        return rules.get(index);
    }
    public RuleDefinitionOrBuilder2 getRulesOrBuilder(
            int index) {
        return rules.get(index);
    }

    private void initFields() {
        rules = Collections.emptyList();
    }
    /**
     * -1 means not yet checked and 1 means initialized. No field is required, so the first check
     * always stores 1 and returns true.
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
        // Called first so that the size, including the nested sizes that writeMessage needs for
        // its length prefixes, is computed and cached before any bytes are written.
        getSerializedSize();
        // With go zero, every rule is written as field 1 in list order. With go nonzero, only the
        // first rule is written.
        for (int i = 0; i < rules.size(); i++) {
            output.writeMessage(1, rules.get(i));
            if(go != 0)
                break;
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        // -1 means not cached. The fields never change after construction, so the first result
        // stays valid.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < rules.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, a
            // rule with a 5-byte body adds 1 + 1 + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, rules.get(i));
            if(go != 0)
                break;
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization uses the replacement object that the superclass supplies.
        return super.writeReplace();
    }

    public static RuleList2 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The delimited forms
        // first read a varint length prefix.
        return PARSER.parseFrom(data);
    }
    public static RuleList2 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleList2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static RuleList2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RuleList2 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleList2 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RuleList2 parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static RuleList2 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RuleList2 parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static RuleList2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleListBuilder4 newBuilder() { return RuleListBuilder4.create(); }
    public RuleListBuilder4 newBuilderForType() { return newBuilder(); }
    public static RuleListBuilder4 newBuilder(RuleList2 prototype) {
        // Starts from an empty RuleListBuilder4 and copies the prototype's fields in with
        // mergeFrom.
        return newBuilder().mergeFrom(prototype);
    }
    public RuleListBuilder4 toBuilder() { return newBuilder(this); }

    @Override
    protected RuleListBuilder4 newBuilderForType(
            BuilderParent parent) {
        // Creates a builder bound to the given parent and passes null as the second constructor
        // argument.
        RuleListBuilder4 builder = new RuleListBuilder4(parent, null);
        return builder;
    }
    static {
        // Uses the no-init constructor and then sets rules to the empty list, giving a message
        // with zero rules and no unknown fields.
        defaultInstance = new RuleList2(true);
        defaultInstance.initFields();
    }

    RuleList2(GeneratedMessage.Builder builder, RuleBodyBuilder1 ruleBodyBuilder1) {
        // The RuleBodyBuilder1 argument is ignored, and construction goes to the builder
        // constructor.
        this(builder);
    }

    RuleList2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, RuleBodyBuilder1 ruleBodyBuilder1) throws  InvalidProtocolBufferException {
        // The RuleBodyBuilder1 argument is ignored, and parsing goes to the stream constructor.
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean isAlwaysUseFieldBuilders() {
        // Reports the library-wide alwaysUseFieldBuilders flag.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static List setRules(RuleList2 ruleList2, List rules) {
        // Gives package-level write access to the private rules field and returns the list it
        // stored. The list is stored as given, without being wrapped or copied.
        ruleList2.rules = rules;
        return rules;
    }

    static List getRulesFrom(RuleList2 ruleList2) {
        // Returns the stored list object directly, the same object that changesOf returns.
        return ruleList2.rules;
    }

    static boolean isAlwaysUseFieldBuildersEnabled() {
        // Gives the same result as isAlwaysUseFieldBuilders.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static List<RuleDefinition3> changesOf(RuleList2 message) {
        return message.rules;
    }
}
