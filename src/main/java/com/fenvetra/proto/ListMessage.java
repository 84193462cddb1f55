/*
 * Holds an immutable protobuf message and converts it to and from the wire format. Its fields are
 * two optional embedded messages (fields 1 and 2), two repeated embedded-message lists (fields 3
 * and 4), an optional bool (field 5) and a repeated int64 list (field 6). The private stream
 * constructor reads tags into the fields; bitField0_ records which singular fields are present,
 * and a local mutable_bitField0_ records which lists it replaced with growable ones. Those lists
 * are wrapped as unmodifiable once parsing ends, whether or not it succeeded. writeTo and
 * getSerializedSize walk the fields in field-number order, and the static setters and list
 * accessors give package code direct access to the private state.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * bitField0_ tracks only the singular fields (0x01 header, 0x02 footer, 0x04 flag); the repeated
 * fields have no presence bit and are written whenever they are non-empty.
 */
public final class ListMessage extends
        GeneratedMessage implements TargetBuilderOrBuilder {
    // Use ListMessage.newBuilder() to construct.
    private ListMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ListMessage(boolean noInit) {
        // Only the static initializer uses this constructor; the fields stay unset until
        // initFields runs there.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with empty lists, default embedded messages and no presence bits set.
     */
    private static final ListMessage defaultInstance;

    public static ListMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ListMessage defaultInstance() {
        return getDefaultInstance();
    }

    public ListMessage getDefault() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ListMessage(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Gives each list the shared empty list first, so a parsed message never holds a null
        // list, even for fields that did not appear.
        initFields();
        // Local bits for the lists made growable during this parse: 0x04 entries, 0x08 details,
        // 0x20 ids. These positions are separate from bitField0_, where 0x04 means flag.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1, length-delimited. A second occurrence is merged into the first
                    // through a builder instead of replacing it.
                    case 10: {
                        ApplicationInfoBuilder subBuilder = null;
                        if (((bitField0_ & 0x00000001) == 0x00000001)) {
                            subBuilder = header.toBuilderInstance();
                        }
                        header = input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(header);
                            header = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Field 2 merges repeated occurrences the same way as field 1.
                    case 18: {
                        DetailSettingsBuilder subBuilder = null;
                        if (((bitField0_ & 0x00000002) == 0x00000002)) {
                            subBuilder = footer.toBuilderCopy();
                        }
                        footer = input.readMessage(RuleSet10.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(footer);
                            footer = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Field 3, where 26 = (3 << 3) | 2, and each occurrence appends one element.
                    // The first occurrence swaps the immutable empty list for an ArrayList, and
                    // the bit stops later occurrences from discarding what was already read.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            entries = new ArrayList<EventMessage>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        entries.add(input.readMessage(EventMessage.PARSER, extensionRegistry));
                        break;
                    }
                    // Field 4 (34 = (4 << 3) | 2) uses the same append-and-swap rule as field 3,
                    // with bit 0x08.
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            details = new ArrayList<RuleInfo>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        details.add(input.readMessage(RuleInfo.parser, extensionRegistry));
                        break;
                    }
                    // Field 5 as a varint; the last occurrence wins.
                    case 40: {
                        bitField0_ |= 0x00000004;
                        flag = input.readBool();
                        break;
                    }
                    // Unpacked field 6, where 48 = (6 << 3) | 0, carries one varint per tag.
                    case 48: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            ids = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        ids.add(input.readInt64());
                        break;
                    }
                    case 50: {
                        // packed encoding of ids
                        int length = input.readRawVarint32();
                        // pushLimit caps reads at the packed length, so the loop stops at the end
                        // of this field's bytes, and popLimit restores the outer limit. For
                        // example, the bytes 0x32 0x03 0x01 0xAC 0x02 give length 3 and append 1
                        // and 300.
                        int limit = input.pushLimit(length);
                        // A zero-length packed field creates no list, so ids stays the shared
                        // empty list; packed and unpacked occurrences append to the same list, in
                        // input order.
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020) && input.getBytesUntilLimit() > 0) {
                            ids = new ArrayList<Long>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            ids.add(input.readInt64());
                        }
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The lists are wrapped in finally, so even a partial message from a failed parse
            // cannot be changed through its getters; lists never touched are already the immutable
            // empty list.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                entries = Collections.unmodifiableList(entries);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                details = Collections.unmodifiableList(details);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                ids = Collections.unmodifiableList(ids);
            }
            // Unknown tags are kept and later rewritten by writeTo after the known fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors3.listMessageDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds descriptor fields to this class and to TargetBuilder for reflection-based access.
        return ProtoDescriptors3.listMessageFieldAccessorTable()
                .ensureFieldAccessorsInitialized(
                        ListMessage.class, TargetBuilder.class);
    }

    public static Parser<ListMessage> PARSER =
            new ListMessageResponseParser();

    @Override
    public Parser<ListMessage> getParserForType() {
        return PARSER;
    }

    private int bitField0_;

    // header, field 1
    public static final int HEADER_FIELD_NUMBER = 1;
    private SequenceMarker header;

    /**
     * Presence only after parsing or setBitField; getHeader returns the default instance when this
     * is false.
     */
    public boolean hasHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public SequenceMarker getHeader() {
        return header;
    }

    public ApplicationInfoOrBuilder getHeaderOrBuilder() {
        return header;
    }

    // footer, field 2
    public static final int FOOTER_FIELD_NUMBER = 2;
    private RuleSet10 footer;

    public boolean hasFooter() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public RuleSet10 getFooter() {
        return footer;
    }

    public DetailSettingsOrBuilder getFooterOrBuilder() {
        return footer;
    }

    // repeated entries, field 3
    public static final int ENTRIES_FIELD_NUMBER = 3;
    private List<EventMessage> entries;

    /**
     * Returns the field itself, not a copy; after parsing it is an unmodifiable view, so changing
     * entries means building a new message.
     */
    public List<EventMessage> getEntriesList() {
        return entries;
    }

    public List<? extends EntryOrBuilder>
    getEntriesOrBuilderList() {
        return entries;
    }

    public int getEntriesCount() {
        return entries.size();
    }

    public EventMessage getEntries(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
        return entries.get(index);
    }

    public EntryOrBuilder getEntriesOrBuilder(
            int index) {
        return entries.get(index);
    }

    // repeated details, field 4
    public static final int DETAILS_FIELD_NUMBER = 4;
    private List<RuleInfo> details;

    /**
     * Returns the stored list directly, with the same ownership rule as getEntriesList.
     */
    public List<RuleInfo> getDetailsList() {
        return details;
    }

    public List<? extends BatchItemOrBuilder>
    getDetailsOrBuilderList() {
        return details;
    }

    public int getDetailsCount() {
        return details.size();
    }

    public RuleInfo getDetails(int index) {
        return details.get(index);
    }

    public BatchItemOrBuilder getDetailsOrBuilder(
            int index) {
        return details.get(index);
    }

    // bool flag, field 5
    public static final int FLAG_FIELD_NUMBER = 5;
    private boolean flag;

    public boolean hasFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public boolean getFlag() {
        return flag;
    }

    // repeated int64 ids, field 6
    public static final int IDS_FIELD_NUMBER = 6;
    private List<Long> ids;

    public List<Long>
    getIdsList() {
        return ids;
    }

    public int getIdsCount() {
        return ids.size();
    }

    public long getIds(int index) {
        // Unboxes the stored Long.
        return ids.get(index);
    }

    private void initFields() {
        header = SequenceMarker.defaultInstance();
        footer = RuleSet10.getDefaultInstance();
        // Collections.emptyList() is shared and immutable; the parser replaces it before adding,
        // never adding to it.
        entries = Collections.emptyList();
        details = Collections.emptyList();
        flag = false;
        ids = Collections.emptyList();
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

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that nested message sizes are memoized before writeMessage writes their
        // length prefixes.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, footer);
        }
        // Each element is written with its own tag, in list order, and an empty list writes
        // nothing.
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(3, entries.get(i));
        }
        for (int i = 0; i < details.size(); i++) {
            output.writeMessage(4, details.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBool(5, flag);
        }
        // ids are written unpacked, one tag 48 per value, which matches the size computed below;
        // the parser accepts both this form and the packed form.
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt64(6, ids.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Stays -1 until the first computation and is never reset, so it is correct only while the
     * fields and lists keep their state from that first call.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, header);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, footer);
        }
        for (int i = 0; i < entries.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, entries.get(i));
        }
        for (int i = 0; i < details.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, details.get(i));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBoolSize(5, flag);
        }
        {
            // Adds up the varint sizes of the values alone; each negative int64 takes 10 bytes.
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream
                        .computeInt64SizeNoTag(ids.get(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tag 48 fits in one byte. For example, ids [1,
            // 300] give dataSize 1 + 2 = 3 plus 2 tag bytes, 5 bytes in all.
            size += 1 * getIdsList().size();
        }
        // Unknown fields are counted last, matching the order in which writeTo writes them.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of these
        // fields.
        return super.writeReplace();
    }

    /**
     * Each parse overload delegates to PARSER; the registry variants pass their
     * ExtensionRegistryLite on to it.
     */
    public static ListMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ListMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ListMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ListMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static ListMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint length prefix first, so one stream can hold a sequence of
     * messages.
     */
    public static ListMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static ListMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ListMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static ListMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TargetBuilder newBuilder() {
        return TargetBuilder.create();
    }

    public TargetBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static TargetBuilder newBuilderFrom(
            ListMessage prototype) {
        // Returns a fresh builder with the prototype merged into it.
        return newBuilder().mergeFrom(prototype);
    }

    public TargetBuilder createBuilder() {
        return newBuilderFrom(this);
    }

    protected TargetBuilder newBuilderWithParent(BuilderParent parent) {
        // Creates a builder attached to a parent builder; the second argument is passed as null.
        return new TargetBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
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

    ListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker unused) throws InvalidProtocolBufferException {
        // Package-level route to the private parsing constructor; the marker argument only
        // distinguishes the signature.
        this(input, extensionRegistry);
    }

    static boolean usesFieldBuilders() {
        // Exposes the flag inherited from GeneratedMessage to package code.
        return alwaysUseFieldBuilders;
    }
    ListMessage(GeneratedMessage.Builder builder, ConstructorMarker unused) {
        this(builder);
    }

    // Static field setters; each returns the value it stored.
    static SequenceMarker setHeader(ListMessage message, SequenceMarker header) {
        // Assigns the field without touching bitField0_, so hasHeader and writeTo ignore it until
        // setBitField sets 0x01.
        message.header = header;
        return header;
    }

    static RuleSet10 setFooter(ListMessage message, RuleSet10 footer) {
        message.footer = footer;
        return footer;
    }

    static List setEntries(ListMessage message, List entries) {
        // The list must hold only EventMessage elements; because the parameter is a raw List
        // nothing checks this here, and a wrong element shows up as ClassCastException when it is
        // read through getEntries.
        message.entries = entries;
        return entries;
    }

    static List setDetails(ListMessage message, List details) {
        // Same rule as setEntries, for RuleInfo elements read through getDetails.
        message.details = details;
        return details;
    }

    static boolean setFlag(ListMessage message, boolean flag) {
        message.flag = flag;
        return flag;
    }

    static List setIds(ListMessage message, List ids) {
        // The list must hold Long values; getIds unboxes them, and getSerializedSize and writeTo
        // read every element.
        message.ids = ids;
        return ids;
    }

    static int setBitField(ListMessage message, int bitField) {
        // Replaces all presence bits at once; for example, 0x05 marks header and flag as present
        // and clears footer.
        message.bitField0_ = bitField;
        return bitField;
    }

    static List entriesOf(ListMessage message) {
        // Returns the live list, not a copy, so package code sees exactly what the getters see.
        return message.entries;
    }

    static boolean usesFieldBuildersForEntries() {
        // Same inherited flag as usesFieldBuilders, exposed under a per-list name.
        return alwaysUseFieldBuilders;
    }

    static List detailsOf(ListMessage message) {
        return message.details;
    }

    static boolean usesFieldBuildersForDetails() {
        return alwaysUseFieldBuilders;
    }

    static List idsOf(ListMessage message) {
        return message.ids;
    }

    static {
        // The boolean constructor leaves the fields unset, so initFields must run before anyone
        // reads the default instance.
        defaultInstance = new ListMessage(true);
        defaultInstance.initFields();
    }

}
