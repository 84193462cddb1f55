/*
 * Immutable protobuf message holding two optional ThresholdConfig submessages at field numbers 2
 * and 3, with presence tracked in bitField0 (bit 1 for first, bit 2 for second). Instances come
 * either from PARSER through the stream constructor or from EndpointPairBuilder through the
 * builder constructor followed by the static set helpers, which write fields directly into the new
 * message. writeTo and getSerializedSize emit only fields whose presence bit is set, then any
 * unknown fields kept from parsing. The static block must create PARSER and the default instance
 * before any parse or getDefaultInstance call uses them.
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

public final class EndpointPair
extends GeneratedMessage
implements EndpointPairOrBuilder {
    private static final EndpointPair defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Every static parseFrom overload and getParserForType go through this parser.
     */
    public static Parser<EndpointPair> PARSER;
    /**
     * Bit 1 means first was parsed or set, bit 2 means second; when a bit is clear the getters
     * still return the default ThresholdConfig, never null.
     */
    private int bitField0;
    public static final int FIRST_FIELD_NUMBER = 2;
    private ThresholdConfig first;
    public static final int SECOND_FIELD_NUMBER = 3;
    private ThresholdConfig second;
    /**
     * -1 means the check has not run yet; 1 and 0 cache its answer.
     */
    private byte memoizedIsInitialized = (byte)-1;
    /**
     * -1 means not yet computed; getSerializedSize fills it once, which holds only because the
     * fields stay fixed after the message is handed out.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    static {
        PARSER = new EndpointPairParser();
        // The boolean constructor skips the builder, and initFields gives the default instance
        // default submessages so its getters never return null.
        defaultInstance = new EndpointPair(true);
        defaultInstance.initFields();
    }

    /**
     * Only the unknown fields come from the builder here; field values and presence bits are
     * filled in afterwards through setFirst, setSecond and setBitField.
     */
    private EndpointPair(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the boolean argument is ignored.
     */
    private EndpointPair(boolean bl) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static EndpointPair getDefaultInstance() {
        return defaultInstance;
    }

    public EndpointPair getDefaultInstanceRef() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, filling first and second and storing every unrecognised field
     * so it survives re-serialisation.
     */
    private EndpointPair(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int n = DynamicRulesManager_Factory.useBuilders;
        // Defaults go in before reading so fields absent from the stream read as default instances
        // rather than null.
        this.initFields();
        int unusedCounter = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean bl = false;
            do {
                if (bl) {
                    return;
                }
                // readTag returns 0 at end of input, which sets the stop flag.
                int n2 = codedInputStream.readTag();
                // tag 18 is field 2 (first), tag 26 is field 3 (second)
                block18 : {
                    block17 : {
                        switch (n2) {
                            case 0:
                                bl = true;
                                if (n != 0) {
                                    break;
                                }
                                continue;
                            case 18:
                                break block17;
                            case 26:
                                break block18;
                            default:
                                break;
                        }
                        // parseUnknownField stores the field in the unknown-field builder and
                        // returns false for an end-group tag, which ends this message.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, n2)) {
                            continue;
                        }
                        bl = true;
                        if (n == 0) {
                            continue;
                        }
                    }
                    EndpointBuilder builder2 = null;
                    // A second occurrence of field 2 is merged over the first rather than
                    // replacing it: if the first copy set two subfields and the second copy sets
                    // one of them, the result keeps both, with the later value winning.
                    if ((this.bitField0 & 1) == 1) {
                        builder2 = this.first.createBuilder();
                    }
                    this.first = (ThresholdConfig)codedInputStream.readMessage(ThresholdConfig.PARSER, extensionRegistryLite);
                    if (builder2 != null) {
                        builder2.mergeFrom(this.first);
                        this.first = builder2.buildPartial();
                    }
                    this.bitField0 |= 1;
                    if (n == 0) {
                        continue;
                    }
                }
                EndpointBuilder builder2 = null;
                if ((this.bitField0 & 2) == 2) {
                    builder2 = this.second.createBuilder();
                }
                this.second = (ThresholdConfig)codedInputStream.readMessage(ThresholdConfig.PARSER, extensionRegistryLite);
                if (builder2 != null) {
                    builder2.mergeFrom(this.second);
                    this.second = builder2.buildPartial();
                }
                this.bitField0 |= 2;
            } while (n == 0);
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // Attaches the partly filled message so a caller can recover what was read before the
            // error.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            // Plain I/O failures are rewrapped so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // also carries the unknown fields read so far.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getEndpointPairDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getEndpointPairFieldAccessorTable().ensureFieldAccessorsInitialized(EndpointPair.class, EndpointPairBuilder.class);
    }

    public Parser<EndpointPair> getParserForType() {
        return PARSER;
    }

    public boolean hasFirst() {
        return (this.bitField0 & 1) == 1;
    }

    public ThresholdConfig getFirst() {
        return this.first;
    }

    /**
     * An immutable message has no nested builder, so the stored message itself is returned.
     */
    public EndpointOrBuilder getFirstOrBuilder() {
        return this.first;
    }

    public boolean hasSecond() {
        return (this.bitField0 & 2) == 2;
    }

    public ThresholdConfig getSecond() {
        return this.second;
    }

    public EndpointOrBuilder getSecondOrBuilder() {
        return this.second;
    }

    private void initFields() {
        this.first = ThresholdConfig.getDefaultInstance();
        this.second = ThresholdConfig.getDefaultInstance();
    }

    /**
     * No field is required, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte by = this.memoizedIsInitialized;
        if (by != -1) {
            return by == 1;
        }
        this.memoizedIsInitialized = (byte)1;
        return true;
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches sizes before writing, since writeMessage prefixes each submessage
        // with its length.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(2, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeMessage(3, this.second);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Example: with only first set and a 5-byte body, computeMessageSize(2, first) is one tag
     * byte, one length byte and 5 body bytes, 7 in all, plus the unknown fields' size.
     */
    public int getSerializedSize() {
        int n;
        int n2 = this.memoizedSerializedSize;
        if (n2 != -1) {
            return n2;
        }
        n2 = 0;
        if ((this.bitField0 & 1) == 1) {
            n2 += CodedOutputStream.computeMessageSize(2, this.first);
        }
        if ((this.bitField0 & 2) == 2) {
            n2 += CodedOutputStream.computeMessageSize(3, this.second);
        }
        this.memoizedSerializedSize = n = n2 + this.getUnknownFields().getSerializedSize();
        return n;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * All parse overloads delegate to PARSER, which throws InvalidProtocolBufferException on
     * malformed bytes; the registry variants pass the registry on to submessage parsing.
     */
    public static EndpointPair parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static EndpointPair parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static EndpointPair parseFrom(byte[] byArray) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byArray);
    }

    public static EndpointPair parseFrom(byte[] byArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byArray, extensionRegistryLite);
    }

    public static EndpointPair parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static EndpointPair parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow one another in one
     * stream.
     */
    public static EndpointPair parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static EndpointPair parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static EndpointPair parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static EndpointPair parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static EndpointPairBuilder newBuilder() {
        return EndpointPairBuilder.newInstance();
    }

    public EndpointPairBuilder newBuilderInstance() {
        return EndpointPair.newBuilder();
    }

    /**
     * A fresh builder receives a copy of the given message's fields through mergePair.
     */
    public static EndpointPairBuilder newBuilder(EndpointPair endpointPair) {
        return EndpointPair.newBuilder().mergePair(endpointPair);
    }

    public EndpointPairBuilder toBuilderCopy() {
        return EndpointPair.newBuilder(this);
    }

    /**
     * The parent lets an enclosing builder hear about edits when this message is built as a nested
     * field.
     */
    protected EndpointPairBuilder newBuilderWithParent(GeneratedMessage.BuilderParent builderParent) {
        EndpointPairBuilder endpointPairBuilder = new EndpointPairBuilder(builderParent, null);
        return endpointPairBuilder;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilderWithParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceRef();
    }

    /**
     * Entry point used by PARSER; the marker argument is ignored.
     */
    EndpointPair(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker2 constructorMarker2) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Exposes the base class's alwaysUseFieldBuilders flag to the builder.
     */
    static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    EndpointPair(GeneratedMessage.Builder builder, ConstructorMarker2 constructorMarker2) {
        this(builder);
    }

    /**
     * Assigns straight into the field, so it is called on a message still under construction by
     * the builder.
     */
    static ThresholdConfig setFirst(EndpointPair endpointPair, ThresholdConfig thresholdConfig) {
        endpointPair.first = thresholdConfig;
        return endpointPair.first;
    }

    static ThresholdConfig setSecond(EndpointPair endpointPair, ThresholdConfig thresholdConfig) {
        endpointPair.second = thresholdConfig;
        return endpointPair.second;
    }

    /**
     * Replaces the whole presence mask rather than OR-ing into it, so both bits must be passed
     * together; 3 marks both fields present.
     */
    static int setBitField(EndpointPair endpointPair, int n) {
        endpointPair.bitField0 = n;
        return endpointPair.bitField0;
    }
}
