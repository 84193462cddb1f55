/*
 * Holds one protobuf message with an optional condition submessage (field 1), an optional action
 * submessage (field 2) and a repeated list of rule entries (field 3). The stream constructor reads
 * tags until a zero tag or a false result from parseUnknownField, filling the fields and setting
 * presence bits in bitField0_; its finally block seals the list and unknown fields even when
 * parsing fails. Every static parseFrom overload goes through PARSER, and builders come from
 * RuleCollectionBuilder. writeTo and getSerializedSize emit present fields in field-number order
 * and then the unknown fields, with the size memoized after its first computation.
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

/**
 * Instances are not changed through public methods; new values go through a builder that produces
 * a fresh message.
 */
public final class RuleSet9 extends GeneratedMessage
        implements RuleSet9OrBuilder {

    /**
     * On the wire each of these length-delimited fields has tag number << 3 | 2, so field 1 is tag
     * 10, field 2 is tag 18 and field 3 is tag 26, matching the switch in the stream constructor.
     */
    public static final int CONDITION_FIELD_NUMBER = 1;

    public static final int ACTION_FIELD_NUMBER = 2;

    public static final int RULES_FIELD_NUMBER = 3;

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser and
     * casts its result.
     */
    public static Parser<RuleSet9> PARSER = new RuleSet9Parser();

    private static final RuleSet9 DEFAULT_INSTANCE;

    private static final long serialVersionUID = 0L;

    static {
        // The no-init constructor skips initFields, so it is called here to give the default
        // instance non-null submessages and an empty list; its presence bits stay zero, so
        // hasCondition and hasAction report false.
        DEFAULT_INSTANCE = new RuleSet9(true);
        DEFAULT_INSTANCE.initFields();
    }

    private final UnknownFieldSet unknownFields;

    /**
     * Bit 0x1 marks condition as present and bit 0x2 marks action; the repeated rules field has no
     * bit and is present when its list is non-empty.
     */
    private int bitField0_;

    private AgentSettings2 condition;

    private RuleSet10 action;

    private List<RuleInfo> rules;

    /**
     * -1 means not yet computed; isInitialized stores 1 after its first call.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; nothing shown resets this cache, so it keeps the size from the
     * fields as they were at the first call.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Only the unknown fields are taken from the builder here; condition, action, rules and the
     * presence bits are not assigned in this constructor, and the package-level setters near the
     * end of the class can write them.
     */
    private RuleSet9(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private RuleSet9(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleSet9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * initFields runs first so a field absent from the input reads as its default instance or the
     * empty list rather than null.
     */
    private RuleSet9(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        super();
        int go = DynamicRulesManager_Factory.go;
        this.initFields();
        // Local to this parse: bit 0x4 records that a fresh rules list was allocated, kept apart
        // from bitField0_, which tracks presence of the two submessages.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;

            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                block4:
                {
                    block3:
                    {
                        block2:
                        {
                            // A tag that matches none of 10, 18 or 26 goes to parseUnknownField;
                            // for example tag 8 (field 1 with varint wire type) is kept as an
                            // unknown field rather than read as the condition.
                            switch (tag) {
                                case 0:
                                    // a zero tag marks the end of the input
                                    done = true;
                                    if (go != 0) {
                                        break;
                                    }
                                    continue;
                                case 10:
                                    break block2;
                                case 18:
                                    break block3;
                                case 26:
                                    break block4;
                                default:
                                    break;
                            }
                            // A true result means the field was stored in the unknown-field
                            // builder and reading goes on; a false result sets done and ends the
                            // loop on the next pass.
                            if (this.parseUnknownField(input,
                                    unknownFields$Builder,
                                    extensionRegistry,
                                    tag)) {
                                continue;
                            }
                            done = true;
                            if (go == 0) {
                                continue;
                            }
                        }
                        // a repeated occurrence is merged into the value read before
                        AgentSettingsBuilder subBuilder = null;
                        if ((bitField0_ & 0x1) == 1) {
                            subBuilder = this.condition.builderFrom();
                        }
                        this.condition = (AgentSettings2) input.readMessage(AgentSettings2.PARSER,
                                extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.condition);
                            this.condition = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x1;
                        if (go == 0) {
                            continue;
                        }
                    }
                    // Same merge as for condition, keyed on bit 0x2: a second action entry is
                    // merged into the one read before instead of replacing it.
                    DetailSettingsBuilder subBuilder = null;
                    if ((bitField0_ & 0x2) == 2) {
                        subBuilder = this.action.toBuilderCopy();
                    }
                    this.action = (RuleSet10) input.readMessage(RuleSet10.PARSER, extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(this.action);
                        this.action = subBuilder.buildPartial();
                    }
                    bitField0_ |= 0x2;
                    if (go == 0) {
                        continue;
                    }
                }
                // The first rules entry swaps the shared empty list from initFields for a fresh
                // ArrayList, since entries cannot be added to the empty list; later entries are
                // appended in input order with no merging.
                if ((mutable_bitField0_ & 0x4) != 4) {
                    rules = new ArrayList<>();
                    mutable_bitField0_ |= 0x4;
                }
                rules.add(input.readMessage(RuleInfo.parser, extensionRegistry));
            } while (go == 0);
        } catch (InvalidProtocolBufferException e) {
            // Parse errors carry this partly filled message, so callers can inspect what was read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Only a list allocated during this parse is wrapped; otherwise rules stays the empty
            // list from initFields.
            if ((mutable_bitField0_ & 0x4) == 4) {
                this.rules = Collections.unmodifiableList(this.rules);
            }
            // Built in finally so the unknown fields read before an error are also kept on the
            // partial message.
            this.unknownFields = unknownFields$Builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleSet9Descriptor();
    }

    public static RuleSet9 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ((RuleSet9) (PARSER.parseFrom(data)));
    }

    public static RuleSet9 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((RuleSet9) (PARSER.parseFrom(data, extensionRegistry)));
    }

    public static RuleSet9 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return ((RuleSet9) (PARSER.parseFrom(data)));
    }

    public static RuleSet9 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return ((RuleSet9) (PARSER.parseFrom(data, extensionRegistry)));
    }

    public static RuleSet9 parseFrom(InputStream input)
            throws IOException {
        return ((RuleSet9) (PARSER.parseFrom(input)));
    }

    public static RuleSet9 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((RuleSet9) (PARSER.parseFrom(input, extensionRegistry)));
    }

    public static RuleSet9 parseDelimitedFrom(InputStream input)
            throws IOException {
        return ((RuleSet9) (PARSER.parseDelimitedFrom(input)));
    }

    public static RuleSet9 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((RuleSet9) (PARSER.parseDelimitedFrom(input, extensionRegistry)));
    }

    public static RuleSet9 parseFrom(CodedInputStream input)
            throws IOException {
        return ((RuleSet9) (PARSER.parseFrom(input)));
    }

    public static RuleSet9 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return ((RuleSet9) (PARSER.parseFrom(input, extensionRegistry)));
    }

    public static RuleCollectionBuilder newBuilder() {
        return RuleCollectionBuilder.create();
    }

    /**
     * Returns a new builder seeded with every field of the prototype; the prototype itself is left
     * as it is.
     */
    public static RuleCollectionBuilder newBuilder(RuleSet9 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RuleSet9 getDefaultInstanceTyped() {
        return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Binds the reflective field accessors for this message and its builder class before they are
     * returned.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleSet9FieldAccessorTable().ensureFieldAccessorsInitialized(
                RuleSet9.class, RuleCollectionBuilder.class);
    }

    public Parser<RuleSet9> getParserForType() {
        return PARSER;
    }

    /**
     * Tests presence bit 0x1 only; getCondition still returns the default submessage when this is
     * false, never null.
     */
    public boolean hasCondition() {
        return (this.bitField0_ & 0x1) == 1;
    }

    public AgentSettings2 getCondition() {
        return this.condition;
    }

    public AgentSettingsOrBuilder2 getConditionOrBuilder() {
        return this.condition;
    }

    public boolean hasAction() {
        return (this.bitField0_ & 0x2) == 2;
    }

    public RuleSet10 getAction() {
        return this.action;
    }

    public DetailSettingsOrBuilder getActionOrBuilder() {
        return this.action;
    }

    /**
     * Returns the stored list itself: after a parse with entries it is unmodifiable, otherwise it
     * is the empty list from initFields.
     */
    public List<RuleInfo> getRulesList() {
        return this.rules;
    }

    public List<? extends BatchItemOrBuilder> getRulesOrBuilderList() {
        return this.rules;
    }

    public int getRulesCount() {
        return this.rules.size();
    }

    public RuleInfo getRules(int index) {
        return this.rules.get(index);
    }

    public BatchItemOrBuilder getRulesOrBuilder(int index) {
        return this.rules.get(index);
    }

    /**
     * Gives every field a non-null default; bits in bitField0_ are not touched, so these defaults
     * count as absent.
     */
    private void initFields() {
        this.condition = AgentSettings2.defaultInstance();
        this.action = RuleSet10.getDefaultInstance();
        this.rules = Collections.emptyList();
    }

    /**
     * No field of this message is checked, so the result is always true once computed, and it is
     * memoized as 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Run first so this message's size, and each nested message's size needed for its length
        // prefix, is known before bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
            output.writeMessage(1, this.condition);
        }
        if ((this.bitField0_ & 0x2) == 2) {
            output.writeMessage(2, this.action);
        }
        // Each entry gets its own tag 3 and is written in list order, so a parse of the output
        // rebuilds the same list.
        for (int i = 0; i < this.rules.size(); ++i) {
            output.writeMessage(3, this.rules.get(i));
            if (go != 0) {
                break;
            }
        }
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0_ & 0x1) == 1) {
            // computeMessageSize counts the tag, the length prefix and the submessage body
            // together.
            size += CodedOutputStream.computeMessageSize(1, this.condition);
        }
        if ((this.bitField0_ & 0x2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.action);
        }
        for (int i = 0; i < this.rules.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(3, this.rules.get(i));
            if (go != 0) {
                break;
            }
        }
        // Unknown fields kept during parsing are counted and, in writeTo, written back after the
        // known fields.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    public RuleCollectionBuilder newBuilderInstance() {
        return newBuilder();
    }

    @Override
    public Message.Builder toBuilder() {
        // Produces a builder seeded from this message through newBuilder(this).
        return newBuilderFromThis();
    }

    protected RuleCollectionBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new RuleCollectionBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public RuleCollectionBuilder newBuilderFromThis() {
        return newBuilder(this);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * The extra marker parameter only tells this package-level overload apart from the private
     * constructor it calls.
     */
    RuleSet9(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean shouldAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    RuleSet9(GeneratedMessage.Builder builder, ConstructorMarker2 unused) {
        this(builder);
    }

    /**
     * These setters assign the private fields directly and leave bitField0_ unchanged, so presence
     * has to be set separately through setBitField0.
     */
    static AgentSettings2 setConditionRef(RuleSet9 message, AgentSettings2 condition) {
        message.condition = condition;
        return condition;
    }

    static RuleSet10 setActionRef(RuleSet9 message, RuleSet10 action) {
        message.action = action;
        return action;
    }

    static List setRules(RuleSet9 message, List rules) {
        message.rules = rules;
        return rules;
    }

    /**
     * Replaces the whole presence mask, so a caller must pass every bit it wants set, not just a
     * new one.
     */
    static int setBitField0(RuleSet9 message, int bitField0) {
        message.bitField0_ = bitField0;
        return bitField0;
    }

    static List getRules(RuleSet9 message) {
        return message.rules;
    }

    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
