/*
 * Protocol-buffer message holding an optional int64 timestamp (field 2) and a repeated list of
 * TraceRecord messages (field 3), plus any unrecognized fields kept as read. The private stream
 * constructor, reached through PARSER, reads tags, fills the fields and presence bits, and freezes
 * the record list. After that an instance changes only in its memoized size and initialization
 * caches. getSerializedSize and writeTo encode only the fields whose presence bit is set, followed
 * by the unknown fields. Package-level static setters and builder constructors let code in this
 * package assemble instances without parsing.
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

public final class TraceBatch extends GeneratedMessage
        implements OptionSettingsOrBuilder {
    /**
     * Shared parser used by every static parseFrom overload and by getParserForType; the static
     * block assigns it before DEFAULT_INSTANCE is built.
     */
    public static Parser<TraceBatch> PARSER;
    private static final TraceBatch DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0L;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int RECORDS_FIELD_NUMBER = 3;
    /**
     * Presence flags: bit 1 marks the timestamp as set. hasTimestamp, getSerializedSize and
     * writeTo all test this bit, so a timestamp stored without it is neither reported nor encoded.
     */
    private int bitField0;
    private long timestamp;
    private List<TraceRecord> records;
    private final UnknownFieldSet unknownFields;
    /**
     * Both caches use -1 for "not yet computed". They stay valid only because instances are not
     * modified after construction.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private TraceBatch(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds an instance without parsing and with the default unknown-field set. The static block
     * calls initFields afterwards, so records becomes an empty list rather than null.
     */
    private TraceBatch(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TraceBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public TraceBatch getDefaultInstanceView() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private TraceBatch(CodedInputStream input,
                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // go is read once. Each continue below, and the loop condition, require it to be zero for
        // parsing to move on to the next tag.
        int go = DynamicRulesManager_Factory.go;
        this.initFields();
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                int tag = input.readTag();
                // a known tag leaves its labeled block and lands on the code that reads its field
                readRecord:
                {
                    readTimestamp:
                    {
                        // A tag is (field << 3) | wire type. 16 is field 2 as a varint (2 << 3 |
                        // 0), and 26 is field 3 length-delimited (3 << 3 | 2). readTag returns 0
                        // at end of input, which sets done and ends the loop.
                        switch (tag) {
                            case 0:
                                done = true;
                                if (go != 0) {
                                    break;
                                }
                                continue;
                            case 16:
                                break readTimestamp;
                            case 26:
                                break readRecord;
                            default:
                                break;
                        }
                        // Any other tag is stored in unknownFields. parseUnknownField returns
                        // false on an end-group tag, and that also stops parsing.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    }
                    this.bitField0|=1;
                    this.timestamp = input.readInt64();
                    if (go == 0) {
                        continue;
                    }
                }
                // records starts as the immutable empty list from initFields, so the first record
                // swaps in an ArrayList; without this, add would throw. Local bit 2 records that
                // swap and is separate from bitField0.
                if ((mutable_bitField0_ & 2) != 2) {
                    this.records = new ArrayList<TraceRecord>();
                    mutable_bitField0_|=2;
                }
                // Each occurrence of field 3 appends one length-delimited TraceRecord, so the list
                // keeps wire order.
                this.records.add(input.readMessage(TraceRecord.PARSER, extensionRegistry));
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Plain I/O errors are rewrapped so callers get the one protobuf exception type, still
            // with the partial message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs after a failure too, so a message handed out through setUnfinishedMessage also
            // carries a read-only list.
            if ((mutable_bitField0_ & 2) == 2) {
                this.records = Collections.unmodifiableList(this.records);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.traceBatchDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its builder class; the binding is made
        // on first use.
        return CommonProtoFiles.traceBatchFieldAccessorTable().ensureFieldAccessorsInitialized(TraceBatch.class, OptionSettingsBuilder.class);
    }

    public Parser<TraceBatch> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasTimestamp() {
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the stored list itself, which after parsing is either unmodifiable or the shared
     * empty list.
     */
    public List<TraceRecord> getRecordsList() {
        return this.records;
    }

    public List<? extends TraceRecordOrBuilder> getRecordsOrBuilderList() {
        return this.records;
    }

    public int getRecordsCount() {
        return this.records.size();
    }

    public TraceRecord getRecords(int index) {
        return this.records.get(index);
    }

    public TraceRecordOrBuilder getRecordsOrBuilder(int index) {
        return this.records.get(index);
    }

    private void initFields() {
        this.timestamp = 0L;
        this.records = Collections.emptyList();
    }

    /**
     * No field is checked here, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        int n = DynamicRulesManager_Factory.go;
        // Fills the memoized sizes first. writeMessage writes each record's length prefix from
        // that record's getSerializedSize.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt64(2, this.timestamp);
        }
        int i = 0;
        while (i < this.records.size()) {
            output.writeMessage(3, this.records.get(i));
            i++;
            // When n is nonzero the loop stops after the first record; when n is zero it writes
            // every record in list order as field 3.
            if (n != 0) {
                break;
            }
        }
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int n = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Sizes add up per field. For example, a timestamp of 5 costs computeInt64Size(2, 5) = 1
        // tag byte + 1 varint byte = 2. A negative timestamp needs a 10-byte varint, so it costs
        // 11.
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size+=CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        int i = 0;
        while (i < this.records.size()) {
            size+=CodedOutputStream.computeMessageSize(3, this.records.get(i));
            i++;
            if (n != 0) {
                break;
            }
        }
        // Unknown fields are counted here and written back by writeTo, so fields this class does
        // not know survive a parse-and-write round trip.
        this.memoizedSerializedSize = size+=this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Java serialization goes through GeneratedMessage's replacement object rather than
        // through these fields.
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER. The ExtensionRegistryLite variants pass the
     * registry down to the nested TraceRecord reads.
     */
    public static TraceBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TraceBatch parseFrom(ByteString data,
                                       ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TraceBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TraceBatch parseFrom(byte[] data,
                                       ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TraceBatch parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TraceBatch parseFrom(InputStream input,
                                       ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static TraceBatch parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static TraceBatch parseDelimitedFrom(InputStream input,
                                                ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TraceBatch parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TraceBatch parseFrom(CodedInputStream input,
                                       ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static OptionSettingsBuilder newBuilder() {
        return OptionSettingsBuilder.create();
    }

    public OptionSettingsBuilder newTypedBuilder() {
        return TraceBatch.newBuilder();
    }

    public static OptionSettingsBuilder newBuilder(TraceBatch prototype) {
        // Starts from an empty builder and merges the prototype's set fields and unknown fields
        // into it.
        return TraceBatch.newBuilder().mergeFrom(prototype);
    }

    public OptionSettingsBuilder copyToBuilder() {
        return TraceBatch.newBuilder(this);
    }

    protected OptionSettingsBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new OptionSettingsBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.copyToBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newTypedBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceView();
    }

    /**
     * Package-visible constructors that only forward to the private ones; the ConstructorMarker2
     * argument just selects this overload.
     */
    TraceBatch(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker2 constructorMarker2)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    TraceBatch(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
        this(builder);
    }

    /**
     * Writes the field directly and leaves bitField0 unchanged. setBitField0 must also set bit 1
     * for hasTimestamp and the encoder to see the value.
     */
    static long setTimestamp(TraceBatch traceBatch, long l) {
        traceBatch.timestamp = l;
        return traceBatch.timestamp;
    }

    /**
     * Stores the list as given; nothing here copies or freezes it, and getRecordsList hands out
     * this same list.
     */
    static List setRecords(TraceBatch traceBatch, List list) {
        traceBatch.records = list;
        return traceBatch.records;
    }

    static int setBitField0(TraceBatch traceBatch, int n) {
        traceBatch.bitField0 = n;
        return traceBatch.bitField0;
    }

    /**
     * Raw field access with the same result as getRecordsRaw, without going through the public
     * getters.
     */
    static List recordsOf(TraceBatch traceBatch) {
        return traceBatch.records;
    }

    static boolean useRecordFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // PARSER is assigned before the default instance exists. initFields then gives the default
        // a zero timestamp, no presence bits and an empty record list.
        PARSER = new TraceBatchParser();
        DEFAULT_INSTANCE = new TraceBatch(true);
        DEFAULT_INSTANCE.initFields();
    }

    static List<TraceRecord> getRecordsRaw(TraceBatch message) {
        return message.records;
    }
}
