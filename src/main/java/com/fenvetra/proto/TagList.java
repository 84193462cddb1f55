/*
 * Immutable protocol buffer message with an optional int64 timestamp (field 3) and a repeated
 * string list of tags (field 4). Input is decoded through the static parseFrom overloads, which
 * delegate to PARSER, or by the streaming constructor, which fills the fields tag by tag and then
 * makes the tag list read-only. Builders set state through the package-level static setters. Tags
 * are held in a LazyStringList, so each entry can be read as a String or as its bytes, and
 * serialization writes the bytes. Timestamp presence lives in bitField0_, and the serialized size
 * is cached after its first computation.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.ObjectStreamException;
import java.util.List;

public final class TagList extends GeneratedMessage
        implements TagListOrBuilder {
    // Use TagList.newBuilder() to construct.
    private TagList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Unknown fields from the builder are kept, so fields outside this schema survive
        // building.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer; the fields stay unset until initFields runs on the
     * result.
     */
    private TagList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final TagList defaultInstance;
    public static TagList getDefaultInstance() {
        return defaultInstance;
    }

    public TagList getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private TagList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults first, so a missing timestamp reads as 0 and missing tags as an empty list.
        initFields();
        // Bit 0x2 here records that tags_ has been replaced by a fresh mutable list during this
        // parse; it is separate from bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 24 is field 3 as varint (3 << 3 | 0) and tag 34 is field 4 length-delimited
                // (4 << 3 | 2); 0 ends the input and any other tag goes to the unknown field set.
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
                    case 24: {
                        bitField0_ |= 0x00000001;
                        // A repeated timestamp overwrites the earlier value.
                        timestamp_ = input.readInt64();
                        break;
                    }
                    case 34: {
                        // initFields leaves the shared LazyStringArrayList.EMPTY here, so a new
                        // list is made on the first tag only; later tags are appended in input
                        // order.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            tags_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // The raw bytes are stored; LazyStringList converts an entry to a String
                        // when it is read as one.
                        tags_.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly decoded message goes with the exception so a caller can inspect it.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so a replaced tag list is always read-only once the
            // constructor exits; otherwise the shared empty list stays.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                tags_ = new UnmodifiableLazyStringList(tags_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getTagListDescriptor();
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getTagListFieldAccessorTable()
                .ensureFieldAccessorsInitialized(TagList.class, TagListBuilder.class);
    }

    public static Parser<TagList> PARSER = new TagListParser();

    @Override
    public Parser<TagList> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks the timestamp as present; the tag list has no bit and counts as absent when
     * empty.
     */
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    /**
     * getTimestamp returns 0 whether or not the field was set, so this separates an explicit 0
     * from absence.
     */
    public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public long getTimestamp() {
        return timestamp_;
    }

    public static final int TAGS_FIELD_NUMBER = 4;
    private LazyStringList tags_;
    /**
     * Returns the internal list itself; getTags and getTagsBytes read one entry as a String or as
     * bytes.
     */
    public List<String>
    getTagsList() {
        return tags_;
    }
    public int getTagsCount() {
        return tags_.size();
    }
    public String getTags(int index) {
        return tags_.get(index);
    }
    public ByteString
    getTagsBytes(int index) {
        return tags_.getByteString(index);
    }

    private void initFields() {
        timestamp_ = 0L;
        tags_ = LazyStringArrayList.EMPTY;
    }
    /**
     * -1 means not yet computed and 1 means true; with no required fields every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called first to compute and cache the size before anything is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(3, timestamp_);
        }
        // Each tag is written from its byte form under its own field 4 key, so n tags give n
        // separate entries.
        for (int i = 0; i < tags_.size(); i++) {
            output.writeBytes(4, tags_.getByteString(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; nothing resets it, so it holds only while the fields stay
     * unchanged.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt64Size(3, timestamp_);
        }
        {
            // Each entry costs its length varint plus its bytes, and the field 4 key adds one byte
            // per entry. Example: tags "ab" and "c" give dataSize (1 + 2) + (1 + 1) = 5, plus 2
            // key bytes, so 7.
            int dataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(tags_.getByteString(i));
            }
            size += dataSize;
            size += 1 * getTagsList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object
    writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static TagList parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TagList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TagList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static TagList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TagList parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static TagList parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static TagList parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static TagList parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TagList parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return PARSER.parseFrom(input);
    }
    public static TagList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TagListBuilder newBuilder() { return TagListBuilder.create(); }
    @Override
    public TagListBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from a new builder and merges the prototype into it; toBuilder uses this with the
     * current message.
     */
    public static TagListBuilder newBuilder(TagList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public TagListBuilder toBuilder() { return newBuilder(this); }
    @Override
    protected TagListBuilder newBuilderForType(
            BuilderParent parent) {
        TagListBuilder builder = new TagListBuilder(parent, null);
        return builder;
    }

    static {
        // The noInit constructor leaves the fields unset, so initFields runs to give the default
        // its 0 timestamp and empty tag list.
        defaultInstance = new TagList(true);
        defaultInstance.initFields();
    }

    // Package-level access used by TagListBuilder and TagListParser.
    TagList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker)
            throws InvalidProtocolBufferException {
        // Delegates to the private streaming constructor; the marker is not read.
        this(input, extensionRegistry);
    }

    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    TagList(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Sets the value directly; hasTimestamp reports it only if setBitField also sets bit 0x1.
     */
    static long setTimestamp(TagList message, long timestamp) {
        message.timestamp_ = timestamp;
        return timestamp;
    }

    /**
     * Stores the list exactly as passed in, with no read-only wrapping.
     */
    static LazyStringList setTags(TagList message, LazyStringList tags) {
        message.tags_ = tags;
        return tags;
    }

    /**
     * Replaces the whole presence mask; 0x1 marks the timestamp present and 0 marks it absent.
     */
    static int setBitField(TagList message, int bitField) {
        message.bitField0_ = bitField;
        return bitField;
    }

    /**
     * Returns the internal tag list object itself to package code.
     */
    static LazyStringList tagsOf(TagList message) {
        return message.tags_;
    }
}
