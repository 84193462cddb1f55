/*
 * Holds an immutable protocol buffer message with three optional signed 64-bit integers (fields 2,
 * 4 and 5), two optional strings (6 and 7) and two optional nested ItemList messages (3 and 8),
 * and converts it to and from the wire format. Every static parseFrom overload delegates to
 * PARSER, and the private stream constructor decodes tags into fields while recording each field's
 * presence as a bit in bitField0. Each string is kept in an Object that holds either the raw
 * ByteString read from the wire or a decoded String, and the getters convert between the two
 * lazily and cache the result. writeTo relies on getSerializedSize having cached sizes first, and
 * the package-private setters at the end let other classes in the package fill the private fields.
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
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class RequestTrace extends GeneratedMessage implements RequestTraceOrBuilder {
    private static final RequestTrace defaultInstance;
    private final UnknownFieldSet unknownFields;
    public static Parser<RequestTrace> PARSER;
    /**
     * Bit index is field number minus 2: 0x1 startTime, 0x2 config, 0x4 duration, 0x8 threadId,
     * 0x10 uri, 0x20 method, 0x40 callee; getters ignore these bits, so only the has methods tell
     * an explicit zero or empty value from an absent one.
     */
    private int bitField0;
    /**
     * No field 1 is declared, so a tag for field 1 goes down the unknown-field path and is kept in
     * unknownFields.
     */
    public static final int START_TIME_FIELD_NUMBER = 2;
    private long startTime;
    public static final int CONFIG_FIELD_NUMBER = 3;
    private ItemList config;
    public static final int DURATION_FIELD_NUMBER = 4;
    private long duration;
    public static final int THREAD_ID_FIELD_NUMBER = 5;
    private long threadId;
    public static final int URI_FIELD_NUMBER = 6;
    /**
     * Holds either a String or a ByteString; getUri and getUriBytes swap between the two forms,
     * and the same applies to method.
     */
    private Object uri;
    public static final int METHOD_FIELD_NUMBER = 7;
    private Object method;
    public static final int CALLEE_FIELD_NUMBER = 8;
    private ItemList callee;
    /**
     * Holds -1 until computed, then 1; isInitialized never stores 0.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until first computed and is never reset, so the static setters must all run before
     * the size is first requested.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Takes only the unknown fields from the builder; every field stays at its Java default (null
     * or 0) until written through the static setters.
     */
    private RequestTrace(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Reached only from the static block; the flag is ignored, and the object fields stay null
     * until initFields runs there.
     */
    private RequestTrace(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static RequestTrace getDefaultInstance() {
        return RequestTrace.defaultInstance;
    }
    
    @Override
    public RequestTrace getDefaultInstanceForType() {
        return RequestTrace.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until tag 0 or an end-group tag that parseUnknownField refuses; a repeated scalar
     * or string overwrites its earlier value, while a repeated config or callee is merged into the
     * earlier message.
     */
    private RequestTrace(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // When this is 0, each case ends in continue, which jumps to the while test and so goes on
        // to read the next tag.
        final int controlFlag = DynamicRulesManager_Factory.controlFlag;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Resets fields first so absent strings read as "" and absent lists as the ItemList
        // default instance rather than null.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // Each tag is (field number << 3) | wire type; readTag returns 0 at the end of
                // input.
                final int tag = input.readTag();
                // cases fall through into the next field only when the control flag is set
                switch (tag) {
                    case 0: {
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    default: {
                        // Unrecognised fields are stored in the unknown-field builder and written
                        // back out by writeTo; false comes back for an end-group tag, which stops
                        // the parse.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 16 is (2 << 3) | 0: field 2 as a varint.
                    case 16: {
                        this.bitField0 |= 0x1;
                        this.startTime = input.readInt64();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 26 is (3 << 3) | 2: field 3, length-delimited; an earlier config from
                    // the same stream is merged with the new one through its builder.
                    case 26: {
                        MessageListBuilder subBuilder = null;
                        if ((this.bitField0 & 0x2) == 0x2) {
                            subBuilder = this.config.newBuilderFromThis();
                        }
                        this.config = input.<ItemList>readMessage((Parser<ItemList>)ItemList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(this.config);
                            this.config = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x2;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 32 is (4 << 3) | 0: field 4 as a varint.
                    case 32: {
                        this.bitField0 |= 0x4;
                        this.duration = input.readInt64();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 40 is (5 << 3) | 0: field 5 as a varint.
                    case 40: {
                        this.bitField0 |= 0x8;
                        this.threadId = input.readInt64();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 50 is (6 << 3) | 2; the bytes are stored raw without any UTF-8 check,
                    // and decoding waits until getUri is called.
                    case 50: {
                        this.bitField0 |= 0x10;
                        this.uri = input.readBytes();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 58 is (7 << 3) | 2; stored raw like uri.
                    case 58: {
                        this.bitField0 |= 0x20;
                        this.method = input.readBytes();
                        if (controlFlag == 0) {
                            continue;
                        }
                    }
                    // Tag 66 is (8 << 3) | 2; the 64 in the test below equals 0x40, the callee
                    // bit.
                    case 66: {
                        MessageListBuilder subBuilder = null;
                        if ((this.bitField0 & 0x40) == 64) {
                            subBuilder = this.callee.newBuilderFromThis();
                        }
                        this.callee = input.<ItemList>readMessage((Parser<ItemList>)ItemList.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeMessages(this.callee);
                            this.callee = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 0x40;
                    }
                }
            } while (controlFlag == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            // Other I/O failures are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on both success and failure, so unknown fields gathered so far stay attached
            // even to an unfinished message.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getRequestTraceDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getRequestTraceFieldAccessorTable().ensureFieldAccessorsInitialized(RequestTrace.class, RequestTraceBuilder.class);
    }
    
    @Override
    public Parser<RequestTrace> getParserForType() {
        return RequestTrace.PARSER;
    }
    
    @Override
    public boolean hasStartTime() {
        return (this.bitField0 & 0x1) == 0x1;
    }
    
    @Override
    public long getStartTime() {
        return this.startTime;
    }
    
    @Override
    public boolean hasConfig() {
        return (this.bitField0 & 0x2) == 0x2;
    }
    
    /**
     * Not null for parsed or default instances because of initFields; check hasConfig for
     * presence.
     */
    public ItemList getConfig() {
        return this.config;
    }
    
    /**
     * Returns the same object as getConfig, typed as a read-only interface.
     */
    public ControllerConfigOrBuilder getConfigOrBuilder() {
        return this.config;
    }
    
    public boolean hasDuration() {
        return (this.bitField0 & 0x4) == 0x4;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    public boolean hasThreadId() {
        return (this.bitField0 & 0x8) == 0x8;
    }
    
    public long getThreadId() {
        return this.threadId;
    }
    
    public boolean hasUri() {
        return (this.bitField0 & 0x10) == 0x10;
    }
    
    /**
     * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid; invalid
     * bytes stay stored raw, so they are decoded again on every call and the original bytes still
     * reach writeTo. For example, stored bytes 0x61 0x62 return "ab" and the field then holds that
     * String.
     */
    public String getUri() {
        final Object ref = this.uri;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.uri = s;
        }
        return s;
    }
    
    /**
     * Encodes a stored String to UTF-8 and caches the ByteString in its place, so calls that
     * alternate with getUri convert the value back and forth each time.
     */
    public ByteString getUriBytes() {
        Object ref = this.uri;
        if (ref instanceof String) {
            this.uri = ByteString.copyFromUtf8((String)ref);
        }
        ref = this.uri;
        return (ByteString)ref;
    }
    
    public boolean hasMethod() {
        return (this.bitField0 & 0x20) == 0x20;
    }
    
    /**
     * Same lazy decoding and caching rule as getUri, applied to field 7.
     */
    public String getMethod() {
        final Object ref = this.method;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.method = s;
        }
        return s;
    }
    
    /**
     * Same lazy encoding as getUriBytes, applied to field 7.
     */
    public ByteString getMethodBytes() {
        Object ref = this.method;
        if (ref instanceof String) {
            this.method = ByteString.copyFromUtf8((String)ref);
        }
        ref = this.method;
        return (ByteString)ref;
    }
    
    public boolean hasCallee() {
        return (this.bitField0 & 0x40) == 0x40;
    }
    
    /**
     * Not null for parsed or default instances because of initFields; check hasCallee for
     * presence.
     */
    public ItemList getCallee() {
        return this.callee;
    }
    
    /**
     * Returns the same object as getCallee, typed as a read-only interface.
     */
    public ControllerConfigOrBuilder getCalleeOrBuilder() {
        return this.callee;
    }
    
    private void initFields() {
        this.startTime = 0L;
        this.config = ItemList.getDefaultInstance();
        this.duration = 0L;
        this.threadId = 0L;
        this.uri = "";
        this.method = "";
        this.callee = ItemList.getDefaultInstance();
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effect: it caches this size and the nested config and callee sizes
        // that writeMessage uses for length prefixes.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            output.writeInt64(2, this.startTime);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.writeMessage(3, this.config);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeInt64(4, this.duration);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            output.writeInt64(5, this.threadId);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            // Goes through getUriBytes so a String value is encoded, and cached as bytes, before
            // writing.
            output.writeBytes(6, this.getUriBytes());
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            output.writeBytes(7, this.getMethodBytes());
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            output.writeMessage(8, this.callee);
        }
        this.getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        // A computed size of 0 is cached like any other; only -1 forces a recount.
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            serializedSize += CodedOutputStream.computeInt64Size(2, this.startTime);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            serializedSize += CodedOutputStream.computeMessageSize(3, this.config);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            serializedSize += CodedOutputStream.computeInt64Size(4, this.duration);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            serializedSize += CodedOutputStream.computeInt64Size(5, this.threadId);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            // Calling getUriBytes here also swaps a cached String for its bytes, changing the
            // stored form of uri.
            serializedSize += CodedOutputStream.computeBytesSize(6, this.getUriBytes());
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            serializedSize += CodedOutputStream.computeBytesSize(7, this.getMethodBytes());
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            serializedSize += CodedOutputStream.computeMessageSize(8, this.callee);
        }
        serializedSize += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * The overloads below differ only in input source and whether an extension registry is passed
     * for resolving extensions.
     */
    public static RequestTrace parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(data);
    }
    
    public static RequestTrace parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RequestTrace parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(data);
    }
    
    public static RequestTrace parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static RequestTrace parseFrom(final InputStream input) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(input);
    }
    
    public static RequestTrace parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Delimited forms first read a varint length, then parse exactly that many bytes.
     */
    public static RequestTrace parseDelimitedFrom(final InputStream input) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseDelimitedFrom(input);
    }
    
    public static RequestTrace parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static RequestTrace parseFrom(final CodedInputStream input) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(input);
    }
    
    public static RequestTrace parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RequestTrace)RequestTrace.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static RequestTraceBuilder newBuilder() {
        return RequestTraceBuilder.create();
    }
    
    /**
     * Ignores this instance and returns an empty builder; toBuilderCopy is the variant that
     * copies.
     */
    public RequestTraceBuilder createBuilder() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges in the prototype's set fields and unknown fields.
     */
    public static RequestTraceBuilder newBuilderFrom(final RequestTrace prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public RequestTraceBuilder toBuilderCopy() {
        return newBuilderFrom(this);
    }
    
    /**
     * Creates a builder attached to a parent builder, so edits in the nested builder are reported
     * to that parent.
     */
    protected RequestTraceBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent parent) {
        final RequestTraceBuilder builder = new RequestTraceBuilder(parent, null);
        return builder;
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }
    
    static {
        // PARSER is set before the default instance exists; initFields is needed because the flag
        // constructor leaves the object fields null.
        PARSER = new RequestTraceParser();
        defaultInstance = new RequestTrace(true);
        RequestTrace.defaultInstance.initFields();
    }
    
    /**
     * Package-private route to the private stream constructor; the marker argument is unused and
     * only makes the signature distinct.
     */
    RequestTrace(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    /**
     * Exposes the library's builder flag to other classes in the package.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    /**
     * Package-private route to the private builder constructor; the marker argument is ignored.
     */
    RequestTrace(final GeneratedMessage.Builder builder, final ConstructorMarker unused) {
        this((GeneratedMessage.Builder<?>)builder);
    }
    
    /**
     * These setters write fields directly and never touch bitField0, so a caller must also set the
     * matching bit through setBitField or writeTo will skip the value.
     */
    static long setStartTime(final RequestTrace requestTrace, final long startTime) {
        return requestTrace.startTime = startTime;
    }
    
    static ItemList setConfig(final RequestTrace requestTrace, final ItemList config) {
        return requestTrace.config = config;
    }
    
    static long setDuration(final RequestTrace requestTrace, final long duration) {
        return requestTrace.duration = duration;
    }
    
    static long setThreadId(final RequestTrace requestTrace, final long threadId) {
        return requestTrace.threadId = threadId;
    }
    
    /**
     * The value must be a String or a ByteString, because getUri and getUriBytes cast to one or
     * the other.
     */
    static Object setUri(final RequestTrace requestTrace, final Object uri) {
        return requestTrace.uri = uri;
    }
    
    /**
     * Returns whichever form is stored at the moment, without converting it.
     */
    static Object getUriRaw(final RequestTrace requestTrace) {
        return requestTrace.uri;
    }
    
    /**
     * Same rule as setUri: the value must be a String or a ByteString.
     */
    static Object setMethod(final RequestTrace requestTrace, final Object method) {
        return requestTrace.method = method;
    }
    
    /**
     * Returns whichever form is stored at the moment, without converting it.
     */
    static Object getMethodRaw(final RequestTrace requestTrace) {
        return requestTrace.method;
    }
    
    static ItemList setCallee(final RequestTrace requestTrace, final ItemList callee) {
        return requestTrace.callee = callee;
    }
    
    /**
     * Replaces the whole mask rather than OR-ing into it; for example, 0x11 marks only startTime
     * and uri as present.
     */
    static int setBitField(final RequestTrace requestTrace, final int bitField) {
        return requestTrace.bitField0 = bitField;
    }
}
