/*
 * Holds one protobuf message with an optional nested TextEnvelope as field 1 and three optional
 * strings, name, value and type, as fields 2 to 4. Each field has a presence bit in bitField.
 * Bytes enter through PARSER or the static parseFrom methods, which reach the private stream
 * constructor; it fills the fields and sets their bits. getSerializedSize and writeTo later emit
 * only fields whose bit is set, then the unknown fields kept from parsing. Each string field is
 * stored as either a String or a ByteString, and its getters convert it lazily and keep the form
 * they return.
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

public final class SettingEntry extends GeneratedMessage implements SettingEntryOrBuilder {
    private static final SettingEntry defaultInstance;
    /**
     * Shared by every parseFrom overload and by getParserForType; it is not final, so assigning it
     * changes parsing for all of them at once.
     */
    public static Parser<SettingEntry> PARSER;
    public static final int subMessageFieldNumber = 1;
    /**
     * Presence bits: 0x1 sub-message, 0x2 name, 0x4 value, 0x8 type. A field is written only when
     * its bit is set, so a field holding an empty string but marked present is still serialized.
     */
    private int bitField;
    private TextEnvelope subMessage;
    public static final int nameFieldNumber = 2;
    /**
     * Holds either a String or a UTF-8 ByteString, and the same is true of value and type. getName
     * and getNameBytes each store the form they return, so code reading the raw field must handle
     * both types.
     */
    private Object name;
    public static final int valueFieldNumber = 3;
    private Object value;
    public static final int typeFieldNumber = 4;
    private Object type;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 until isInitialized first runs, which stores 1.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first computes and stores the encoded length; later calls return
     * the stored number.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;

    static {
        // PARSER is assigned before the default instance is built. initFields then gives the
        // default instance its empty field values, because the boolean constructor leaves them
        // unset.
        PARSER = new SettingEntryParser();
        defaultInstance = new SettingEntry(true);
        defaultInstance.initFields();
    }

    /**
     * Unknown fields come straight from the builder. This constructor sets no field values or bits
     * itself.
     */
    private SettingEntry(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block for the default instance. The flag argument is ignored,
     * the unknown-field set is the library's shared empty one, and the fields stay null until
     * initFields runs.
     */
    private SettingEntry(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SettingEntry getDefaultInstance() {
        return SettingEntry.defaultInstance;
    }

    public SettingEntry getDefaultInstanceRef() {
        return SettingEntry.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message from the stream. Fields start at their defaults through initFields and
     * each tag is then dispatched. A repeated string field overwrites the earlier value, while a
     * repeated sub-message is merged into the earlier one.
     */
    private SettingEntry(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        int n = 0;
        // Collects fields with unrecognized numbers so that writeTo can write them back unchanged.
        final UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try {
            int n2 = 0;
            // Reads tagged fields until the end tag or an unknown field that cannot be kept.
            do {
                // n2 becomes 1 after the end tag 0, or after an unknown field that
                // parseUnknownField declines, and the parse then returns.
                if (n2 != 0) {
                    return;
                }
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0: {
                        n2 = 1;
                        // While DynamicRulesManager_Factory.go is zero, each case continues the
                        // loop here instead of running on into the following case.
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    default: {
                        // parseUnknownField returns true when it has consumed the field into
                        // builder; false ends the parse.
                        if (this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                            continue;
                        }
                        n2 = 1;
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. If field 1 was already
                    // read, the new message is merged into a builder made from the old one, so a
                    // later occurrence updates the earlier one rather than replacing it.
                    case 10: {
                        RuleSettingsBuilder builderFrom = null;
                        if ((this.bitField & 0x1) == 0x1) {
                            builderFrom = this.subMessage.builderFrom();
                        }
                        this.subMessage = codedInputStream.readMessage(TextEnvelope.PARSER, extensionRegistryLite);
                        if (builderFrom != null) {
                            builderFrom.mergeFrom(this.subMessage);
                            this.subMessage = builderFrom.buildPartial();
                        }
                        this.bitField |= 0x1;
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    // Tag 18 = (2 << 3) | 2 for name. The raw bytes are stored and decoded to a
                    // String only when getName is called.
                    case 18: {
                        this.bitField |= 0x2;
                        this.name = codedInputStream.readBytes();
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    // Tag 26 = (3 << 3) | 2 for value, stored as raw bytes like name.
                    case 26: {
                        this.bitField |= 0x4;
                        this.value = codedInputStream.readBytes();
                        if (DynamicRulesManager_Factory.go == 0) {
                            continue;
                        }
                    }
                    // Tag 34 = (4 << 3) | 2 for type. This is the last case, so control leaves the
                    // switch and the loop condition is checked.
                    case 34: {
                        this.bitField |= 0x8;
                        this.type = codedInputStream.readBytes();
                    }
                }
            } while (DynamicRulesManager_Factory.go == 0);
        }
        catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message, so a caller can see what was read before the
            // error.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Other I/O errors are rewrapped as protocol errors that carry only the original
            // message text, with the partial message attached.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs even on failure, so the partial message attached to an exception also has its
            // unknown fields set.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getSettingEntryDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors3.getSettingEntryFieldAccessorTable().ensureFieldAccessorsInitialized(SettingEntry.class, SettingEntryBuilder.class);
    }

    @Override
    public Parser<SettingEntry> getParserForType() {
        return SettingEntry.PARSER;
    }

    /**
     * Separates an absent sub-message from one equal to the default, because getSubMessage returns
     * TextEnvelope's default instance when none was parsed.
     */
    public boolean hasSubMessage() {
        return (this.bitField & 0x1) == 0x1;
    }

    public TextEnvelope getSubMessage() {
        return this.subMessage;
    }

    /**
     * Returns the same stored object as getSubMessage, typed through the RuleSettingsOrBuilder
     * interface.
     */
    public RuleSettingsOrBuilder getSubMessageOrBuilder() {
        return this.subMessage;
    }

    @Override
    public boolean hasName() {
        return (this.bitField & 0x2) == 0x2;
    }

    /**
     * A stored ByteString is decoded as UTF-8, and the String replaces the bytes only when they
     * are valid UTF-8. For invalid bytes the decoded string, with replacement characters, is
     * returned but the bytes are kept, so getNameBytes still returns the original bytes.
     */
    @Override
    public String getName() {
        final Object name = this.name;
        if (name instanceof String) {
            return (String)name;
        }
        final ByteString byteString = (ByteString)name;
        final String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.name = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * A stored String is encoded to UTF-8 once and the ByteString replaces it, so repeated
     * serialization does not encode it again. A later getName call decodes it again.
     */
    @Override
    public ByteString getNameBytes() {
        final Object name = this.name;
        if (name instanceof String) {
            final ByteString byteString = ByteString.copyFromUtf8((String)name);
            this.name = byteString;
            return byteString;
        }
        return (ByteString)name;
    }

    public boolean hasValue() {
        return (this.bitField & 0x4) == 0x4;
    }

    /**
     * Same lazy String and ByteString conversion as getName, applied to value.
     */
    public String getValue() {
        final Object value = this.value;
        if (value instanceof String) {
            return (String)value;
        }
        final ByteString byteString = (ByteString)value;
        final String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.value = stringUtf8;
        }
        return stringUtf8;
    }

    /**
     * Same one-time encoding and caching as getNameBytes, applied to value.
     */
    public ByteString getValueBytes() {
        final Object value = this.value;
        if (value instanceof String) {
            final ByteString byteString = ByteString.copyFromUtf8((String)value);
            this.value = byteString;
            return byteString;
        }
        return (ByteString)value;
    }

    public boolean hasType() {
        return (this.bitField & 0x8) == 0x8;
    }

    /**
     * Same lazy conversion as getName, applied to type.
     */
    public String getType() {
        final Object type = this.type;
        if (type instanceof String) {
            return (String)type;
        }
        final ByteString byteString = (ByteString)type;
        final String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.type = stringUtf8;
        }
        return stringUtf8;
    }

    public ByteString getTypeBytes() {
        final Object type = this.type;
        if (type instanceof String) {
            final ByteString byteString = ByteString.copyFromUtf8((String)type);
            this.type = byteString;
            return byteString;
        }
        return (ByteString)type;
    }

    /**
     * Sets the sub-message to TextEnvelope's default instance and the strings to empty. Presence
     * bits are not touched, so these values still read as absent.
     */
    private void initFields() {
        this.subMessage = TextEnvelope.getDefaultInstance();
        this.name = "";
        this.value = "";
        this.type = "";
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Calls getSerializedSize first so the size is stored before writing. Fields are then written
     * in field-number order, each only if its bit is set, followed by unknown fields. With only
     * name "ab" set, the output is tag byte 18, length byte 2, then the two bytes.
     */
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        this.getSerializedSize();
        if ((this.bitField & 0x1) == 0x1) {
            codedOutputStream.writeMessage(1, this.subMessage);
        }
        if ((this.bitField & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.getNameBytes());
        }
        if ((this.bitField & 0x4) == 0x4) {
            codedOutputStream.writeBytes(3, this.getValueBytes());
        }
        if ((this.bitField & 0x8) == 0x8) {
            codedOutputStream.writeBytes(4, this.getTypeBytes());
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Adds the tag, length prefix and payload of each present field, then the unknown fields, and
     * stores the total. For the name "ab" example, computeBytesSize(2, ...) gives 1 tag byte + 1
     * length byte + 2 payload bytes = 4.
     */
    @Override
    public int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        memoizedSerializedSize = 0;
        if ((this.bitField & 0x1) == 0x1) {
            memoizedSerializedSize += CodedOutputStream.computeMessageSize(1, this.subMessage);
        }
        if ((this.bitField & 0x2) == 0x2) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
        }
        if ((this.bitField & 0x4) == 0x4) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(3, this.getValueBytes());
        }
        if ((this.bitField & 0x8) == 0x8) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(4, this.getTypeBytes());
        }
        final int memoizedSerializedSize2 = memoizedSerializedSize + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = memoizedSerializedSize2;
    }

    /**
     * Java serialization goes through the superclass's replacement object rather than this class's
     * fields.
     */
    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The delimited forms
     * first read a varint length prefix, and the registry variants pass the registry on to nested
     * parsing.
     */
    public static SettingEntry parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return SettingEntry.PARSER.parseFrom(byteString);
    }

    public static SettingEntry parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return SettingEntry.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static SettingEntry parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return SettingEntry.PARSER.parseFrom(array);
    }

    public static SettingEntry parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return SettingEntry.PARSER.parseFrom(array, extensionRegistryLite);
    }

    public static SettingEntry parseFrom(final InputStream inputStream) throws IOException {
        return SettingEntry.PARSER.parseFrom(inputStream);
    }

    public static SettingEntry parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingEntry.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static SettingEntry parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return SettingEntry.PARSER.parseDelimitedFrom(inputStream);
    }

    public static SettingEntry parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingEntry.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static SettingEntry parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return SettingEntry.PARSER.parseFrom(codedInputStream);
    }

    public static SettingEntry parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return SettingEntry.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    /**
     * newBuilder starts from an empty builder; newBuilderFrom and toBuilderInstance copy an
     * existing message into it through mergeFrom.
     */
    public static SettingEntryBuilder newBuilder() {
        return SettingEntryBuilder.create();
    }

    public SettingEntryBuilder newBuilderView() {
        return newBuilder();
    }

    public static SettingEntryBuilder newBuilderFrom(final SettingEntry settingEntry) {
        return newBuilder().mergeFrom(settingEntry);
    }

    public SettingEntryBuilder toBuilderInstance() {
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder attached to builderParent, with null as the second constructor argument.
     */
    protected SettingEntryBuilder newBuilderWithParent(final GeneratedMessage.BuilderParent builderParent) {
        return new SettingEntryBuilder(builderParent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return this.newBuilderWithParent(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderView();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceRef();
    }

    /**
     * Package-level way into the private stream constructor. The marker argument is unused and
     * only makes this signature differ from the private one.
     */
    SettingEntry(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker constructorMarker) throws InvalidProtocolBufferException {
        this(codedInputStream, extensionRegistryLite);
    }

    /**
     * Returns the library flag GeneratedMessage.alwaysUseFieldBuilders unchanged.
     */
    static boolean shouldUseFieldBuilders() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    /**
     * Package-level way into the private builder constructor; the marker is ignored.
     */
    SettingEntry(final GeneratedMessage.Builder builder, final ConstructorMarker constructorMarker) {
        this(builder);
    }

    /**
     * These static setters write private fields directly and set no presence bit. setBitField must
     * also be called for a written field to be reported by its has method and to be serialized.
     */
    static TextEnvelope setSubMessage(final SettingEntry settingEntry, final TextEnvelope subMessage) {
        return settingEntry.subMessage = subMessage;
    }

    static Object setName(final SettingEntry settingEntry, final Object name) {
        return settingEntry.name = name;
    }

    static Object setValue(final SettingEntry settingEntry, final Object value) {
        return settingEntry.value = value;
    }

    static Object setType(final SettingEntry settingEntry, final Object type) {
        return settingEntry.type = type;
    }

    static int setBitField(final SettingEntry settingEntry, final int bitField) {
        return settingEntry.bitField = bitField;
    }

    /**
     * These raw getters return the stored String or ByteString as is, with no conversion or
     * caching.
     */
    static Object getNameRaw(final SettingEntry settingEntry) {
        return settingEntry.name;
    }

    static Object getValueRaw(final SettingEntry settingEntry) {
        return settingEntry.value;
    }

    static Object getTypeRaw(final SettingEntry settingEntry) {
        return settingEntry.type;
    }
}
