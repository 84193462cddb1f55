/*
 * Represents a protobuf message with an optional nested range message (field 1) and a repeated
 * list of signed 64-bit ids (field 2), and converts it to and from the wire format. Parsing goes
 * through the static parser into the stream constructor. That constructor reads tags until the end
 * of input, merges repeated range occurrences, accepts ids both one per tag and packed in a
 * length-prefixed block, and then freezes the id list and unknown fields. Presence of range lives
 * in bit 0x1 of bitField0_, which hasRange, writeTo and getSerializedSize all check. Builders in
 * the package write private state through the static setter helpers near the end.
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

public final class IdListMessage2 extends GeneratedMessage implements IdListOrBuilder {
    private static final IdListMessage2 defaultInstance;
    public static Parser<IdListMessage2> parser;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits for singular fields: only 0x1 is used, marking that range was read or set. The
     * repeated ids need no bit because an empty list means absent.
     */
    private int bitField0_;
    public static final int IDS_FIELD_NUMBER = 2;
    private List<Long> ids_;
    /**
     * Cached isInitialized result, where -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached wire size, where -1 means not yet computed. Fields are not changed through the public
     * API after construction, so the first computed value is reused by later writes.
     */
    private int memoizedSerializedSize = -1;
    public static final int RANGE_FIELD_NUMBER = 1;
    private RuleConfig3 range_;
    private final UnknownFieldSet unknownFields;

    private IdListMessage2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the shared default instance only, leaving fields unset until the static block calls
     * initFields.
     */
    private IdListMessage2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private IdListMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Starts from defaults so fields missing from the input read as the default range and an
        // empty list.
        this.initFields();
        // Bit 0x2 records that ids_ has been swapped for a fresh ArrayList. The empty list set by
        // initFields cannot be added to, so each id branch must create the ArrayList first.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // readTag returns 0 at the end of input. Each other tag is (field number << 3) |
                // wire type, so 10 is field 1 length-delimited, 16 is field 2 varint and 18 is
                // field 2 packed.
                int tag = input.readTag();
                // While the flow guard is zero every case ends in continue; otherwise the cases fall through.
                switch (tag) {
                    case 0:
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    default:
                        // parseUnknownField keeps fields this message does not know in the
                        // unknown-field builder. It returns false on an end-group tag, which stops
                        // parsing.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (flowGuard == 0) {
                            continue;
                        }
                    case 10: {
                        ConfigMessageBuilder subBuilder = null;
                        // A second occurrence of range is merged into the first, following the
                        // protobuf rule for singular message fields, rather than replacing it.
                        if ((this.bitField0_ & 1) == 1) {
                            subBuilder = this.range_.toBuilderCopy();
                        }
                        this.range_ = (RuleConfig3) input.readMessage(RuleConfig3.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.range_);
                            this.range_ = subBuilder.buildPartial();
                        }
                        this.bitField0_ |= 1;
                        if (flowGuard == 0) {
                            continue;
                        }
                    }
                    case 16:
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.ids_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 2;
                        }
                        this.ids_.add(input.readInt64());
                        if (flowGuard == 0) {
                            continue;
                        }
                    case 18: {
                        // Confines reads to the packed block's declared byte length. The previous
                        // limit returned here is restored by popLimit below.
                        int length = input.pushLimit(input.readRawVarint32());
                        // A zero-length packed block leaves the list untouched, so no empty
                        // ArrayList is created.
                        if ((mutable_bitField0_ & 2) != 2 && input.getBytesUntilLimit() > 0) {
                            this.ids_ = new ArrayList<Long>();
                            mutable_bitField0_ |= 2;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            this.ids_.add(input.readInt64());
                            if (flowGuard != 0) {
                                break;
                            }
                        }
                        input.popLimit(length);
                    }
                }
            } while (flowGuard == 0);
        } catch (InvalidProtocolBufferException e) {
            // Attaches whatever was parsed so far to the exception, letting callers inspect
            // partial data.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so a list created during parsing is always made
            // unmodifiable before the message escapes.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.ids_ = Collections.unmodifiableList(this.ids_);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getIdListDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getIdListFieldAccessorTable().ensureFieldAccessorsInitialized(IdListMessage2.class, IdListBuilder.class);
    }

    @Override
    public Parser<IdListMessage2> getParserForType() {
        return IdListMessage2.parser;
    }

    public boolean hasRange() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    public RuleConfig3 getRange() {
        return this.range_;
    }

    public ConfigMessageOrBuilder3 getRangeOrBuilder() {
        return this.range_;
    }

    @Override
    public List<Long> getIdsList() {
        return this.ids_;
    }

    @Override
    public int getIdsCount() {
        return this.ids_.size();
    }

    @Override
    public long getIds(int index) {
        return this.ids_.get(index);
    }

    private void initFields() {
        this.range_ = RuleConfig3.getDefaultInstance();
        this.ids_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the answer is always true and is just cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        // Fills the size cache before any bytes are written, as the length-prefixed writes need
        // computed sizes.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeMessage(1, this.range_);
        }
        for (int i = 0; i < this.ids_.size(); ++i) {
            // Ids are written unpacked, one tag per value, which matches the size formula in
            // getSerializedSize.
            output.writeInt64(2, this.ids_.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int flowGuard = DynamicRulesManager_Factory.flowGuard;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeMessageSize(1, this.range_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.ids_.size(); ++i) {
            // Varint length of each id without its tag, ranging from 1 to 10 bytes. Negative
            // values always take 10.
            dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids_.get(i));
            if (flowGuard != 0) {
                break;
            }
        }
        // Adds one tag byte per id, since tag 16 fits in a single byte. For example, ids [5, 300]
        // give dataSize 1 + 2 = 3, plus 2 tag bytes, for a total of 5.
        size = size + dataSize + 1 * this.getIdsList().size();
        size += this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Defers Java serialization to GeneratedMessage's replacement object instead of writing
        // fields directly.
        return super.writeReplace();
    }

    /**
     * The parseFrom overloads all delegate to the static parser and differ only in their input
     * source and optional extension registry.
     */
    public static IdListMessage2 parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return IdListMessage2.parser.parseFrom(data);
    }

    public static IdListMessage2 parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return IdListMessage2.parser.parseFrom(data, extensionRegistry);
    }

    public static IdListMessage2 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return IdListMessage2.parser.parseFrom(data);
    }

    public static IdListMessage2 parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return IdListMessage2.parser.parseFrom(data, extensionRegistry);
    }

    public static IdListMessage2 parseFrom(final InputStream input) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseFrom(input);
    }

    public static IdListMessage2 parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes.
     */
    public static IdListMessage2 parseDelimitedFrom(final InputStream input) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseDelimitedFrom(input);
    }

    public static IdListMessage2 parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static IdListMessage2 parseFrom(final CodedInputStream input) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseFrom(input);
    }

    public static IdListMessage2 parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IdListMessage2) IdListMessage2.parser.parseFrom(input, extensionRegistry);
    }

    public static IdListBuilder newBuilder() {
        return IdListBuilder.create();
    }

    public IdListBuilder createBuilder() {
        return newBuilder();
    }

    /**
     * Copies the prototype's fields into a fresh builder via mergeFrom.
     */
    public static IdListBuilder newBuilder(final IdListMessage2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public IdListBuilder toBuilderCopy() {
        return newBuilder(this);
    }

    /**
     * Used for nested builders so that edits can be reported to the enclosing parent builder.
     */
    protected IdListBuilder createBuilder(final GeneratedMessage.BuilderParent parent) {
        final IdListBuilder builder = new IdListBuilder(parent, null);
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
     * Package-level entry points taking an AccessMarker let the parser and builder reach the
     * private constructors; the marker value itself is not read.
     */
    IdListMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    IdListMessage2(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    public static IdListMessage2 getDefaultInstance() {
        return IdListMessage2.defaultInstance;
    }

    public IdListMessage2 getDefaultValue() {
        return IdListMessage2.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    static boolean useFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * The static setters let the builder write private fields into the message it is building. The
     * bitField0 value it passes must match the fields actually set.
     */
    static RuleConfig3 setRange(final IdListMessage2 message, final RuleConfig3 range) {
        return message.range_ = range;
    }

    static List setIds(final IdListMessage2 message, final List ids) {
        return message.ids_ = ids;
    }

    static List idsOf(final IdListMessage2 message) {
        return message.ids_;
    }

    static int setBitField0(final IdListMessage2 message, final int bitField0) {
        return message.bitField0_ = bitField0;
    }

    static {
        // The parser is assigned before the default instance is built. The default instance has
        // bitField0_ of 0, so hasRange is false, and it holds an empty id list.
        IdListMessage2.parser = new IdListParser();
        (defaultInstance = new IdListMessage2(true)).initFields();
    }

    /**
     * Returns the same list as idsOf.
     */
    static List<Long> getIdsFrom(IdListMessage2 message) {
        return message.ids_;
    }
}
