/*
 * Holds one rule configuration as a protobuf message with these parts: a sequence number, a
 * priority, an enabled flag, five text fields, two ItemList sub-messages, an EventRecord action, a
 * repeated list of long ids and a repeated list of EventRecord steps. Every static parse method
 * hands off to PARSER, and the private stream constructor decodes wire tags into fields and marks
 * each singular field it sees in bitField0. Serialization reads the same bits: getSerializedSize
 * computes and caches the byte count, then writeTo calls it and writes each present field in
 * field-number order, followed by the unknown fields. Package-level static setters and ref getters
 * let code in this package read and replace fields, and the presence mask, directly.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleConfig3 extends GeneratedMessage implements ConfigMessageOrBuilder3 {
    /**
     * Shared empty message, built once in the static block with every field at its default and no
     * presence bit set.
     */
    private static final RuleConfig3 defaultInstance;
    private final UnknownFieldSet unknownFields;

    /**
     * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<RuleConfig3> PARSER =
            new RuleConfigParser4();

    /**
     * Presence mask for the singular fields: 1 sequence, 2 label, 4 name, 8 description, 16
     * condition, 32 filter, 64 enabled, 128 priority, 256 comment, 512 tag, 1024 action. Label
     * takes bit 2 even though its field number is 13. The repeated ids and steps have no bit, and
     * they count as present when non-empty.
     */
    private int bitField0;

    public static final int SEQUENCE_FIELD_NUMBER = 2;
    private long sequence;

    public static final int LABEL_FIELD_NUMBER = 13;
    /**
     * Holds either a String or a ByteString, and the getters convert between the two on demand;
     * name, description, comment and tag work the same way.
     */
    private Object label;

    public static final int NAME_FIELD_NUMBER = 3;
    private Object name;

    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private Object description;

    public static final int CONDITION_FIELD_NUMBER = 5;
    private ItemList condition;

    public static final int IDS_FIELD_NUMBER = 6;
    private List<Long> ids;

    public static final int FILTER_FIELD_NUMBER = 7;
    private ItemList filter;

    public static final int ENABLED_FIELD_NUMBER = 8;
    private boolean enabled;

    public static final int PRIORITY_FIELD_NUMBER = 9;
    private long priority;

    public static final int COMMENT_FIELD_NUMBER = 10;
    private Object comment;

    public static final int TAG_FIELD_NUMBER = 11;
    private Object tag;

    public static final int ACTION_FIELD_NUMBER = 12;
    private EventRecord action;

    public static final int STEPS_FIELD_NUMBER = 14;
    private List<EventRecord> steps;

    /**
     * -1 means not yet computed and 1 means initialized; in this class it is only ever set to 1.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; the first getSerializedSize call stores the real size here.
     */
    private int memoizedSerializedSize = -1;

    private static final long serialVersionUID = 0L;

    static {
        // The noInit constructor only sets unknownFields, so initFields must run next, or the
        // default instance would hold null strings, sub-messages and lists.
        defaultInstance = new RuleConfig3(true);
        defaultInstance.initFields();
    }

    private RuleConfig3(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Takes the builder's unknown fields so they are written back out when this message is
        // serialized.
        this.unknownFields = builder.getUnknownFields();
    }

    private RuleConfig3(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    protected Object writeReplace()
            throws ObjectStreamException {
        // Defers Java serialization to GeneratedMessage's replacement object instead of writing
        // this class's fields.
        return super.writeReplace();
    }

    public static RuleConfig3 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleConfig3 parseFrom(ByteString data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig3 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static RuleConfig3 parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig3 parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleConfig3 parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow one another on a single stream.
     */
    public static RuleConfig3 parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static RuleConfig3 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleConfig3 parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static RuleConfig3 parseFrom(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ConfigMessageBuilder newBuilder() {
        return ConfigMessageBuilder.create();
    }

    public ConfigMessageBuilder createBuilder() {
        return newBuilder();
    }

    public static ConfigMessageBuilder newBuilderFrom(RuleConfig3 prototype) {
        // Starts from a fresh builder and merges the prototype into it, so the result begins with
        // the prototype's values.
        return newBuilder().mergeFrom(prototype);
    }

    public ConfigMessageBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }

    protected ConfigMessageBuilder newBuilderWithParent(
            BuilderParent parent) {
        // The builder is tied to the given parent, which is how a nested builder is created when
        // this message sits inside another message's builder.
        return new ConfigMessageBuilder(parent, null);
    }

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    public static RuleConfig3 getDefaultInstance() {
        return defaultInstance;
    }

    public RuleConfig3 defaultInstanceRef() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private RuleConfig3(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before decoding, so any field missing from the input reads as zero,
        // empty or the default sub-message instead of null.
        initFields();
        // Records which repeated lists were swapped for a fresh ArrayList during this parse: 32
        // for ids, 4096 for steps. The finally block uses it to freeze only the lists that were
        // actually built.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                MessageListBuilder subBuilder = null;
                RuleBodyBuilder subBuilder0 = null;

                // A tag is the field number shifted left three bits, OR-ed with the wire type. For
                // example, 26 is 3 << 3 | 2, meaning field 3, length-delimited; a tag of 0 marks
                // the end of input.
                int tag = input.readTag();
                switch (tag) {
                    default:
                        // Unrecognized tags are kept in unknownFields. The loop stops only when
                        // parseUnknownField returns false, such as on an end-group tag.
                        if (parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            break;
                        }
                        done = true;
                        break;
                    case 0:
                        done = true;
                        break;
                    case 16:
                        this.bitField0 |= 1;
                        this.sequence = input.readInt64();
                        break;
                    case 26:
                        this.bitField0 |= 4;
                        this.name = input.readBytes();
                        break;
                    case 34:
                        this.bitField0 |= 8;
                        this.description = input.readBytes();
                        break;
                    case 42:
                        // If condition already appeared earlier in the input, the new occurrence
                        // is merged into the earlier one rather than replacing it. Two partial
                        // condition messages therefore combine into one.
                        if ((this.bitField0 & 0x10) == 16) {
                            subBuilder = this.condition.newBuilderFromThis();
                        }
                        this.condition = input.readMessage(
                                ItemList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(this.condition);
                            this.condition = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 16;
                        break;
                    case 48:
                        // The first id replaces the shared empty list with a mutable ArrayList.
                        // Later ids append to that list.
                        if ((mutable_bitField0_ & 0x20) != 32) {
                            this.ids = new ArrayList<>();
                            mutable_bitField0_ |= 32;
                        }
                        this.ids.add(Long.valueOf(input.readInt64()));
                        break;
                    case 50:
                        // Packed form of ids: a varint byte length is followed by back-to-back
                        // varints. pushLimit stops reads at that length, and popLimit restores the
                        // outer limit. A zero-length run allocates no list, and its loop body
                        // never runs.
                        int length = input.pushLimit(input.readRawVarint32());
                        if (((mutable_bitField0_ & 0x20) != 32) &&
                                (input.getBytesUntilLimit() > 0)) {
                            this.ids = new ArrayList<>();
                            mutable_bitField0_ |= 32;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            this.ids.add(Long.valueOf(input.readInt64()));
                        }
                        input.popLimit(length);
                        break;
                    case 58:
                        if ((this.bitField0 & 0x20) == 32) {
                            subBuilder = this.filter.newBuilderFromThis();
                        }
                        this.filter = input.readMessage(
                                ItemList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(this.filter);
                            this.filter = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 32;
                        break;
                    case 64:
                        this.bitField0 |= 64;
                        this.enabled = input.readBool();
                        break;
                    case 72:
                        this.bitField0 |= 128;
                        this.priority = input.readInt64();
                        break;
                    case 82:
                        this.bitField0 |= 256;
                        this.comment = input.readBytes();
                        break;
                    case 90:
                        this.bitField0 |= 512;
                        this.tag = input.readBytes();
                        break;
                    case 98:
                        // As with condition, a repeated action tag merges into the action already
                        // read.
                        if ((this.bitField0 & 0x400) == 1024) {
                            subBuilder0 = this.action.toBuilderInstance();
                        }
                        this.action = input.readMessage(
                                EventRecord.PARSER, extensionRegistry);
                        if (subBuilder0 != null) {
                            subBuilder0.mergeFrom(this.action);
                            this.action = subBuilder0.buildPartial();
                        }
                        this.bitField0 |= 1024;
                        break;
                    case 106:
                        // Field 13 sets presence bit 2, not a bit matching its field number.
                        this.bitField0 |= 2;
                        this.label = input.readBytes();
                        break;
                    case 114:
                        if ((mutable_bitField0_ & 0x1000) != 4096) {
                            this.steps = new ArrayList<>();
                            mutable_bitField0_ |= 4096;
                        }
                        // Each steps tag adds one more element; unlike action, steps entries are
                        // never merged.
                        this.steps.add(input.readMessage(
                                EventRecord.PARSER, extensionRegistry));
                }

            }

        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly parsed message to the exception, so callers can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rethrown as an InvalidProtocolBufferException carrying the
            // same partial message.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so a partial message still exposes ids and steps as
            // unmodifiable lists.
            if ((mutable_bitField0_ & 32) == 32) {
                this.ids = Collections.unmodifiableList(this.ids);
            }
            if ((mutable_bitField0_ & 0x1000) == 4096) {
                this.steps = Collections.unmodifiableList(this.steps);
            }
            // Builds the unknown fields gathered by the default branch.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptor getDescriptor() {
        return ProtoDescriptors3.getRuleConfigDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Sets up reflection accessors on first use, linking the descriptor to this class and its
        // builder class.
        return ProtoDescriptors3.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized(
                RuleConfig3.class, ConfigMessageBuilder.class);
    }

    public Parser<RuleConfig3> getParserForType() {
        return PARSER;
    }

    public boolean hasSequence() {
        // True only when field 2 was parsed or the bit was set through setBitField0. A sequence of
        // 0 that was explicitly set still reports true.
        return (this.bitField0 & 0x1) == 1;
    }

    public long getSequence() {
        return this.sequence;
    }

    public boolean hasLabel() {
        return (this.bitField0 & 0x2) == 2;
    }

    public String getLabel() {
        // If label already holds a String, it is returned as is. Otherwise the bytes are decoded,
        // and the String is cached only when they are valid UTF-8. Invalid bytes are decoded again
        // on every call, and the original bytes stay in the field, so getLabelBytes can still
        // return them.
        Object ref = this.label;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public ByteString getLabelBytes() {
        // A cached String is encoded once and the field is switched back to the ByteString. A
        // later getLabel decodes it again and caches the String once more.
        Object ref = this.label;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.label = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasName() {
        return (this.bitField0 & 0x4) == 4;
    }

    public String getName() {
        // Same lazy decode-and-cache as getLabel, applied to name.
        Object ref = this.name;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public ByteString getNameBytes() {
        // Encodes and caches the name bytes, which writeTo and getSerializedSize both read.
        Object ref = this.name;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.name = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasDescription() {
        return (this.bitField0 & 0x8) == 8;
    }

    public String getDescription() {
        // Decodes description on demand, caching the String only when the bytes are valid UTF-8.
        Object ref = this.description;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.description = s;
        }
        return s;
    }

    public ByteString getDescriptionBytes() {
        Object ref = this.description;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.description = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasCondition() {
        return (this.bitField0 & 0x10) == 16;
    }

    public ItemList getCondition() {
        // Returns ItemList's default instance, never null, when no condition was set.
        return this.condition;
    }

    public ControllerConfigOrBuilder getConditionOrBuilder() {
        return this.condition;
    }

    public List<Long> getIdsList() {
        // After parsing this is either an unmodifiable list or Collections.emptyList(); via setIds
        // it is whatever list was stored there.
        return this.ids;
    }

    public int getIdsCount() {
        return this.ids.size();
    }

    public long getIds(int index) {
        // Unboxes one element; an index outside 0 to count-1 throws from the list.
        return this.ids.get(index).longValue();
    }

    public boolean hasFilter() {
        return (this.bitField0 & 0x20) == 32;
    }

    public ItemList getFilter() {
        // Like condition, filter falls back to ItemList's default instance when absent.
        return this.filter;
    }

    public ControllerConfigOrBuilder getFilterOrBuilder() {
        return this.filter;
    }

    public boolean hasEnabled() {
        return (this.bitField0 & 0x40) == 64;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean hasPriority() {
        return (this.bitField0 & 0x80) == 128;
    }

    public long getPriority() {
        return this.priority;
    }

    public boolean hasComment() {
        return (this.bitField0 & 0x100) == 256;
    }

    public String getComment() {
        // Decodes comment on demand, with the same UTF-8 rule for caching as getLabel.
        Object ref = this.comment;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.comment = s;
        }
        return s;
    }

    public ByteString getCommentBytes() {
        Object ref = this.comment;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.comment = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasTag() {
        return (this.bitField0 & 0x200) == 512;
    }

    public String getTag() {
        // Decodes tag on demand, with the same UTF-8 rule for caching as getLabel.
        Object ref = this.tag;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.tag = s;
        }
        return s;
    }

    public ByteString getTagBytes() {
        Object ref = this.tag;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.tag = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasAction() {
        return (this.bitField0 & 0x400) == 1024;
    }

    public EventRecord getAction() {
        // Returns EventRecord's default instance when no action was parsed or set.
        return this.action;
    }

    public ProcessEntryOrBuilder getActionOrBuilder() {
        return this.action;
    }

    public List<EventRecord> getStepsList() {
        // The same list serves as both the message list and the OrBuilder list, since each
        // EventRecord is also a ProcessEntryOrBuilder.
        return this.steps;
    }

    public List<? extends ProcessEntryOrBuilder>
    getStepsOrBuilderList() {
        return this.steps;
    }

    public int getStepsCount() {
        return this.steps.size();
    }

    public EventRecord getSteps(int index) {
        return this.steps.get(index);
    }

    public ProcessEntryOrBuilder getStepsOrBuilder(int index) {
        return this.steps.get(index);
    }

    private void initFields() {
        // Resets values only and leaves bitField0 alone, so each has-method keeps reporting what
        // the mask says.
        this.sequence = 0L;
        this.label = "";
        this.name = "";
        this.description = "";
        this.condition = ItemList.getDefaultInstance();
        this.ids = Collections.emptyList();
        this.filter = ItemList.getDefaultInstance();
        this.enabled = false;
        this.priority = 0L;
        this.comment = "";
        this.tag = "";
        this.action = EventRecord.defaultInstance();
        this.steps = Collections.emptyList();
    }

    public final boolean isInitialized() {
        // No field is required, so the check always succeeds. The result is cached in
        // memoizedIsInitialized after the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Sizing first caches this message's size. Each writeMessage below needs its sub-message's
        // size for the length prefix.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1) {
            output.writeInt64(2, this.sequence);
        }
        if ((this.bitField0 & 0x4) == 4) {
            output.writeBytes(3, getNameBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            output.writeBytes(4, getDescriptionBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            output.writeMessage(5, this.condition);
        }
        // ids are always written unpacked, one tag per element, whatever form they were parsed
        // from. An empty list writes nothing, and ids has no presence bit.
        for (int i = 0; i < this.ids.size(); i++) {
            output.writeInt64(6, this.ids.get(i).longValue());
        }
        if ((this.bitField0 & 0x20) == 32) {
            output.writeMessage(7, this.filter);
        }
        if ((this.bitField0 & 0x40) == 64) {
            output.writeBool(8, this.enabled);
        }
        if ((this.bitField0 & 0x80) == 128) {
            output.writeInt64(9, this.priority);
        }
        if ((this.bitField0 & 0x100) == 256) {
            output.writeBytes(10, getCommentBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            output.writeBytes(11, getTagBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            output.writeMessage(12, this.action);
        }
        // Label is written here, after field 12, to keep field-number order, even though its
        // presence bit is 2.
        if ((this.bitField0 & 0x2) == 2) {
            output.writeBytes(13, getLabelBytes());
        }
        for (int i = 0; i < this.steps.size(); i++) {
            output.writeMessage(14, this.steps.get(i));
        }
        // Unknown fields go last, so data from tags this class does not know survives a
        // parse-then-write round trip.
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // Returns the cached size from a previous call. Later changes through the static setters
        // are not reflected in it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        int size0 = 0;
        if ((this.bitField0 & 0x1) == 1) {
            size0 +=
                    CodedOutputStream.computeInt64Size(
                            2, this.sequence);
        }
        if ((this.bitField0 & 0x4) == 4) {
            size0 +=
                    CodedOutputStream.computeBytesSize(3, getNameBytes());
        }
        if ((this.bitField0 & 0x8) == 8) {
            size0 +=
                    CodedOutputStream.computeBytesSize(4,
                            getDescriptionBytes());
        }
        if ((this.bitField0 & 0x10) == 16) {
            size0 +=
                    CodedOutputStream.computeMessageSize(5,
                            this.condition);
        }
        // Sums only the varint payloads of the ids. Their tags are added separately on the next
        // line.
        int dataSize = 0;
        for (int i = 0; i < this.ids.size(); i++) {
            dataSize +=
                    CodedOutputStream.computeInt64SizeNoTag(
                            this.ids.get(i).longValue());
        }
        // Field 6 as a varint has tag 48, which fits in one byte, so each id adds exactly one tag
        // byte. For ids [1, 300] the payload is 1 + 2 = 3 bytes, plus 2 tag bytes, giving 5.
        size0 = size0 + dataSize + 1 * getIdsList().size();
        if ((this.bitField0 & 0x20) == 32) {
            size0 +=
                    CodedOutputStream.computeMessageSize(7,
                            this.filter);
        }
        if ((this.bitField0 & 0x40) == 64) {
            size0 +=
                    CodedOutputStream.computeBoolSize(8, this.enabled);
        }
        if ((this.bitField0 & 0x80) == 128) {
            size0 +=
                    CodedOutputStream.computeInt64Size(9,
                            this.priority);
        }
        if ((this.bitField0 & 0x100) == 256) {
            size0 +=
                    CodedOutputStream.computeBytesSize(10,
                            getCommentBytes());
        }
        if ((this.bitField0 & 0x200) == 512) {
            size0 +=
                    CodedOutputStream.computeBytesSize(11, getTagBytes());
        }
        if ((this.bitField0 & 0x400) == 1024) {
            size0 +=
                    CodedOutputStream.computeMessageSize(12,
                            this.action);
        }
        if ((this.bitField0 & 0x2) == 2) {
            size0 +=
                    CodedOutputStream.computeBytesSize(13,
                            getLabelBytes());
        }
        // Each step adds its tag, its length prefix and its own serialized size.
        for (int i = 0; i < this.steps.size(); i++) {
            size0 +=
                    CodedOutputStream.computeMessageSize(14,
                            this.steps.get(i));
        }
        // Unknown fields count toward the total because writeTo emits them as well.
        size0 += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size0;
        return size0;
    }

    public Message getDefaultInstanceForType() {
        return defaultInstanceRef();
    }

    public Message.Builder newBuilderForType() {
        return createBuilder();
    }

    public Message.Builder toBuilder() {
        return toBuilderCopy();
    }

    /**
     * Package-level entry into the stream-parsing constructor. The marker argument only tells this
     * overload apart from the private one.
     */
    RuleConfig3(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry,
                ConstructorMarker marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        // Returns the same GeneratedMessage flag as shouldUseFieldBuilders.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-level route to the builder constructor, separated from it by the marker argument.
     */
    RuleConfig3(GeneratedMessage.Builder builder,
                ConstructorMarker marker) {
        this(builder);
    }

    /**
     * Writes the field directly and leaves bitField0 untouched. Unless the matching bit is also
     * set through setBitField0, hasSequence stays false and writeTo skips the value; every other
     * static setter here behaves the same way.
     */
    static long setSequence(RuleConfig3 msg, long newValue) {
        msg.sequence = newValue;
        return newValue;
    }

    /**
     * Accepts a String or a ByteString, since the label getters handle either form.
     */
    static Object setLabel(RuleConfig3 msg, Object newValue) {
        msg.label = newValue;
        return newValue;
    }

    static Object setName(RuleConfig3 msg, Object newValue) {
        msg.name = newValue;
        return newValue;
    }

    static Object setDescription(RuleConfig3 msg, Object newValue) {
        msg.description = newValue;
        return newValue;
    }

    static ItemList setCondition(RuleConfig3 msg,
                                 ItemList newValue) {
        msg.condition = newValue;
        return newValue;
    }

    /**
     * Stores the list as given, with no copy and no wrapping. getIdsList then hands out that same
     * list.
     */
    static List setIds(RuleConfig3 msg, List newValue) {
        msg.ids = newValue;
        return newValue;
    }

    static ItemList setFilter(RuleConfig3 msg,
                              ItemList newValue) {
        msg.filter = newValue;
        return newValue;
    }

    static boolean setEnabled(RuleConfig3 msg, boolean newValue) {
        msg.enabled = newValue;
        return newValue;
    }

    static long setPriority(RuleConfig3 msg, long newValue) {
        msg.priority = newValue;
        return newValue;
    }

    static Object setComment(RuleConfig3 msg, Object newValue) {
        msg.comment = newValue;
        return newValue;
    }

    static Object setTag(RuleConfig3 msg, Object newValue) {
        msg.tag = newValue;
        return newValue;
    }

    static EventRecord setAction(RuleConfig3 msg,
                                 EventRecord newValue) {
        msg.action = newValue;
        return newValue;
    }

    /**
     * Stores the steps list as given. writeTo and getSerializedSize emit every element, with no
     * presence bit involved.
     */
    static List setSteps(RuleConfig3 msg, List newValue) {
        msg.steps = newValue;
        return newValue;
    }

    static int setBitField0(RuleConfig3 msg, int value) {
        // Replaces the whole presence mask in one step, so a caller must pass every bit it wants
        // set, not just the one it is adding.
        msg.bitField0 = value;
        return value;
    }

    static Object getLabelRef(RuleConfig3 msg) {
        // Returns the raw stored value, which may be a String or a ByteString depending on which
        // getter last ran.
        return msg.label;
    }

    static Object getNameRef(RuleConfig3 msg) {
        return msg.name;
    }

    static Object getDescriptionRef(RuleConfig3 msg) {
        return msg.description;
    }

    static List getIdsRef(RuleConfig3 msg) {
        // Returns the ids list exactly as stored. After parsing, that list is unmodifiable or
        // empty.
        return msg.ids;
    }

    static Object getCommentRef(RuleConfig3 msg) {
        return msg.comment;
    }

    static Object getTagRef(RuleConfig3 msg) {
        return msg.tag;
    }

    static List getStepsRef(RuleConfig3 msg) {
        // Returns the steps list as stored, which after parsing is unmodifiable.
        return msg.steps;
    }

    static boolean shouldUseFieldBuilders() {
        // Returns the same flag as isAlwaysUseFieldBuilders.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
}
