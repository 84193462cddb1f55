/*
 * Holds an immutable protobuf message with an optional nested config message (field 1), an
 * optional 64-bit timestamp (field 2), and any unrecognised fields. Each of the two declared
 * fields has its own presence bit. Parsing goes from the static parseFrom overloads through the
 * shared parser to the stream constructor. If field 1 appears more than once, that constructor
 * merges the occurrences into one config. Builders use the builder constructor, and the static
 * default instance gets its field defaults in the static block. Serializing caches the size, then
 * writes config, timestamp and unknown fields in that order, skipping any field whose bit is
 * clear.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class VersionedPayload extends GeneratedMessage implements ActionOrBuilder {
    /**
     * Built by the no-init constructor, so config is null until the static block calls initFields.
     */
    private static final VersionedPayload defaultInstance = new VersionedPayload(true);
    /**
     * Assigned in the static block and used by every parse overload and getParserForType.
     */
    public static Parser<VersionedPayload> parser;
    private final UnknownFieldSet unknownFields;
    public static final int CONFIG_FIELD_NUMBER = 1;
    /**
     * Bit 1 marks config as present and bit 2 marks timestamp as present; each is tested on its
     * own.
     */
    private int presenceBits;
    /**
     * Once initFields has run this is never null; when hasConfig() is false it holds RuleConfig3's
     * default instance.
     */
    private RuleConfig3 config;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private long timestamp;
    /**
     * -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means the encoded size is not cached yet.
     */
    private int memoizedSize;
    private static final long serialVersionUID = 0;

    /**
     * Keeps the builder's unknown fields only; config and timestamp are not copied here.
     */
    private VersionedPayload(GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag is ignored and config stays null, so the static block must call initFields on this
     * instance.
     */
    private VersionedPayload(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static VersionedPayload defaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same shared object as defaultInstance().
     */
    public static VersionedPayload getDefaultInstance() {
        return defaultInstance();
    }

    public VersionedPayload defaultInstanceSelf() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField returns false. Tag 10 is field 1
     * length-delimited ((1 << 3) | 2) and tag 16 is field 2 as a varint ((2 << 3) | 0).
     */
    private VersionedPayload(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            while (done == 0) {
                int tag = codedInputStream.readTag();
                // Only case 16 leaves the switch and reaches the timestamp read below; the other
                // cases continue to the next tag.
                switch (tag) {
                    default: {
                        // Unknown fields are kept in the builder and written back later; a false
                        // return ends the loop.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) continue;
                        done = 1;
                        continue;
                    }
                    case 0: {
                        done = 1;
                        continue;
                    }
                    case 10: {
                        // merge into an already present config instead of replacing it
                        ConfigMessageBuilder configBuilder = null;
                        // Only a config read earlier in this parse is copied, because bit 1 starts
                        // clear.
                        if ((1 & this.presenceBits) == 1) {
                            configBuilder = this.config.toBuilderCopy();
                        }
                        this.config = (RuleConfig3) codedInputStream.readMessage(RuleConfig3.PARSER, extensionRegistryLite);
                        if (configBuilder != null) {
                            // Standard protobuf merge: scalar fields set in the later occurrence
                            // win and repeated fields are appended. For example, a first
                            // occurrence with fields A=1 and B=2 followed by one with B=5 yields
                            // A=1 and B=5.
                            configBuilder.mergeFrom(this.config);
                            this.config = configBuilder.buildPartial();
                        }
                        // The bit is set only after the read succeeds, so a failure on the first
                        // occurrence leaves hasConfig() false.
                        this.presenceBits |= 1;
                        continue;
                    }
                    case 16: 
                }
                // The bit is set before the value is read; a later timestamp tag overwrites an
                // earlier one.
                this.presenceBits |= 2;
                this.timestamp = codedInputStream.readInt64();
            }
            return;
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            throw invalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException iOException) {
            throw new InvalidProtocolBufferException(iOException.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // This runs on success and failure alike, so the partial message attached to an
            // exception also has its unknown fields. There is no list to freeze.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getVersionedPayloadDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.internalVersionedPayloadFieldAccessorTable().ensureFieldAccessorsInitialized(VersionedPayload.class, VersionedPayloadBuilder.class);
    }

    @Override
    public Parser<VersionedPayload> getParserForType() {
        return parser;
    }

    public boolean hasConfig() {
        return (1 & this.presenceBits) == 1;
    }

    /**
     * Returns the stored object itself, which is the default config when nothing was set.
     */
    public RuleConfig3 getConfig() {
        return this.config;
    }

    public ConfigMessageOrBuilder3 getConfigOrBuilder() {
        return this.config;
    }

    /**
     * Needed because getTimestamp returns 0 both for an absent timestamp and for an explicit 0.
     */
    @Override
    public boolean hasTimestamp() {
        return (2 & this.presenceBits) == 2;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Defaults used before parsing and for the default instance: the default config and timestamp
     * 0, with both presence bits left clear.
     */
    private void initFields() {
        this.config = RuleConfig3.getDefaultInstance();
        this.timestamp = 0;
    }

    /**
     * No field is checked, so this is always true; it is cached as 1 after the first call.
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
     * Caches the size first, then writes field 1 before field 2 and the unknown fields last, in
     * the same order getSerializedSize adds them up.
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((1 & this.presenceBits) == 1) {
            codedOutputStream.writeMessage(1, this.config);
        }
        if ((2 & this.presenceBits) == 2) {
            codedOutputStream.writeInt64(2, this.timestamp);
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Adds tag plus value for each present field. A config encoding to 5 bytes costs 1 tag byte +
     * 1 length byte + 5 = 7, and a timestamp of 1 costs 2, so the total is 9 plus any unknown
     * fields. The cache assumes fields stay unchanged afterwards.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if ((1 & this.presenceBits) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.config);
        }
        if ((2 & this.presenceBits) == 2) {
            size += CodedOutputStream.computeInt64Size(2, this.timestamp);
        }
        this.memoizedSize = size += this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse overload delegates to the shared parser and casts the result.
     */
    public static VersionedPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (VersionedPayload)parser.parseFrom(byteString);
    }

    public static VersionedPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionedPayload)parser.parseFrom(byteString, extensionRegistryLite);
    }

    public static VersionedPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (VersionedPayload)parser.parseFrom(data);
    }

    public static VersionedPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionedPayload)parser.parseFrom(data, extensionRegistryLite);
    }

    public static VersionedPayload parseFrom(InputStream inputStream) throws IOException {
        return (VersionedPayload)parser.parseFrom(inputStream);
    }

    public static VersionedPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (VersionedPayload)parser.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * The delimited variants read a varint length prefix and then parse exactly that many bytes.
     */
    public static VersionedPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (VersionedPayload)parser.parseDelimitedFrom(inputStream);
    }

    public static VersionedPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (VersionedPayload)parser.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static VersionedPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (VersionedPayload)parser.parseFrom(codedInputStream);
    }

    public static VersionedPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (VersionedPayload)parser.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static VersionedPayloadBuilder newBuilder() {
        return VersionedPayloadBuilder.create();
    }

    public VersionedPayloadBuilder newBuilderInstance() {
        return VersionedPayload.newBuilder();
    }

    /**
     * Starts from an empty builder and merges all fields of the given message into it.
     */
    public static VersionedPayloadBuilder newBuilderFrom(VersionedPayload versionedPayload) {
        return VersionedPayload.newBuilder().mergeFrom(versionedPayload);
    }

    public VersionedPayloadBuilder toBuilderInstance() {
        return VersionedPayload.newBuilderFrom(this);
    }

    protected VersionedPayloadBuilder createBuilder(GeneratedMessage.BuilderParent builderParent) {
        return new VersionedPayloadBuilder(builderParent, null);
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
     * Package-private route to the private stream constructor; the marker argument is ignored.
     */
    VersionedPayload(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage.
     */
    static boolean shouldUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    VersionedPayload(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this((GeneratedMessage.Builder<?>)builder);
    }

    /**
     * These helpers let code in the same package overwrite fields of an existing instance, each
     * returning what it stored. Presence is not updated by them; setPresenceBits sets bits 1 and 2
     * separately.
     */
    static RuleConfig3 setConfig(VersionedPayload versionedPayload, RuleConfig3 ruleConfig3) {
        versionedPayload.config = ruleConfig3;
        return versionedPayload.config;
    }

    static long setTimestamp(VersionedPayload versionedPayload, long timestamp) {
        versionedPayload.timestamp = timestamp;
        return versionedPayload.timestamp;
    }

    static int setPresenceBits(VersionedPayload versionedPayload, int presenceBits) {
        versionedPayload.presenceBits = presenceBits;
        return versionedPayload.presenceBits;
    }

    static {
        // Runs after the defaultInstance initializer in textual order, so the default instance
        // gets a non-null config before the class is used.
        parser = new VersionedPayloadParser();
        defaultInstance.initFields();
    }
}
