/*
 * Holds an immutable protobuf message with two optional nested messages, item as field 2 and
 * options as field 3; any other field number, including 1, is kept as an unknown field. Presence
 * is tracked in bitField. Instances come from the stream-parsing constructor behind PARSER and the
 * static parse methods, or from ProfileMessageBuilder through the package-level static setters.
 * writeTo and getSerializedSize emit the set fields in number order, then the unknown fields. The
 * default instance has no bits set, and both fields hold their types' default instances.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ProfileMessage extends GeneratedMessage implements ProfileMessageOrBuilder
{
    /**
     * Created in the static block with both fields at their defaults; getDefaultInstance,
     * getDefault and getDefaultInstanceForType all return it.
     */
    private static final ProfileMessage defaultInstance;
    
    /**
     * Set once in the static block; each static parse method delegates to it.
     */
    public static Parser<ProfileMessage> PARSER;
    /**
     * Bit 0x1 marks item as present and 0x2 marks options; only these two bits are read.
     */
    private int bitField;
    public static final int ITEM_FIELD_NUMBER = 2;
    private RuleBatch item;
    public static final int OPTIONS_FIELD_NUMBER = 3;
    private RequestBatch options;
    private final UnknownFieldSet unknownFields;
    /**
     * Stays -1 until isInitialized first runs, after which it holds 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; afterwards it holds the total byte count including
     * unknown fields.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    
    /**
     * Called at build time; only the unknown fields come from the builder here, and the builder
     * supplies item, options and bitField through the static setters.
     */
    private ProfileMessage(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Constructor for the default instance only; its boolean argument is never read.
     */
    private ProfileMessage(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static ProfileMessage getDefaultInstance() {
        return ProfileMessage.defaultInstance;
    }
    
    public ProfileMessage getDefault() {
        return ProfileMessage.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Same loop shape as other generated parsers: 18 is field 2 and 26 is field 3, both
     * length-delimited (number << 3 | 2). Tag 0 marks the end of input, and any other tag goes to
     * parseUnknownField. Errors carry the partly built message.
     */
    private ProfileMessage(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Ensures absent fields read as default messages rather than null.
        this.initFields();
        int n = 0;
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            boolean b = false;
            while (!b) {
                final int value = codedInputStream.readTag();
                switch (value) {
                    default: {
                        // Keeps unrecognized fields for round-tripping; a false return, as for an
                        // end-group tag, stops parsing.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, value)) {
                            continue;
                        }
                        b = true;
                    }
                    case 0: {
                        b = true;
                        continue;
                    }
                    case 18: {
                        RuleBatchBuilder builder2 = null;
                        // When item was already read, the earlier value becomes a builder and the
                        // newly read message is merged into it, so split occurrences of field 2
                        // combine.
                        if ((0x1 & this.bitField) == 0x1) {
                            builder2 = this.item.toBuilder();
                        }
                        this.item = (RuleBatch)codedInputStream.readMessage(RuleBatch.PARSER, extensionRegistryLite);
                        if (builder2 != null) {
                            builder2.mergeFrom(this.item);
                            this.item = (RuleBatch)builder2.buildPartial();
                        }
                        this.bitField |= 0x1;
                        continue;
                    }
                    case 26: {
                        LimitsBuilder builder3 = null;
                        // Field 3 follows the same merge rule, using a copy builder of the earlier
                        // options value.
                        if ((0x2 & this.bitField) == 0x2) {
                            builder3 = this.options.toBuilderCopy();
                        }
                        this.options = (RequestBatch)codedInputStream.readMessage(RequestBatch.PARSER, extensionRegistryLite);
                        if (builder3 != null) {
                            builder3.mergeFrom(this.options);
                            this.options = (RequestBatch)builder3.buildPartial();
                        }
                        this.bitField |= 0x2;
                        continue;
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException thrown) {
            // The exception carries the partly filled message so callers can inspect what arrived
            // before the failure.
            throw thrown.setUnfinishedMessage(this);
        }
        catch (IOException thrown) {
            // Turns stream errors into the parser's exception type, keeping only the message text.
            throw new InvalidProtocolBufferException(thrown.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Done in finally, so even on error the message holds the unknown fields gathered up
            // to that point.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptor getDescriptor() {
        return CommonProtoFiles.getProfileMessageDescriptor();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getFieldAccessorTable().ensureFieldAccessorsInitialized(ProfileMessage.class, ProfileMessageBuilder.class);
    }
    
    @Override
    public Parser<ProfileMessage> getParserForType() {
        return ProfileMessage.PARSER;
    }
    
    /**
     * True only after parsing or the builder set bit 0x1; getItem still returns a default instance
     * when this is false.
     */
    public boolean hasItem() {
        return (0x1 & this.bitField) == 0x1;
    }
    
    public RuleBatch getItem() {
        return this.item;
    }
    
    public RuleBatchOrBuilder getItemOrBuilder() {
        return this.item;
    }
    
    /**
     * True only when bit 0x2 is set; otherwise getOptions returns the RequestBatch default
     * instance.
     */
    public boolean hasOptions() {
        return (0x2 & this.bitField) == 0x2;
    }
    
    public RequestBatch getOptions() {
        return this.options;
    }
    
    /**
     * Returns the same object as getOptions, typed as LimitsOrBuilder.
     */
    public LimitsOrBuilder getOptionsOrBuilder() {
        return this.options;
    }
    
    private void initFields() {
        // Both fields are set to shared default instances, never null.
        this.item = RuleBatch.getDefaultInstance();
        this.options = RequestBatch.getDefaultInstance();
    }
    
    @Override
    public final boolean isInitialized() {
        // With no required fields, the first call caches 1 and every later call returns true from
        // the cache.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Sizing first fills the size caches that writeMessage relies on for the nested length
        // prefixes.
        this.getSerializedSize();
        if ((0x1 & this.bitField) == 0x1) {
            codedOutputStream.writeMessage(2, this.item);
        }
        if ((0x2 & this.bitField) == 0x2) {
            codedOutputStream.writeMessage(3, this.options);
        }
        // Unknown fields are written last, after the known fields, whatever order they arrived in.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        // Returns the cached total when present; the static setters do not reset it.
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        int n2 = 0;
        if ((0x1 & this.bitField) == 0x1) {
            // Each present nested message adds one tag byte, its length varint and its body; for
            // example, an item of 200 bytes adds 1 + 2 + 200 = 203, since 200 needs a two-byte
            // varint.
            n2 += CodedOutputStream.computeMessageSize(2, this.item);
        }
        if ((0x2 & this.bitField) == 0x2) {
            n2 += CodedOutputStream.computeMessageSize(3, this.options);
        }
        // Adding the unknown fields keeps this total equal to what writeTo produces.
        final int n3 = n2 + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n3;
        return n3;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Defers to the superclass for the object Java serialization writes in place of this one.
        return super.writeReplace();
    }
    
    public static ProfileMessage parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(byteString);
    }
    
    public static ProfileMessage parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    public static ProfileMessage parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(array);
    }
    
    public static ProfileMessage parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    public static ProfileMessage parseFrom(final InputStream inputStream) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(inputStream);
    }
    
    public static ProfileMessage parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }
    
    /**
     * Reads a varint length first, then exactly that many bytes as one message, so messages can be
     * read one after another from a stream.
     */
    public static ProfileMessage parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseDelimitedFrom(inputStream);
    }
    
    public static ProfileMessage parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }
    
    public static ProfileMessage parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(codedInputStream);
    }
    
    public static ProfileMessage parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ProfileMessage)ProfileMessage.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }
    
    public static ProfileMessageBuilder newBuilder() {
        return ProfileMessageBuilder.create();
    }
    
    public ProfileMessageBuilder newTypedBuilder() {
        return newBuilder();
    }
    
    public static ProfileMessageBuilder newBuilder(final ProfileMessage profileMessage) {
        // Copies the given message into a new builder through mergeFrom.
        return newBuilder().mergeFrom(profileMessage);
    }
    
    public ProfileMessageBuilder createBuilder() {
        return newBuilder(this);
    }
    
    protected ProfileMessageBuilder createBuilder(final GeneratedMessage.BuilderParent builderParent) {
        // Parent-attached builder; the null second argument only picks the constructor.
        return new ProfileMessageBuilder(builderParent, null);
    }
    
    // Message-typed entry points delegating to the typed methods above
    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.createBuilder(builderParent);
    }
    
    @Override
    public Message.Builder toBuilder() {
        return this.createBuilder();
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return this.newTypedBuilder();
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefault();
    }
    
    /**
     * The marker argument is never used; it gives package code a route into the private parsing
     * constructor.
     */
    ProfileMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final ConstructorMarker2 unused) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }
    
    static boolean usesFieldBuilders() {
        // Passes the library-wide builder setting through to code in this package.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }
    
    ProfileMessage(final GeneratedMessage.Builder builder, final ConstructorMarker2 unused) {
        this(builder);
    }
    
    // Field setters used by the builder
    static RuleBatch setItem(final ProfileMessage setInstance, final RuleBatch item) {
        // Writes the field directly without setting its presence bit; setBitField must follow for
        // the value to be serialized.
        return setInstance.item = item;
    }
    
    static RequestBatch setOptions(final ProfileMessage setInstance, final RequestBatch options) {
        return setInstance.options = options;
    }
    
    /**
     * Replaces all presence bits at once rather than OR-ing them in, so the caller passes the
     * complete bit set.
     */
    static int setBitField(final ProfileMessage profileMessage, final int bitField) {
        return profileMessage.bitField = bitField;
    }
    
    static {
        // The parser is installed first; the default instance is then completed by initFields,
        // because its constructor sets no fields.
        ProfileMessage.PARSER = new ProfileMessageParser();
        (defaultInstance = new ProfileMessage(true)).initFields();
    }
}
