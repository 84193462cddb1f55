/*
 * Holds an immutable protobuf message with an optional 64-bit timestamp (field 2), a repeated list
 * of name/value pair messages (field 3), and any unrecognised fields read from the wire. Instances
 * are made in three ways: the static parseFrom overloads go through the shared parser to the
 * stream constructor, a builder passes itself to the builder constructor, and the static default
 * instance is created empty and then filled by initFields in the static block. Serializing first
 * computes and caches the encoded size. It then writes the timestamp only if its presence bit is
 * set, then every pair in list order, then the unknown fields.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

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

public final class TimestampedNameValueSet extends GeneratedMessage implements NameValueSetOrBuilder {
    /**
     * Created by the no-init constructor while the class initializes, so its pairs field stays
     * null until the static block at the end calls initFields.
     */
    private static final TimestampedNameValueSet defaultInstance = new TimestampedNameValueSet(true);
    public static final int PAIRS_FIELD_NUMBER = 3;
    /**
     * Used by every parse overload and by getParserForType; it is assigned in the static block.
     */
    public static Parser<TimestampedNameValueSet> parser;
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 1 marks the timestamp as set, so an explicit timestamp of 0 is still written while an
     * unset one is skipped.
     */
    private int presenceBits;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp;
    private List<Common.NameValuePair> pairs;
    /**
     * -1 means not yet checked and 1 means initialized; see isInitialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the encoded size has not been computed; getSerializedSize fills it on the first
     * call.
     */
    private int memoizedSize;
    private static final long serialVersionUID = 0;

    /**
     * Only the builder's unknown fields are kept here; field values are not copied by this
     * constructor.
     */
    private TimestampedNameValueSet(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored, and every field keeps its Java default, so the result needs initFields
     * before use.
     */
    private TimestampedNameValueSet(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TimestampedNameValueSet defaultInstance() {
        return defaultInstance;
    }

    public TimestampedNameValueSet defaultInstanceSelf() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0), or until parseUnknownField returns false. A tag is
     * (field number << 3) | wire type, so 16 is field 2 as a varint and 26 is field 3 as a
     * length-delimited message.
     */
    private TimestampedNameValueSet(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.initFields();
        // Local bit 2 records that pairs was replaced by a fresh ArrayList during this parse,
        // because the empty list set by initFields cannot be added to.
        int mutableBits = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            while (done == 0) {
                int tag = codedInputStream.readTag();
                // Only case 26 leaves the switch and reaches the pair-reading code below; every
                // other case ends with continue and goes on to the next tag.
                switch (tag) {
                    default: {
                        // Unrecognised tags are collected in the builder so they are written back
                        // on serialization; a false return ends the loop.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) continue;
                        done = 1;
                        continue;
                    }
                    case 0: {
                        done = 1;
                        continue;
                    }
                    case 16: {
                        this.presenceBits |= 1;
                        // A second timestamp tag overwrites the earlier value, and the presence
                        // bit stays set.
                        this.timestamp = codedInputStream.readInt64();
                        continue;
                    }
                    case 26: 
                }
                // The list is allocated only when the first pair arrives, so a message with no
                // pairs keeps the empty list.
                if ((mutableBits & 2) != 2) {
                    this.pairs = new ArrayList<Common.NameValuePair>();
                    mutableBits |= 2;
                }
                this.pairs.add(codedInputStream.readMessage(Common.NameValuePair.PARSER, extensionRegistryLite));
            }
            return;
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            // The partly parsed object is attached, so callers can see what was read before the
            // error.
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            // Plain IO errors are wrapped, so the constructor throws only
            // InvalidProtocolBufferException, which also carries the partial message.
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // This runs on success and on failure, so even a partial message exposes a read-only
            // list; when no pair was read the empty list is left as it is.
            if ((mutableBits & 2) == 2) {
                this.pairs = Collections.unmodifiableList(this.pairs);
            }
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getTimestampedNameValueSetDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.internalFieldAccessorTable().ensureFieldAccessorsInitialized(TimestampedNameValueSet.class, NameValueSetBuilder.class);
    }

    @Override
    public Parser<TimestampedNameValueSet> getParserForType() {
        return parser;
    }

    /**
     * Tells an absent timestamp apart from one explicitly set to 0, since getTimestamp returns 0
     * in both cases.
     */
    public boolean hasTimestamp() {
        return (1 & this.presenceBits) == 1;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns the stored list itself; after stream parsing it is either unmodifiable or the empty
     * list.
     */
    public List<Common.NameValuePair> getPairsList() {
        return this.pairs;
    }

    public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
        return this.pairs;
    }

    public int getPairsCount() {
        return this.pairs.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException when index is negative or not below
     * getPairsCount().
     */
    public Common.NameValuePair getPairs(int index) {
        return this.pairs.get(index);
    }

    public Common.NameValuePairOrBuilder getPairsOrBuilder(int index) {
        return this.pairs.get(index);
    }

    /**
     * Sets the starting values used before parsing and for the default instance: timestamp 0 and
     * an empty list.
     */
    private void initFields() {
        this.timestamp = 0;
        this.pairs = Collections.emptyList();
    }

    /**
     * No field is checked here, so the result is always true; it is cached as 1 after the first
     * call.
     */
    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Computes and caches the size before writing any bytes. Writes field 2, then each field 3
     * entry, then unknown fields, which is the same order getSerializedSize adds them up.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((1 & this.presenceBits) == 1) {
            codedOutputStream.writeInt64(2, this.timestamp);
        }
        for (int i = 0; i < this.pairs.size(); ++i) {
            codedOutputStream.writeMessage(3, this.pairs.get(i));
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Adds tag plus encoded value for each present field. For example, a timestamp of 300 costs 1
     * tag byte plus a 2-byte varint, which is 3 bytes, and a negative timestamp costs 1 + 10 = 11
     * bytes. The cache assumes fields do not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if ((1 & this.presenceBits) == 1) {
            size += CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        for (int i = 0; i < this.pairs.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(3, this.pairs.get(i));
        }
        this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload hands its input to the shared parser and casts the result.
     */
    public static TimestampedNameValueSet parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TimestampedNameValueSet)parser.parseFrom(byteString);
    }

    public static TimestampedNameValueSet parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TimestampedNameValueSet)parser.parseFrom(byteString, extensionRegistryLite);
    }

    public static TimestampedNameValueSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TimestampedNameValueSet)parser.parseFrom(data);
    }

    public static TimestampedNameValueSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TimestampedNameValueSet)parser.parseFrom(data, extensionRegistryLite);
    }

    public static TimestampedNameValueSet parseFrom(InputStream inputStream) throws IOException {
        return (TimestampedNameValueSet)parser.parseFrom(inputStream);
    }

    public static TimestampedNameValueSet parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TimestampedNameValueSet)parser.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes.
     */
    public static TimestampedNameValueSet parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TimestampedNameValueSet)parser.parseDelimitedFrom(inputStream);
    }

    public static TimestampedNameValueSet parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TimestampedNameValueSet)parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static TimestampedNameValueSet parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (TimestampedNameValueSet)parser.parseFrom(codedInputStream);
    }

    public static TimestampedNameValueSet parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TimestampedNameValueSet)parser.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static NameValueSetBuilder newBuilder() {
        return NameValueSetBuilder.create();
    }

    public NameValueSetBuilder newBuilderInstance() {
        return TimestampedNameValueSet.newBuilder();
    }

    /**
     * Starts from an empty builder and copies every field of the given message into it with
     * mergeFrom.
     */
    public static NameValueSetBuilder newBuilderFrom(TimestampedNameValueSet timestampedNameValueSet) {
        return TimestampedNameValueSet.newBuilder().mergeFrom(timestampedNameValueSet);
    }

    public NameValueSetBuilder toBuilderInstance() {
        return TimestampedNameValueSet.newBuilderFrom(this);
    }

    protected NameValueSetBuilder createBuilder(GeneratedMessage.BuilderParent builderParent) {
        return new NameValueSetBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.defaultInstanceSelf();
    }

    /**
     * Package-private entry that forwards to the private stream constructor; the marker argument
     * is not used.
     */
    TimestampedNameValueSet(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Both this method and isUsingFieldBuilders return the alwaysUseFieldBuilders flag inherited
     * from GeneratedMessage.
     */
    static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    TimestampedNameValueSet(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder<?>)builder);
    }

    /**
     * These static helpers let code in the same package overwrite a field of an existing instance,
     * and each returns the value it stored. They do not touch the presence bits; setPresenceBits
     * sets those separately.
     */
    static long setTimestamp(TimestampedNameValueSet timestampedNameValueSet, long timestamp) {
        timestampedNameValueSet.timestamp = timestamp;
        return timestampedNameValueSet.timestamp;
    }

    static List setPairs(TimestampedNameValueSet timestampedNameValueSet, List list) {
        timestampedNameValueSet.pairs = list;
        return timestampedNameValueSet.pairs;
    }

    static int setPresenceBits(TimestampedNameValueSet timestampedNameValueSet, int presenceBits) {
        timestampedNameValueSet.presenceBits = presenceBits;
        return timestampedNameValueSet.presenceBits;
    }

    /**
     * Returns the live list field, not a copy.
     */
    static List getPairsOf(TimestampedNameValueSet timestampedNameValueSet) {
        return timestampedNameValueSet.pairs;
    }

    static boolean isUsingFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // Static initializers run in textual order, so this runs after the defaultInstance
        // initializer. It creates the parser and gives the default instance its empty list before
        // the class is usable.
        parser = new NameValueSetParser();
        defaultInstance.initFields();
    }
}
