/*
 * Represents a protobuf message carrying an int64 at field 1, an embedded PairStringMessage at
 * field 2 and an embedded TraceName at field 3. Each field is tracked by one bit of presenceBits:
 * 1, 2 and 4. The streaming constructor parses input and merges a repeated embedded field into its
 * earlier value instead of discarding it. Builder-made instances are filled through the static
 * setters near the end of the class. Field 1 is required, so isInitialized reports false until its
 * bit is set. writeTo emits only the fields whose bits are set, in field order, followed by
 * preserved unknown fields.
 */
package com.appdynamics.deployer.api;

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

public final class TraceRecord extends GeneratedMessage implements TraceRecordOrBuilder {

    /**
     * Shared empty instance: timestamp 0, default timing and name, and no presence bits, so it
     * reports itself uninitialized.
     */
    private static final TraceRecord defaultInstance;
    public static Parser<TraceRecord> PARSER;
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 1 means timestamp is present, 2 means timing, 4 means name; writeTo, getSerializedSize
     * and the has-methods all test these bits.
     */
    private int presenceBits;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp;
    public static final int TIMING_FIELD_NUMBER = 2;
    /**
     * After initFields, an absent timing holds PairStringMessage's default instance rather than
     * null.
     */
    private PairStringMessage timing;
    public static final int NAME_FIELD_NUMBER = 3;
    /**
     * After initFields, an absent name holds TraceName's default instance rather than null.
     */
    private TraceName name;
    /**
     * -1 means not yet checked, 0 means timestamp missing, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    static {
       // The parser is created first; initFields is required because the boolean constructor
       // leaves timing and name null.
       PARSER = (new TraceRecordParser());
       defaultInstance = (new TraceRecord(true)); 
            TraceRecord.defaultInstance.initFields();
    }
    
    private TraceRecord(boolean n) {
       this.memoizedIsInitialized = -1;
       this.memoizedSerializedSize = -1;
       this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
       return this.unknownFields; 
    }
    
    /**
     * Parses until tag 0 or an end-group tag, routing fields 1 to 3 into their members and
     * everything else into the unknown-field builder.
     */
    private TraceRecord(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
       super();
       this.memoizedIsInitialized = -1;
       this.memoizedSerializedSize = -1;
       // Defaults are installed first, so fields missing from the stream read as 0 or as default
       // instances.
       this.initFields();
       final int controlFlag = DynamicRulesManager_Factory.controlFlag;
       int n = 0;
       final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
           boolean done = false;
           while (!done) {
                final int tag = codedInputStream.readTag();

                switch (tag) {
                    case 0 :
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint); a later occurrence overwrites
                    // the earlier timestamp.
                    case 8 :
                        this.presenceBits |= 1;
                        this.timestamp = codedInputStream.readInt64();
                        break;
                    // Tag 18 is field 2, length-delimited. If timing was already read, the earlier
                    // value is copied into a builder and the new one is merged into it with
                    // mergeFrom. buildPartial then rebuilds the value without a required-field
                    // check.
                    case 18 : {
                            PairStringMessageBuilder timingBuilder = null;
                            if ((this.presenceBits & 0x2) == 0x2) {
                                timingBuilder = this.timing.copyToBuilder();
                            }
                            this.timing = (PairStringMessage)codedInputStream.readMessage(PairStringMessage.parser, extensionRegistryLite);
                            if (timingBuilder != null) {
                                timingBuilder.mergeFrom(this.timing);
                                this.timing = timingBuilder.buildPartial();
                            }
                            // The bit is set only after a successful read, so a failure inside
                            // readMessage leaves hasTiming at its prior state.
                            this.presenceBits |= 2;
                            break;
                        }
                    // Tag 26 is field 3, length-delimited. Repeated occurrences of name are merged
                    // the same way as timing, via TraceName's own builder.
                    case 26 : {
                            TraceNameBuilder nameBuilder = null;
                            if ((this.presenceBits & 0x4) == 0x4) {
                                nameBuilder = this.name.toTypedBuilder();
                            }
                            this.name = (TraceName)codedInputStream.readMessage(TraceName.PARSER, extensionRegistryLite);
                            if (nameBuilder != null) {
                                nameBuilder.mergeFrom(this.name);
                                this.name = nameBuilder.buildPartial();
                            }
                            this.presenceBits |= 4;
                            break;
                        }
                    default: {
                        // Unrecognized tags are preserved; a false result means an end-group tag
                        // was met, which ends this message.
                        if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            if (controlFlag != 0) {
                continue;
             } 
          }
               }catch (InvalidProtocolBufferException ex) {
              // Attaches the partly parsed record to the parse error.
              throw ex.setUnfinishedMessage(this);
            } catch (IOException ex2) {
              // Wraps other I/O failures as parse errors with the same message and the partial
              // record.
              throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
            } finally {
              // Runs on every exit, so even the partial record attached to an exception holds the
              // unknown fields gathered so far.
              this.unknownFields = builder.build();
              this.makeExtensionsImmutable();
            }
}
    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.getDescriptor6();
   }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and TraceRecordBuilder on first use.
        return ProtoDescriptors.getAccessorTable6().ensureFieldAccessorsInitialized(TraceRecord.class, TraceRecordBuilder.class);
    }
    
    public Parser<TraceRecord> getParserForType() {
       return TraceRecord.PARSER; 
    }

    public boolean hasTimestamp() {
        return (this.presenceBits & 0x1) == 0x1;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    public boolean hasTiming() {
        return (this.presenceBits & 0x2) == 0x2;
    }
    /**
     * Returns the default instance when timing is absent, so callers need hasTiming to tell
     * "absent" from "empty".
     */
    public PairStringMessage getTiming() {
        return this.timing;
    }
    /**
     * Returns the same built message; this class has no separate builder view.
     */
    public PairStringMessageOrBuilder getTimingOrBuilder() {
        return this.timing;
    }
    public boolean hasName() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    /**
     * Returns TraceName's default instance when absent; use hasName to distinguish.
     */
    public TraceName getName() {
        return this.name;
    }
    public TraceNameOrBuilder getNameOrBuilder() {
        return this.name;
    }
    private void initFields() {
        this.timestamp = 0L;
        this.timing = PairStringMessage.getDefaultInstance();
        this.name = TraceName.getDefaultInstance();
    }
    /**
     * Only the timestamp is required; the embedded messages are not checked. A record parsed with
     * only a name, for example, reports false and caches 0.
     */
    public final boolean isInitialized() {
        final byte state = this.memoizedIsInitialized;
        if (state != -1) {
            return state == 1;
        }
        if (!this.hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Caches the total size before writing, as the protobuf write path expects.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            codedOutputStream.writeInt64(1, this.timestamp);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            // writeMessage writes the tag, a length prefix and the embedded message's own bytes.
            codedOutputStream.writeMessage(2, this.timing);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            codedOutputStream.writeMessage(3, this.name);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int size = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            // computeMessageSize counts the tag, the length prefix and the embedded message's
            // getSerializedSize.
            size += CodedOutputStream.computeMessageSize(2, this.timing);
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            size += CodedOutputStream.computeMessageSize(3, this.name);
        }
        this.memoizedSerializedSize = size + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Every static parse overload delegates to PARSER.
     */
    public static TraceRecord parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(byteString);
    }
    
    public static TraceRecord parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static TraceRecord parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(array);
    }
    
    public static TraceRecord parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static TraceRecord parseFrom(final InputStream inputStream) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(inputStream);
    }
    
    public static TraceRecord parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one record.
     */
    public static TraceRecord parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static TraceRecord parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static TraceRecord parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(codedInputStream);
    }
    
    public static TraceRecord parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TraceRecord)TraceRecord.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static TraceRecordBuilder newBuilder() {
        return TraceRecordBuilder.newBuilder();
    }
    
    public TraceRecordBuilder newTypedBuilder() {
        return newBuilder();
    }
    
    /**
     * Starts an empty builder and merges every set field of the given record into it.
     */
    public static TraceRecordBuilder newBuilderFrom(final TraceRecord traceRecord) {
        return newBuilder().mergeFrom(traceRecord);
    }
    
    public TraceRecordBuilder toTypedBuilder() {
        return newBuilderFrom(this);
    }
    
    /**
     * The parent is notified of changes when this builder is nested inside another message's
     * builder.
     */
    protected TraceRecordBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        return new TraceRecordBuilder(builderParent, null);
    }
    
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.toTypedBuilder();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newTypedBuilder();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceValue();
    }
    
    public static TraceRecord getDefaultInstance() {
        return TraceRecord.defaultInstance;
    }
    
    public TraceRecord getDefaultInstanceValue() {
        return TraceRecord.defaultInstance;
    }
    
    /**
     * Package-visible entry point that lets the parser reach the private streaming constructor.
     */
    TraceRecord(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }
    
    /**
     * Exposes GeneratedMessage's protected static flag to same-package code.
     */
    static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    TraceRecord(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder<?>)builder);
    }
    
    /**
     * Each of these setters assigns a field without touching presence bits. setPresence replaces
     * the whole mask, so it has to include every bit for the fields meant to be written.
     */
    static long setTimestamp(final TraceRecord traceRecord, final long timestamp) {
        return traceRecord.timestamp = timestamp;
    }
    
    static PairStringMessage setTiming(final TraceRecord traceRecord, final PairStringMessage timing) {
        return traceRecord.timing = timing;
    }
    
    static TraceName setName(final TraceRecord traceRecord, final TraceName name) {
        return traceRecord.name = name;
    }
    
    static int setPresence(final TraceRecord traceRecord, final int presenceBits) {
        return traceRecord.presenceBits = presenceBits;
    }
    
    /**
     * Copies only the builder's unknown fields and skips initFields, so timing and name stay null
     * until setTiming and setName assign them.
     */
    private TraceRecord(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
}
