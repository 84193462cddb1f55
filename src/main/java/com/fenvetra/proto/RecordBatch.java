/*
 * Holds an immutable protobuf message with an optional 64-bit sequence under field 2 and a
 * repeated list of RuleConfig2 messages under field 3; only sequence has a presence bit. Records
 * come from the stream-parsing constructor, reached through PARSER and the parseFrom methods, or
 * from the builder constructor followed by the static package-level setters. The parser grows its
 * own ArrayList and wraps it unmodifiable when done, while the default instance shares an empty
 * immutable list. Sizing is computed once and cached, and writeTo runs that pass before emitting
 * the fields and any unknown fields kept from parsing.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatch extends GeneratedMessage implements SamplingSettingsOrBuilder {
    /**
     * Shared batch with sequence 0, an empty entries list and no presence bits, set in the static
     * block at the end of the class.
     */
    private static final RecordBatch defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Not final, so the static parse methods and getParserForType use whatever parser this holds
     * at call time.
     */
    public static Parser<RecordBatch> PARSER = new RecordBatchParser();
    /**
     * Only bit 1 is used, for sequence; entries has no presence bit, and an empty list simply
     * writes nothing.
     */
    private int bitField;
    public static final int SEQUENCE_FIELD_NUMBER = 2;
    private long sequence;
    public static final int ENTRIES_FIELD_NUMBER = 3;
    /**
     * Collections.emptyList by default and an unmodifiable wrapper after parsing, so callers of
     * getEntriesList cannot add to it; setEntries can install any list.
     */
    private List<RuleConfig2> entries;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until the first getSerializedSize; the cached total then stays fixed, so the setters must
     * not run after a batch has been sized.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    public Parser<RecordBatch> getParserForType() {
        return PARSER;
    }

    public boolean hasSequence() {
        return (1 & this.bitField) == 1;
    }

    /**
     * Returns 0 when the field was never parsed or set; hasSequence tells that apart from an
     * explicit 0.
     */
    public long getSequence() {
        return this.sequence;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RuleConfig2> getEntriesList() {
        return this.entries;
    }

    public List<? extends RuleConfigOrBuilder4> getEntriesOrBuilderList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1, as
     * List.get does.
     */
    public RuleConfig2 getEntries(int index) {
        return this.entries.get(index);
    }

    public RuleConfigOrBuilder4 getEntriesOrBuilder(int index) {
        return this.entries.get(index);
    }

    private void initFields() {
        this.sequence = 0;
        // A shared immutable empty list; the parser swaps in its own ArrayList before adding the
        // first entry.
        this.entries = Collections.emptyList();
    }

    public final boolean isInitialized() {
        byte initState = this.memoizedIsInitialized;
        if (initState != -1) {
            boolean initialized = true;
            if (initState != 1) {
                initialized = false;
            }
            return initialized;
        }
        // No required fields, so the first check records 1 and every later call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Computes and caches the total size before any bytes are written.
        this.getSerializedSize();
        if ((1 & this.bitField) == 1) {
            long seq = this.sequence;
            // Field 2 as a varint after tag 16; a negative sequence takes the full ten varint
            // bytes.
            output.writeInt64(2, seq);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            MessageLite messageLite = this.entries.get(i);
            // Entries go out as tag 26, then a length, then the entry's bytes, in list order.
            output.writeMessage(3, messageLite);
            if (flag == 0) continue;
            break;
        }
        UnknownFieldSet unknownFieldSet = this.getUnknownFields();
        // Unknown fields follow the known ones so they survive a parse-and-write round trip.
        unknownFieldSet.writeTo(output);
    }

    public int getSerializedSize() {
        int flag = DynamicRulesManager_Factory.controlFlag;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((1 & this.bitField) == 1) {
            long seq = this.sequence;
            // For sequence 5 this adds 1 tag byte + 1 varint byte = 2; for sequence -1 it adds 1 +
            // 10 = 11, since negative int64 values are encoded as ten-byte varints.
            size += CodedOutputStream.computeInt64Size(2, seq);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            MessageLite messageLite = this.entries.get(i);
            // An entry whose own size is 3 adds 1 tag byte + 1 length byte + 3 = 5.
            size += CodedOutputStream.computeMessageSize(3, messageLite);
            if (flag == 0) continue;
            break;
        }
        UnknownFieldSet unknownFieldSet = this.getUnknownFields();
        size += unknownFieldSet.getSerializedSize();
        // Cached here, so later calls and writeTo reuse this total without rescanning the entries.
        this.memoizedSerializedSize = size;
        return size;
    }

    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Parses one batch tag by tag until end of input or a tag that parseUnknownField declines;
     * fields without a case below are kept as unknown fields.
     */
    private RecordBatch(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        super();
        int flag = DynamicRulesManager_Factory.controlFlag;
        this.initFields();
        // Bit 2 records whether this constructor has already replaced the shared empty list with
        // its own ArrayList.
        int mutable = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                int tag = input.readTag();
                // With the control flag set, each case falls through into the next one.
                switch (tag) {
                    // Tag 0 marks end of input, ending the loop on its next pass.
                    case 0:
                        done = true;
                        if (flag == 0) {
                            continue;
                        }
                    default:
                        // Unmatched tags, including any field 1, are stored as unknown fields; a
                        // false return, as for an end-group tag, stops parsing.
                        if (this.parseUnknownField(input, builder, extensions, tag)) {
                            continue;
                        }
                        done = true;
                        if (flag == 0) {
                            continue;
                        }
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0); a repeated occurrence
                    // overwrites the earlier sequence.
                    case 16:
                        this.bitField |= 1;
                        this.sequence = input.readInt64();
                        if (flag == 0) {
                            continue;
                        }
                    case 26:
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2); the list is allocated
                        // only on the first entry, so a batch with no entries keeps the shared
                        // empty list.
                        if ((mutable & 2) != 2) {
                            this.entries = new ArrayList<RuleConfig2>();
                            mutable |= 2;
                        }
                        RuleConfig2 entry = input.readMessage(RuleConfig2.parser, extensions);
                        // Entries are appended in the order they appear in the stream.
                        this.entries.add(entry);
                }
            } while (flag == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partial batch so callers can see what was read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Wrapped even when parsing fails, so the partial batch attached to the exception also
            // exposes an unmodifiable list.
            if ((mutable & 2) == 2) {
                this.entries = Collections.unmodifiableList(this.entries);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Only the builder's unknown fields are copied; sequence, entries and bitField keep Java
     * defaults (0, null, 0) until the static setters fill them.
     */
    private RecordBatch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Leaves entries null; only the default instance uses this, and its static block runs
     * initFields right after.
     */
    private RecordBatch(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RecordBatch getDefaultInstance() {
        return defaultInstance;
    }

    public RecordBatch getDefaultInstanceCopy() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRecordBatchDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and SamplingSettingsBuilder, preparing the
        // table on first use.
        return ProtoDescriptors3.getRecordBatchFieldAccessorTable().ensureFieldAccessorsInitialized(RecordBatch.class, SamplingSettingsBuilder.class);
    }

    public static RecordBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RecordBatch)PARSER.parseFrom(data);
    }

    public static RecordBatch parseFrom(ByteString data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (RecordBatch)PARSER.parseFrom(data, extensions);
    }

    public static RecordBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RecordBatch)PARSER.parseFrom(data);
    }

    public static RecordBatch parseFrom(byte[] data, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return (RecordBatch)PARSER.parseFrom(data, extensions);
    }

    public static RecordBatch parseFrom(InputStream input) throws IOException {
        return (RecordBatch)PARSER.parseFrom(input);
    }

    public static RecordBatch parseFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
        return (RecordBatch)PARSER.parseFrom(input, extensions);
    }

    /**
     * Expects a varint length prefix before the message; the library returns null if the stream is
     * already at its end.
     */
    public static RecordBatch parseDelimitedFrom(InputStream input) throws IOException {
        return (RecordBatch)PARSER.parseDelimitedFrom(input);
    }

    public static RecordBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws IOException {
        return (RecordBatch)PARSER.parseDelimitedFrom(input, extensions);
    }

    public static RecordBatch parseFrom(CodedInputStream input) throws IOException {
        return (RecordBatch)PARSER.parseFrom(input);
    }

    public static RecordBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
        return (RecordBatch)PARSER.parseFrom(input, extensions);
    }

    public static SamplingSettingsBuilder newBuilder() {
        return SamplingSettingsBuilder.create();
    }

    public SamplingSettingsBuilder newBuilderInstance() {
        return RecordBatch.newBuilder();
    }

    public static SamplingSettingsBuilder newBuilder(RecordBatch prototype) {
        // Merges the prototype into a fresh builder, which copies sequence only if present and
        // appends the prototype's entries.
        return RecordBatch.newBuilder().mergeFrom(prototype);
    }

    public SamplingSettingsBuilder toBuilderCopy() {
        return RecordBatch.newBuilder(this);
    }

    protected SamplingSettingsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder, for when this batch is built as part of an
        // enclosing message.
        SamplingSettingsBuilder builder = new SamplingSettingsBuilder(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }

    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceCopy();
    }

    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-visible routes into the private constructors; the marker argument only picks the
     * overload.
     */
    RecordBatch(CodedInputStream input, ExtensionRegistryLite extensions, ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensions);
    }

    RecordBatch(GeneratedMessage.Builder builder, ConstructorMarker marker) {
        this(builder);
    }

    static long setSequence(RecordBatch batch, long sequence) {
        batch.sequence = sequence;
        return sequence;
    }

    /**
     * Installs the list as given, without copying or wrapping it, so whatever is passed here is
     * what getEntriesList returns.
     */
    static List setEntries(RecordBatch batch, List entries) {
        batch.entries = entries;
        return entries;
    }

    /**
     * Replaces the presence bits wholesale; bit 1 decides whether sequence is sized and written.
     */
    static int setBitField(RecordBatch batch, int bitField) {
        batch.bitField = bitField;
        return bitField;
    }

    /**
     * Returns the raw entries list, which is null in a builder-constructed batch until setEntries
     * runs.
     */
    static List getEntriesField(RecordBatch batch) {
        return batch.entries;
    }

    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static {
        // Runs after the PARSER initializer above, so both the parser and the default instance are
        // set once the class is loaded.
        defaultInstance = new RecordBatch(true);
        defaultInstance.initFields();
    }

}
