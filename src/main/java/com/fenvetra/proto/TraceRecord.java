/*
 * Protocol-buffer message with three optional fields: a PageStamp header (field 1), a text payload
 * (field 2) and a RuleSet10 details message (field 3), plus preserved unknown fields. The stream
 * constructor, reached through PARSER, reads tags until end of input and merges repeated
 * occurrences of the two message fields. The payload is held as either a String or a ByteString.
 * getPayload and getPayloadBytes convert it on demand and cache the converted form in the same
 * field. getSerializedSize and writeTo encode only the fields whose presence bit is set, in
 * field-number order.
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

public final class TraceRecord extends GeneratedMessage
        implements TraceRecordOrBuilder {
    public static Parser<TraceRecord> PARSER;
    private static final TraceRecord DEFAULT_INSTANCE;
    private static final long serialVersionUID = 0L;
    public static final int HEADER_FIELD_NUMBER = 1;
    public static final int PAYLOAD_FIELD_NUMBER = 2;
    public static final int DETAILS_FIELD_NUMBER = 3;
    /**
     * Bit 1 marks header, bit 2 payload and bit 4 details. Each has method, the size code and the
     * write code all test the same bit.
     */
    private int bitField0;
    private PageStamp header;
    /**
     * Holds either a String or a ByteString. Parsing stores bytes, initFields stores a String, and
     * the two payload getters replace the value with the form they produce.
     */
    private Object payload;
    private RuleSet10 details;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    /**
     * Adopts the builder's unknown fields; GeneratedMessage receives the builder through super.
     */
    private TraceRecord(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds an instance without parsing; the static block then calls initFields so no field is
     * left null.
     */
    private TraceRecord(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TraceRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public TraceRecord getDefaultInstanceView() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private TraceRecord(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // go is read once. Each continue below, and the loop condition, require it to be zero for
        // parsing to move on to the next tag.
        int go = DynamicRulesManager_Factory.go;
        this.initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                int tag = input.readTag();
                // a known tag leaves its labeled block and lands on the code that reads its field
                readDetails:
                {
                    readPayload:
                    {
                        readHeader:
                        {
                            // A tag is (field << 3) | wire type, and all three fields here are
                            // length-delimited (type 2). So 10 is field 1, 18 is field 2 and 26 is
                            // field 3. A tag of 0 means end of input.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    if (go != 0) {
                                        break;
                                    }
                                    continue;
                                case 10:
                                    break readHeader;
                                case 18:
                                    break readPayload;
                                case 26:
                                    break readDetails;
                                default:
                                    break;
                            }
                            // Unrecognized tags are kept in unknownFields. A false return, as for
                            // an end-group tag, stops the loop.
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            if (go == 0) {
                                continue;
                            }
                        }
                        GeneralSettingsBuilder subBuilder = null;
                        // If a header was already read, the new one is merged onto it, so its set
                        // fields override and its repeated fields append. A first occurrence is
                        // stored as parsed.
                        if ((this.bitField0 & 1) == 1) {
                            subBuilder = this.header.newBuilderFrom();
                        }
                        this.header = input.readMessage(PageStamp.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.header);
                            this.header = subBuilder.buildPartial();
                        }
                        // The bit is set only after readMessage returns, so a failed read leaves
                        // hasHeader unchanged.
                        this.bitField0|=1;
                        if (go == 0) {
                            continue;
                        }
                    }
                    this.bitField0|=2;
                    // Keeps the raw bytes; UTF-8 decoding waits until getPayload is called.
                    this.payload = input.readBytes();
                    if (go == 0) {
                        continue;
                    }
                }
                DetailSettingsBuilder subBuilder = null;
                // Follows the same merge rule as the header, starting from a builder copy of the
                // details already held.
                if ((this.bitField0 & 4) == 4) {
                    subBuilder = this.details.toBuilderCopy();
                }
                this.details = input.readMessage(RuleSet10.PARSER, extensionRegistry);
                if (subBuilder != null) {
                    subBuilder.mergeFrom(this.details);
                    this.details = subBuilder.buildPartial();
                }
                this.bitField0|=4;
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Built in finally, so both complete and unfinished messages carry the unknown fields
            // read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.traceRecordDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.traceRecordFieldAccessorTable().ensureFieldAccessorsInitialized(TraceRecord.class, TraceRecordBuilder.class);
    }

    public Parser<TraceRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasHeader() {
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public PageStamp getHeader() {
        return this.header;
    }

    @Override
    public GeneralSettingsOrBuilder getHeaderOrBuilder() {
        return this.header;
    }

    public boolean hasPayload() {
        return (this.bitField0 & 2) == 2;
    }

    /**
     * A cached String is returned as is. Otherwise the bytes are decoded, and the String is cached
     * only when the bytes are valid UTF-8. Invalid input therefore keeps its original bytes for
     * getPayloadBytes and is decoded again on every call.
     */
    public String getPayload() {
        Object ref = this.payload;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.payload = s;
        }
        return s;
    }

    public ByteString getPayloadBytes() {
        Object ref = this.payload;
        if (ref instanceof String) {
            // Encodes the cached String to UTF-8 and caches the ByteString in its place. For
            // example, "abc" becomes three bytes, and the next getPayload decodes them again and
            // caches the String back.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.payload = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasDetails() {
        return (this.bitField0 & 4) == 4;
    }

    public RuleSet10 getDetails() {
        return this.details;
    }

    public DetailSettingsOrBuilder getDetailsOrBuilder() {
        return this.details;
    }

    /**
     * Defaults for unset fields: both message fields get their default instances, and the payload
     * starts as a String. So the getters return non-null values even when the has method reports
     * false.
     */
    private void initFields() {
        this.header = PageStamp.getDefaultInstance();
        this.payload = "";
        this.details = RuleSet10.getDefaultInstance();
    }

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
        // Fills the memoized sizes first, so writeMessage can take the header's and details'
        // length prefixes from their cached sizes.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.header);
        }
        if ((this.bitField0 & 2) == 2) {
            // Goes through getPayloadBytes, which may swap a cached String for its ByteString.
            output.writeBytes(2, this.getPayloadBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.details);
        }
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size+=CodedOutputStream.computeMessageSize(1, this.header);
        }
        if ((this.bitField0 & 2) == 2) {
            // For example, a 3-byte payload costs 1 tag byte + 1 length byte + 3 data bytes = 5.
            size+=CodedOutputStream.computeBytesSize(2, this.getPayloadBytes());
        }
        if ((this.bitField0 & 4) == 4) {
            size+=CodedOutputStream.computeMessageSize(3, this.details);
        }
        // Unknown fields are counted here and written back by writeTo, so they survive a
        // parse-and-write round trip.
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
     * registry to the nested header and details reads.
     */
    public static TraceRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TraceRecord parseFrom(ByteString data,
                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TraceRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TraceRecord parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TraceRecord parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TraceRecord parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several records can follow
     * one another on one stream.
     */
    public static TraceRecord parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static TraceRecord parseDelimitedFrom(InputStream input,
                                                 ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TraceRecord parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TraceRecord parseFrom(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TraceRecordBuilder newBuilder() {
        return TraceRecordBuilder.create();
    }

    public TraceRecordBuilder newTypedBuilder() {
        return TraceRecord.newBuilder();
    }

    public static TraceRecordBuilder newBuilder(TraceRecord prototype) {
        // Starts from an empty builder and merges the prototype's set fields and unknown fields
        // into it.
        return TraceRecord.newBuilder().mergeFrom(prototype);
    }

    public TraceRecordBuilder copyToBuilder() {
        return TraceRecord.newBuilder(this);
    }

    protected TraceRecordBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        return new TraceRecordBuilder(parent, null);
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
    TraceRecord(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker2 constructorMarker2)
            throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    TraceRecord(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
        this(builder);
    }

    /**
     * These static setters write a field directly and leave bitField0 unchanged. setBitField0 must
     * set bit 1, 2 or 4 for the matching has method and the encoder to see the new value.
     */
    static PageStamp setHeader(TraceRecord traceRecord, PageStamp pageStamp) {
        traceRecord.header = pageStamp;
        return traceRecord.header;
    }

    /**
     * The value must be a String or a ByteString, since getPayload and getPayloadBytes cast to
     * those two types.
     */
    static Object setPayload(TraceRecord traceRecord, Object object) {
        traceRecord.payload = object;
        return traceRecord.payload;
    }

    static RuleSet10 setDetails(TraceRecord traceRecord, RuleSet10 ruleSet10) {
        traceRecord.details = ruleSet10;
        return traceRecord.details;
    }

    static int setBitField0(TraceRecord traceRecord, int n) {
        traceRecord.bitField0 = n;
        return traceRecord.bitField0;
    }

    /**
     * Returns the stored form as it is, String or ByteString, without the conversion or caching
     * the public getters do.
     */
    static Object payloadOf(TraceRecord traceRecord) {
        return traceRecord.payload;
    }

    static {
        // PARSER is assigned before the default instance exists. initFields then gives the default
        // its empty sub-messages, its String payload and no presence bits.
        PARSER = new TraceRecordParser();
        DEFAULT_INSTANCE = new TraceRecord(true);
        DEFAULT_INSTANCE.initFields();
    }

    static Object getPayloadRaw(TraceRecord message) {
        return message.payload;
    }
}
