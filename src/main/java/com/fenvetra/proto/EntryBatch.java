/*
 * Holds a protobuf message with a repeated SettingEntry field (number 1) and an optional int64
 * timestamp (number 2). Every static parseFrom overload delegates to PARSER, while the private
 * constructor taking a CodedInputStream reads the fields tag by tag, and writeTo writes them back.
 * Bit 0 of bitField records whether a timestamp was sent, so a sent 0 stays distinct from an
 * absent one. getSerializedSize caches its total, and writeTo calls it before writing.
 * Package-level static accessors at the end read and set the private fields.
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

public final class EntryBatch
extends GeneratedMessage
implements EntryBatchOrBuilder {
    /**
     * Shared empty message, built by the no-init constructor in the static block.
     */
    private static final EntryBatch defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<EntryBatch> PARSER;
    /**
     * Bit 0 set means the timestamp was present; entries needs no bit because an empty list stands
     * for absence.
     */
    private int bitField;
    public static final int ENTRIES_FIELD_NUMBER = 1;
    /**
     * Empty list from initFields, or an unmodifiable list once parsing has added at least one
     * entry.
     */
    private List<SettingEntry> entries;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call and never stores 0.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A real size is never negative, so -1 marks a size not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getEntryBatchDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and its builder for reflective access.
        return ProtoDescriptors.getEntryBatchFieldAccessorTable().ensureFieldAccessorsInitialized(EntryBatch.class, TimestampedListBuilder.class);
    }

    static {
        PARSER = new EntryBatchParser();
        // The no-init constructor leaves entries null, so initFields must run right after to give
        // the default instance an empty list and a zero timestamp.
        defaultInstance = new EntryBatch(true);
        EntryBatch.defaultInstance.initFields();
    }

    public static EntryBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EntryBatch parseFrom(ByteString data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, lite);
    }

    public static EntryBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static EntryBatch parseFrom(byte[] data, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, lite);
    }

    public static EntryBatch parseFrom(InputStream anInputStream) throws IOException {
        return PARSER.parseFrom(anInputStream);
    }

    public static EntryBatch parseFrom(InputStream anInputStream, ExtensionRegistryLite lite) throws IOException {
        return PARSER.parseFrom(anInputStream, lite);
    }

    /**
     * Reads a varint length prefix, then that many bytes, so several messages can share one
     * stream.
     */
    public static EntryBatch parseDelimitedFrom(InputStream anInputStream) throws IOException {
        return PARSER.parseDelimitedFrom(anInputStream);
    }

    public static EntryBatch parseDelimitedFrom(InputStream anInputStream, ExtensionRegistryLite lite) throws IOException {
        return PARSER.parseDelimitedFrom(anInputStream, lite);
    }

    public static EntryBatch parseFrom(CodedInputStream codedInput) throws IOException {
        return PARSER.parseFrom(codedInput);
    }

    public static EntryBatch parseFrom(CodedInputStream codedInput, ExtensionRegistryLite lite) throws IOException {
        return PARSER.parseFrom(codedInput, lite);
    }

    public static TimestampedListBuilder newBuilder() {
        return TimestampedListBuilder.create();
    }

    public TimestampedListBuilder createBuilder() {
        return EntryBatch.newBuilder();
    }

    public static TimestampedListBuilder newBuilder(EntryBatch prototype) {
        return EntryBatch.newBuilder().mergeFrom(prototype);
    }

    public TimestampedListBuilder toBuilderImpl() {
        return EntryBatch.newBuilder(this);
    }

    protected TimestampedListBuilder newBuilder(GeneratedMessage.BuilderParent builderParent) {
        return new TimestampedListBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilder(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderImpl();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.defaultInstance();
    }

    public Parser<EntryBatch> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        // Example: two entries with 3-byte bodies cost 1 tag byte + 1 length byte + 3 = 5 bytes
        // each, and timestamp 300 costs 1 tag byte + 2 varint bytes, giving 13 plus the unknown
        // fields.
        int flag = DynamicRulesManager_Factory.go;
        int serializedSize;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int i = 0; i < this.entries.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(1, this.entries.get(i));
            if (flag != 0) break;
        }
        // The timestamp is counted only when bit 0 is set, matching what writeTo emits.
        if ((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        // Unknown fields kept from parsing are counted, since writeTo writes them back.
        this.memoizedSerializedSize = serializedSize = size + this.getUnknownFields().getSerializedSize();
        return serializedSize;
    }

    private EntryBatch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only the unknown fields are taken here; this constructor does not set entries, timestamp
        // or bitField.
        this.unknownFields = builder.getUnknownFields();
    }

    private EntryBatch(boolean noInit) {
        // Used only for the default instance, which calls initFields next.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EntryBatch getDefaultInstance() {
        return defaultInstance;
    }

    public EntryBatch defaultInstance() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private EntryBatch(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        int flag = DynamicRulesManager_Factory.go;
        // Starts from defaults, so input without field 1 leaves an empty list, and input without
        // field 2 leaves timestamp 0 with bit 0 clear.
        this.initFields();
        // Bit 0 records whether entries now holds a fresh ArrayList, which tells the finally block
        // to wrap it.
        int mutableBits = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int tag;
            int done = 0;
            do {
                if (done != 0) return;
                tag = codedInputStream.readTag();
                // A tag is the field number shifted left by 3, ORed with the wire type: 10 is
                // field 1 length-delimited (1<<3|2), and 16 is field 2 varint (2<<3|0).
                switch (tag) {
                    // tag 0 marks the end of the input
                    case 0: {
                        done = 1;
                        if (flag == 0) continue;
                    }
                    default: {
                        // Unrecognised tags go into the unknown-field builder; a false result ends
                        // this message.
                        boolean handled = this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag);
                        if (handled) continue;
                        done = 1;
                        if (flag == 0) continue;
                    }
                    case 10: {
                        // The first entry replaces the shared empty list from initFields, which
                        // cannot be added to.
                        if ((mutableBits & 1) != 1) {
                            this.entries = new ArrayList<SettingEntry>();
                            mutableBits |= 1;
                        }
                        this.entries.add(codedInputStream.readMessage(SettingEntry.PARSER, extensionRegistryLite));
                        if (flag == 0) continue;
                    }
                    case 16: {
                        // The presence bit is set even for a value of 0; if field 2 repeats, the
                        // last value wins.
                        this.bitField |= 1;
                        this.timestamp = codedInputStream.readInt64();
                    }
                }
            } while (flag == 0);
            return;
        }
        catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers see the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O errors are rewrapped so callers see one exception type.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so even a partly parsed message gets an unmodifiable
            // list and its unknown fields.
            if ((mutableBits & 1) == 1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public List<SettingEntry> getEntriesList() {
        // Returns the internal list itself: unmodifiable after parsing, but a list passed to
        // setEntries is returned exactly as given.
        return this.entries;
    }

    public List<? extends SettingEntryOrBuilder> getEntriesOrBuilderList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    public SettingEntry getEntries(int index) {
        return this.entries.get(index);
    }

    public SettingEntryOrBuilder getEntriesOrBuilder(int index) {
        return this.entries.get(index);
    }

    public boolean hasTimestamp() {
        return (this.bitField & 1) == 1;
    }

    /**
     * Returns 0 when no timestamp was parsed; use hasTimestamp to tell that apart from a sent 0.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    private void initFields() {
        this.entries = Collections.emptyList();
        this.timestamp = 0;
    }

    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        // No field is checked, so the result is always true and is cached as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int flag = DynamicRulesManager_Factory.go;
        // Computes and caches the sizes, including each entry's, which writeMessage needs for the
        // length prefixes.
        this.getSerializedSize();
        int i = 0;
        while (i < this.entries.size()) {
            codedOutputStream.writeMessage(1, this.entries.get(i));
            ++i;
            if (flag != 0) break;
        }
        // Output order is entries, then timestamp, then unknown fields, the same order in which
        // getSerializedSize adds them.
        if ((this.bitField & 1) == 1) {
            codedOutputStream.writeInt64(2, this.timestamp);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    EntryBatch(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker marker) throws InvalidProtocolBufferException {
        // The marker argument is ignored; it only gives this package-level constructor its own
        // signature.
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean useFieldBuilders() {
        // useFieldBuilders and forceFieldBuilders both return the GeneratedMessage-wide
        // alwaysUseFieldBuilders setting.
        return alwaysUseFieldBuilders;
    }

    EntryBatch(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    static List setEntries(EntryBatch entryBatch, List list) {
        // Stores the given list as is, without copying or wrapping it, and returns it.
        entryBatch.entries = list;
        return list;
    }

    static long setTimestamp(EntryBatch entryBatch, long value) {
        // Stores the value without touching bitField, so hasTimestamp changes only through
        // setBitField.
        entryBatch.timestamp = value;
        return value;
    }

    static int setBitField(EntryBatch entryBatch, int value) {
        // Bit 0 of value is the presence bit read by hasTimestamp, getSerializedSize and writeTo.
        entryBatch.bitField = value;
        return value;
    }

    static List entriesOf(EntryBatch entryBatch) {
        return entryBatch.entries;
    }

    static boolean forceFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static List<SettingEntry> getEntriesField(EntryBatch message) {
        return message.entries;
    }
}
