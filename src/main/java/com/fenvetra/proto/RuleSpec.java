/*
 * Holds one rule record as an immutable protobuf message with nine optional fields: a 64-bit
 * count, an enabled flag and seven text fields. Bytes are decoded by the private parsing
 * constructor, either through the static parseFrom methods or through PARSER. Each field that
 * appears in the input sets one bit in bitField0. The has-methods, writeTo and getSerializedSize
 * all read that bit mask, so a field is written back only if it was present. Text fields are held
 * as either String or ByteString and are converted lazily in both directions by their getters.
 * Same-package code fills a fresh instance through the static set helpers at the bottom of the
 * class.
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

/**
 * Reads of the message go through the RuleSpecOrBuilder interface, and changes are made through
 * RuleSpecBuilder. The shared default instance has no bits set, so every has-method on it returns
 * false.
 */
public final class RuleSpec extends GeneratedMessage implements RuleSpecOrBuilder {
    /**
     * Shared parser returned by getParserForType, and used by every static parseFrom and
     * parseDelimitedFrom overload.
     */
    public static Parser<RuleSpec> PARSER = new RuleSpecParser();
    /**
     * Built once in the static block at the end of the class, with all fields at their defaults.
     */
    private static final RuleSpec DEFAULT_INSTANCE;
    /**
     * Wire field numbers for the fields. Presence bits follow a separate order: owner is field 10
     * but uses bit 32, and className, methodName and ruleId use bits 64, 128 and 256.
     */
    public static final int COUNT_FIELD_NUMBER = 2;
    public static final int ENABLED_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 4;
    public static final int DESCRIPTION_FIELD_NUMBER = 5;
    public static final int PATTERN_FIELD_NUMBER = 6;
    public static final int OWNER_FIELD_NUMBER = 10;
    public static final int CLASS_NAME_FIELD_NUMBER = 7;
    public static final int METHOD_NAME_FIELD_NUMBER = 8;
    public static final int RULE_ID_FIELD_NUMBER = 9;
    private static final long serialVersionUID = 0L;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence mask. Bit 1 is count, 2 is enabled, 4 is name, 8 is description, 16 is pattern, 32
     * is owner, 64 is className, 128 is methodName and 256 is ruleId.
     */
    private int bitField0;
    private long count;
    private boolean enabled;
    /**
     * Each text field holds either a String or the raw ByteString read from the wire, and the
     * getters switch it between the two forms.
     */
    private Object name;
    private Object description;
    private Object pattern;
    private Object owner;
    private Object className;
    private Object methodName;
    private Object ruleId;
    /**
     * Cached result of isInitialized: -1 means not yet computed, and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Takes the field values from the builder's superclass state, and takes the unknown fields the
     * builder collected.
     */
    private RuleSpec(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag argument is never read. Fields stay null and zero here until the static block calls
     * initFields.
     */
    private RuleSpec(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleSpec defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public RuleSpec getDefault() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tagged fields until the end of input or an end-group tag. Any tag that matches no
     * known field is kept in the unknown set so it can be written out again.
     */
    private RuleSpec(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Sets the defaults first, so a field missing from the input reads as 0, false or ""
        // rather than null.
        initFields();
        boolean done = false;
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        try {
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type. Type
                // 0 is a varint and type 2 is length-delimited.
                int readTag = input.readTag();
                switch (readTag) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    // 16 = (2 << 3) | 0, which is field 2, count, as a varint.
                    case 16:
                        this.bitField0 |= 1;
                        this.count = input.readInt64();
                        break;
                    case 24:
                        this.bitField0 |= 2;
                        this.enabled = input.readBool();
                        break;
                    // 34 = (4 << 3) | 2, which is field 4, name, as length-delimited bytes. The
                    // bytes are stored undecoded until getName is called.
                    case 34:
                        this.bitField0 |= 4;
                        this.name = input.readBytes();
                        break;
                    case 42:
                        this.bitField0 |= 8;
                        this.description = input.readBytes();
                        break;
                    case 50:
                        this.bitField0 |= 16;
                        this.pattern = input.readBytes();
                        break;
                    case 58:
                        this.bitField0 |= 64;
                        this.className = input.readBytes();
                        break;
                    case 66:
                        this.bitField0 |= 128;
                        this.methodName = input.readBytes();
                        break;
                    case 74:
                        this.bitField0 |= 256;
                        this.ruleId = input.readBytes();
                        break;
                    // 82 = (10 << 3) | 2, which is field 10, owner. It sets bit 32, not 512.
                    case 82:
                        this.bitField0 |= 32;
                        this.owner = input.readBytes();
                        break;
                    // parseUnknownField stores the field in newBuilder. It returns false on an
                    // end-group tag, which also stops the loop.
                    default:
                        if (!parseUnknownField(input, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rewrapped, so the constructor only ever throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unknown fields collected so far are
            // always attached, even to a partial message.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getRuleSpecDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection-based field access is tied to this class and RuleSpecBuilder before the table
        // is handed out.
        return ProtoDescriptors3.getRuleSpecFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSpec.class, RuleSpecBuilder.class);
    }

    @Override
    public Parser<RuleSpec> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasCount() {
        // Presence is read from the mask only. A field explicitly parsed as 0 or "" still reports
        // true.
        return (this.bitField0 & 1) == 1;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    @Override
    public boolean hasEnabled() {
        return (this.bitField0 & 2) == 2;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasName() {
        return (this.bitField0 & 4) == 4;
    }

    /**
     * A String is returned as is. A ByteString is decoded as UTF-8 on each call until it decodes
     * cleanly.
     */
    @Override
    public String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8. Invalid bytes stay
        // stored, so writeTo sends back exactly what was read rather than the lossy decoded text.
        if (byteString.isValidUtf8()) {
            this.name = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getNameBytes() {
        // A String is encoded once and the ByteString is kept, so repeated size and write calls do
        // not re-encode.
        Object obj = this.name;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasDescription() {
        return (this.bitField0 & 8) == 8;
    }

    @Override
    public String getDescription() {
        Object obj = this.description;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.description = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getDescriptionBytes() {
        Object obj = this.description;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.description = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasPattern() {
        return (this.bitField0 & 16) == 16;
    }

    @Override
    public String getPattern() {
        Object obj = this.pattern;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.pattern = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getPatternBytes() {
        Object obj = this.pattern;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.pattern = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasOwner() {
        return (this.bitField0 & 32) == 32;
    }

    @Override
    public String getOwner() {
        Object obj = this.owner;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.owner = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getOwnerBytes() {
        Object obj = this.owner;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.owner = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasClassName() {
        return (this.bitField0 & 64) == 64;
    }

    @Override
    public String getClassName() {
        Object obj = this.className;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.className = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getClassNameBytes() {
        Object obj = this.className;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.className = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasMethodName() {
        return (this.bitField0 & 128) == 128;
    }

    @Override
    public String getMethodName() {
        Object obj = this.methodName;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.methodName = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getMethodNameBytes() {
        Object obj = this.methodName;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.methodName = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public boolean hasRuleId() {
        return (this.bitField0 & 256) == 256;
    }

    @Override
    public String getRuleId() {
        Object obj = this.ruleId;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.ruleId = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getRuleIdBytes() {
        Object obj = this.ruleId;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ruleId = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Sets the value every field has when absent. It does not touch bitField0, so a field reset
     * here still counts as not present.
     */
    private void initFields() {
        this.count = 0;
        this.enabled = false;
        this.name = "";
        this.description = "";
        this.pattern = "";
        this.owner = "";
        this.className = "";
        this.methodName = "";
        this.ruleId = "";
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the check finds nothing to fail and always caches
        // 1.
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size cache before writing, so the byte counts it computes are ready for any
        // nested length prefixes.
        getSerializedSize();
        // Fields are written in ascending field-number order. This differs from bit order because
        // owner (field 10, bit 32) comes last.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeInt64(2, this.count);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeBool(3, this.enabled);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.writeBytes(4, getNameBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            codedOutputStream.writeBytes(5, getDescriptionBytes());
        }
        if ((this.bitField0 & 16) == 16) {
            codedOutputStream.writeBytes(6, getPatternBytes());
        }
        if ((this.bitField0 & 64) == 64) {
            codedOutputStream.writeBytes(7, getClassNameBytes());
        }
        if ((this.bitField0 & 128) == 128) {
            codedOutputStream.writeBytes(8, getMethodNameBytes());
        }
        if ((this.bitField0 & 256) == 256) {
            codedOutputStream.writeBytes(9, getRuleIdBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            codedOutputStream.writeBytes(10, getOwnerBytes());
        }
        // Fields kept from parsing that this class does not know are appended after the known
        // ones.
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // The cache is never cleared in this class. A static set helper that runs after the first
        // size call therefore leaves the cached size stale.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Starts the running total with count, if present. For example, count 5 costs 1 tag byte
        // plus 1 varint byte, giving 2. A name "ab" then adds 1 tag byte, 1 length byte and 2 data
        // bytes, bringing the total to 6.
        int computeInt64Size = (this.bitField0 & 1) == 1 ? 0 + CodedOutputStream.computeInt64Size(2, this.count) : 0;
        if ((this.bitField0 & 2) == 2) {
            computeInt64Size += CodedOutputStream.computeBoolSize(3, this.enabled);
        }
        if ((this.bitField0 & 4) == 4) {
            computeInt64Size += CodedOutputStream.computeBytesSize(4, getNameBytes());
        }
        if ((this.bitField0 & 8) == 8) {
            computeInt64Size += CodedOutputStream.computeBytesSize(5, getDescriptionBytes());
        }
        if ((this.bitField0 & 16) == 16) {
            computeInt64Size += CodedOutputStream.computeBytesSize(6, getPatternBytes());
        }
        if ((this.bitField0 & 64) == 64) {
            computeInt64Size += CodedOutputStream.computeBytesSize(7, getClassNameBytes());
        }
        if ((this.bitField0 & 128) == 128) {
            computeInt64Size += CodedOutputStream.computeBytesSize(8, getMethodNameBytes());
        }
        if ((this.bitField0 & 256) == 256) {
            computeInt64Size += CodedOutputStream.computeBytesSize(9, getRuleIdBytes());
        }
        if ((this.bitField0 & 32) == 32) {
            computeInt64Size += CodedOutputStream.computeBytesSize(10, getOwnerBytes());
        }
        // Unknown fields add their own encoded size to the total.
        int serializedSize = computeInt64Size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Parses a complete message from the given bytes. The optional registry resolves extensions,
     * and the overloads differ only in the input type.
     */
    public static RuleSpec parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static RuleSpec parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static RuleSpec parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static RuleSpec parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static RuleSpec parseFrom(InputStream inputStream) throws IOException {
        return PARSER.parseFrom(inputStream);
    }

    public static RuleSpec parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can
     * follow each other in one stream.
     */
    public static RuleSpec parseDelimitedFrom(InputStream inputStream) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream);
    }

    public static RuleSpec parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static RuleSpec parseFrom(CodedInputStream codedInputStream) throws IOException {
        return PARSER.parseFrom(codedInputStream);
    }

    public static RuleSpec parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * A new empty builder. It is also returned by newBuilderForType through createBuilderInstance.
     */
    public static RuleSpecBuilder createBuilder() {
        return RuleSpecBuilder.create();
    }

    public RuleSpecBuilder createBuilderInstance() {
        return createBuilder();
    }

    /**
     * Copies the given message's fields and presence bits into a new builder through mergeFrom.
     */
    public static RuleSpecBuilder builderFrom(RuleSpec ruleSpec) {
        return createBuilder().mergeFrom(ruleSpec);
    }

    /**
     * Used when this message is nested inside a parent builder, so changes to the child can be
     * reported to the parent.
     */
    protected RuleSpecBuilder newBuilderWithParent(GeneratedMessage.BuilderParent builderParent) {
        return new RuleSpecBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return newBuilderWithParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return copyToBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return createBuilderInstance();
    }

    public RuleSpecBuilder copyToBuilder() {
        return builderFrom(this);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefault();
    }

    /**
     * Package-visible route to the private parsing constructor. The marker argument only selects
     * this overload and is never read.
     */
    RuleSpec(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite, ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    static {
        // The default instance is created without a builder or parser and then filled with
        // defaults.
        RuleSpec ruleSpec = new RuleSpec(true);
        DEFAULT_INSTANCE = ruleSpec;
        ruleSpec.initFields();
    }

    /**
     * Returns the library-wide protobuf flag that decides whether builders create nested field
     * builders eagerly.
     */
    static boolean usesFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-visible route to the private builder constructor. The marker argument is ignored.
     */
    RuleSpec(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }

    /**
     * Writes straight into an instance and returns the value written. None of these helpers
     * changes bitField0, so the caller must set presence separately through setBitField0.
     */
    static long setCount(RuleSpec ruleSpec, long count) {
        ruleSpec.count = count;
        return count;
    }

    static boolean setEnabled(RuleSpec ruleSpec, boolean enabled) {
        ruleSpec.enabled = enabled;
        return enabled;
    }

    /**
     * Accepts either a String or a ByteString. Any other type would make the getters fail when
     * they cast.
     */
    static Object setName(RuleSpec ruleSpec, Object obj) {
        ruleSpec.name = obj;
        return obj;
    }

    static Object setDescription(RuleSpec ruleSpec, Object obj) {
        ruleSpec.description = obj;
        return obj;
    }

    static Object setPattern(RuleSpec ruleSpec, Object obj) {
        ruleSpec.pattern = obj;
        return obj;
    }

    static Object setOwner(RuleSpec ruleSpec, Object obj) {
        ruleSpec.owner = obj;
        return obj;
    }

    static Object setClassName(RuleSpec ruleSpec, Object obj) {
        ruleSpec.className = obj;
        return obj;
    }

    static Object setMethodName(RuleSpec ruleSpec, Object obj) {
        ruleSpec.methodName = obj;
        return obj;
    }

    static Object setRuleId(RuleSpec ruleSpec, Object obj) {
        ruleSpec.ruleId = obj;
        return obj;
    }

    /**
     * Replaces the whole presence mask in one step, using the bit values listed for the bitField0
     * field.
     */
    static int setBitField0(RuleSpec ruleSpec, int bitField0) {
        ruleSpec.bitField0 = bitField0;
        return bitField0;
    }

    /**
     * Returns the stored String or ByteString as it is, without decoding or caching. This lets
     * same-package code copy a field without converting it.
     */
    static Object getNameField(RuleSpec ruleSpec) {
        return ruleSpec.name;
    }

    static Object getDescriptionField(RuleSpec ruleSpec) {
        return ruleSpec.description;
    }

    static Object getPatternField(RuleSpec ruleSpec) {
        return ruleSpec.pattern;
    }

    static Object getOwnerField(RuleSpec ruleSpec) {
        return ruleSpec.owner;
    }

    static Object getClassNameField(RuleSpec ruleSpec) {
        return ruleSpec.className;
    }

    static Object getMethodNameField(RuleSpec ruleSpec) {
        return ruleSpec.methodName;
    }

    static Object getRuleIdField(RuleSpec ruleSpec) {
        return ruleSpec.ruleId;
    }
}
