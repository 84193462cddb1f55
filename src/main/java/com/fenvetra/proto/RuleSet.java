/*
 * Holds a protobuf message with two repeated lists of BackendRegistrationInfo messages, rules in
 * field 2 and exclusions in field 3, plus unrecognized fields. The parsing constructor appends
 * each field 2 or 3 occurrence to its list in stream order and keeps other tags as unknown fields.
 * When it finishes, it makes the lists it filled unmodifiable. writeTo emits all rules, then all
 * exclusions, then unknown fields, after getSerializedSize has memoized the length. Builders of
 * type RuleActionBuilder come from the static newBuilder methods, and package-level static setters
 * let same-package code replace either list.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSet extends GeneratedMessage
        implements RuleActionOrBuilder {
    /**
     * No field 1 is declared, so tag 10 falls to the default branch and is kept among the unknown
     * fields.
     */
    public static final int rulesFieldNumber = 2;
    public static final int exclusionsFieldNumber = 3;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and
     * getParserForType.
     */
    public static Parser<RuleSet> PARSER = new RuleSet1Parser();
    /**
     * Created once in the static initializer with two empty lists and used as the default for this
     * type.
     */
    private static final RuleSet defaultInstance;
    private static final long serialVersionUID = 0L;
    private final UnknownFieldSet unknownFields;
    private List<BackendRegistrationInfo> rules;
    private List<BackendRegistrationInfo> exclusions;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize caches the total here for later calls and for
     * writeTo.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The boolean constructor reads nothing, so initFields must follow to give the default
        // instance its empty lists.
        defaultInstance = new RuleSet(true);
        defaultInstance.initFields();
    }

    /**
     * Used when a builder finishes; the builder's unknown fields are kept in the built message.
     */
    private RuleSet(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private RuleSet(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleSet fetchDefaultInstance() {
        return defaultInstance;
    }

    public RuleSet getDefault() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message: tag 18 breaks out to the rules block and tag 26 to the exclusions block.
     * Both lists take any number of items, in stream order. Failures are rethrown with this partly
     * filled message attached.
     */
    private RuleSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once per parse; when it is zero, each list append goes back to the top of the loop
        // through continue.
        int controlFlag = DynamicRulesManager_Factory.go;
        this.initFields();
        // Bit 1 marks that rules holds a fresh ArrayList and bit 2 does the same for exclusions;
        // the finally block wraps only the lists that were replaced.
        int mutableBits = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            // Reads tagged fields until tag 0 or a field that cannot be kept as unknown.
            do {
                if (done) {
                    return;
                }
                // Field 2 with wire type 2 gives (2 << 3) | 2 = 18 and field 3 gives 26; tag 0
                // marks the end of input and sets done.
                int tag = input.readTag();
                readExclusion:
                {
                    readRule:
                    {
                        switch (tag) {
                            case 0:
                                done = true;
                                if (controlFlag != 0) {
                                    break;
                                }
                                continue;
                            case 18:
                                break readRule;
                            case 26:
                                break readExclusion;
                            default:
                                break;
                        }

                        // Unrecognized tags are stored in unknownFieldsBuilder; a false result,
                        // such as for an end-group tag, ends the parse.
                        if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }

                    // rules starts as the immutable empty list from initFields, so the first rule
                    // swaps in a writable ArrayList.
                    if ((mutableBits & 1) != 1) {
                        this.rules = new ArrayList();
                        mutableBits |= 1;
                    }

                    // Each occurrence appends a new element; the elements of a repeated field are
                    // not merged with each other.
                    this.rules.add(input.readMessage(BackendRegistrationInfo.PARSER, extensionRegistry));
                    if (controlFlag == 0) {
                        continue;
                    }
                }

                // Same lazy swap for exclusions, tracked by bit 2 so rules and exclusions are
                // replaced independently.
                if ((mutableBits & 2) != 2) {
                    this.exclusions = new ArrayList();
                    mutableBits |= 2;
                }

                this.exclusions.add(input.readMessage(BackendRegistrationInfo.PARSER, extensionRegistry));
            } while (controlFlag == 0);
        } catch (InvalidProtocolBufferException exception) {
            // Attaches the partly built message so callers can see what was read before the
            // failure.
            throw exception.setUnfinishedMessage(this);
        } catch (IOException exception) {
            // Other I/O errors are wrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(exception.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing throws, so the partial message attached to the exception also
            // exposes unmodifiable lists.
            if ((mutableBits & 1) == 1) {
                this.rules = Collections.unmodifiableList(this.rules);
            }

            if ((mutableBits & 2) == 2) {
                this.exclusions = Collections.unmodifiableList(this.exclusions);
            }
            
            // Unknown fields read so far are kept even on failure.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getRuleSetDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and RuleActionBuilder; the library
        // sets it up lazily on the first call.
        return ProtoDescriptors3.getRuleSetFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet.class, RuleActionBuilder.class);
    }

    public Parser<RuleSet> getParserForType() {
        return PARSER;
    }

    /**
     * Unmodifiable after parsing, and empty when no field 2 was read.
     */
    public List<BackendRegistrationInfo> getRules() {
        return this.rules;
    }

    public List<? extends BackendRegistrationInfoOrBuilder> getRulesOrBuilderList() {
        return this.rules;
    }

    public int getRulesCount() {
        return this.rules.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getRulesCount() - 1.
     */
    public BackendRegistrationInfo getRule(int index) {
        return this.rules.get(index);
    }

    public BackendRegistrationInfoOrBuilder getRuleOrBuilder(int index) {
        return this.rules.get(index);
    }

    /**
     * Unmodifiable after parsing, and empty when no field 3 was read.
     */
    public List<BackendRegistrationInfo> getExclusionsList() {
        return this.exclusions;
    }

    public List<? extends BackendRegistrationInfoOrBuilder> getExclusionsOrBuilderList() {
        return this.exclusions;
    }

    public int getExclusionsCount() {
        return this.exclusions.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getExclusionsCount() - 1.
     */
    public BackendRegistrationInfo getExclusion(int index) {
        return this.exclusions.get(index);
    }

    public BackendRegistrationInfoOrBuilder getExclusionOrBuilder(int index) {
        return this.exclusions.get(index);
    }

    /**
     * Both lists start empty, so a parsed or default message returns lists rather than null from
     * its getters.
     */
    private void initFields() {
        this.rules = Collections.emptyList();
        this.exclusions = Collections.<BackendRegistrationInfo>emptyList();
    }

    /**
     * No field is required, so there is nothing to check and 1 is cached on the first call.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Each element is written with its own field 2 or 3 tag, so an empty list writes nothing.
     * getSerializedSize runs first so that nested sizes for the length prefixes are already
     * memoized.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int controlFlag = DynamicRulesManager_Factory.go;
        this.getSerializedSize();

        for (int ruleIndex = 0; ruleIndex < this.rules.size(); ++ruleIndex) {
            output.writeMessage(2, this.rules.get(ruleIndex));
            if (controlFlag != 0) {
                break;
            }
        }

        for (int exclusionIndex = 0; exclusionIndex < this.exclusions.size(); ++exclusionIndex) {
            output.writeMessage(3, this.exclusions.get(exclusionIndex));
            if (controlFlag != 0) {
                break;
            }
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * Example: two rules of 3 bytes each and no exclusions give 2 × (1 tag byte + 1 length byte +
     * 3) = 10, plus the size of the unknown fields.
     */
    public int getSerializedSize() {
        int controlFlag = DynamicRulesManager_Factory.go;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        } else {
            int size = 0;

            int index;
            for (index = 0; index < this.rules.size(); ++index) {
                size += CodedOutputStream.computeMessageSize(2, this.rules.get(index));
                if (controlFlag != 0) {
                    break;
                }
            }

            for (index = 0; index < this.exclusions.size(); ++index) {
                size += CodedOutputStream.computeMessageSize(3, this.exclusions.get(index));
                if (controlFlag != 0) {
                    break;
                }
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RuleSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RuleSet) PARSER.parseFrom(data);
    }

    public static RuleSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleSet) PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RuleSet) PARSER.parseFrom(data);
    }

    public static RuleSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleSet) PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleSet parseFrom(InputStream input) throws IOException {
        return (RuleSet) PARSER.parseFrom(input);
    }

    public static RuleSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static RuleSet parseDelimitedFrom(InputStream input) throws IOException {
        return (RuleSet) PARSER.parseDelimitedFrom(input);
    }

    public static RuleSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleSet parseFrom(CodedInputStream input) throws IOException {
        return (RuleSet) PARSER.parseFrom(input);
    }

    public static RuleSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleSet) PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleActionBuilder newBuilder() {
        return RuleActionBuilder.create();
    }

    public RuleActionBuilder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Copies the prototype's lists and unknown fields into a fresh builder through mergeFrom.
     */
    public static RuleActionBuilder newBuilderFrom(RuleSet prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RuleActionBuilder toBuilderInstance() {
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, for editing this message as a nested field of
     * another message.
     */
    protected RuleActionBuilder newBuilderWithParent(BuilderParent parent) {
        return new RuleActionBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefault();
    }

    /**
     * getAlwaysUseFieldBuilders, isAlwaysUseFieldBuilders and useFieldBuilders all return the
     * protobuf library's alwaysUseFieldBuilders flag.
     */
    static boolean getAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These package-level setters replace a list on an already built message and return the stored
     * list. The new list is stored as given, without wrapping.
     */
    static List setRules(RuleSet message, List rules) {
        message.rules = rules;
        return message.rules;
    }

    static List setExclusions(RuleSet message, List exclusions) {
        message.exclusions = exclusions;
        return message.exclusions;
    }

    /**
     * Returns the live rules list itself, with a raw type; exclusionsOf does the same for
     * exclusions.
     */
    static List getRulesList(RuleSet message) {
        return message.rules;
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static List exclusionsOf(RuleSet message) {
        return message.exclusions;
    }

    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible bridges to the private parsing and builder constructors; the marker argument
     * only selects the overload.
     */
    RuleSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RuleSet(com.google.protobuf.GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }
    

    /**
     * Same list as exclusionsOf, typed as List<BackendRegistrationInfo>.
     */
    static List<BackendRegistrationInfo> getExclusionsList(RuleSet message) {
        return message.exclusions;
    }
}
