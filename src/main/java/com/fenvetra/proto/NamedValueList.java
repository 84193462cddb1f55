/*
 * Holds an immutable protocol-buffer message with an optional string name at field 2 and a
 * repeated list of NameValuePair properties at field 3. Parsing starts at the static parseFrom
 * overloads and goes through PARSER to the stream constructor, which leaves the property list
 * unmodifiable. EventDetailBuilder fills instances through the builder constructor and the static
 * field accessors, which also let it read name and properties back. The name is stored as either a
 * String or a ByteString and converted lazily on access. getSerializedSize and writeTo write name
 * only when its bit is set, then every property in list order.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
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

public final class NamedValueList extends GeneratedMessage
        implements EventDetailOrBuilder {
    // Use newBuilder() to construct.
    private NamedValueList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Keeping the builder's unknown fields means fields this class does not know are written
        // back out unchanged.
        this.unknownFields = builder.getUnknownFields();
    }
    private NamedValueList(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message: name is the empty string and properties the empty list, so hasName is
     * false and getPropertiesCount is 0.
     */
    private static final NamedValueList defaultInstance;
    public static NamedValueList getDefaultInstance() {
        return defaultInstance;
    }

    public NamedValueList getDefaultInstanceTyped() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private NamedValueList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go first: without any field-3 entry, properties stays the shared empty list
        // from initFields.
        initFields();
        // Bit 0x2 records whether this parse has swapped properties for a fresh ArrayList.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized tags are kept in unknownFields; a false return (an
                        // end-group tag) also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; the raw bytes are stored unchecked and
                    // decoding waits for getName.
                    case 18: {
                        bitField |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26. The list is created
                    // on the first entry only, so three properties in the input mean one ArrayList
                    // and three appends in input order.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            properties = new ArrayList<Common.NameValuePair>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        properties.add(input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets a caller recover the fields parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps the list only if this parse created it, so callers cannot change a parsed
            // message; the default empty list is already immutable.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                properties = Collections.unmodifiableList(properties);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptor getDescriptor() {
        return CommonProtoFiles.getNamedValueListDescriptor();
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getNamedValueListAccessorTable()
                .ensureFieldAccessorsInitialized(
                        NamedValueList.class, EventDetailBuilder.class);
    }

    public static Parser<NamedValueList> PARSER =
            new NamedValueListParser();
    @Override
    public Parser<NamedValueList> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used, for name; the repeated field has no has-bit and is judged by its size.
     */
    private int bitField;
    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString; each getter swaps in the form it produces.
     */
    private Object name;
    public boolean hasName() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes bytes to a String on the first call. The String replaces the bytes only if they are
     * valid UTF-8, so malformed input keeps its exact bytes for re-serialization and is decoded
     * afresh each call, with bad sequences replaced.
     */
    public String getName() {
        final Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                name = s;
            }
            return s;
        }
    }
    /**
     * Encodes a String to UTF-8 and caches the bytes, so getSerializedSize followed by writeTo
     * encodes only once.
     */
    public ByteString getNameBytes() {
        final Object ref = name;
        if (ref instanceof String) {
            final ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // repeated .appdynamics.pb.NameValuePair properties = 3;
    public static final int PROPERTIES_FIELD_NUMBER = 3;
    private List<Common.NameValuePair> properties;
    /**
     * Returns the stored list itself: the unmodifiable one after parsing, or whatever list was set
     * through setPropertiesField.
     */
    public List<Common.NameValuePair> getPropertiesList() {
        return properties;
    }
    public List<? extends Common.NameValuePairOrBuilder>
    getPropertiesOrBuilderList() {
        return properties;
    }
    public int getPropertiesCount() {
        return properties.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getPropertiesCount() - 1.
     */
    public Common.NameValuePair getProperties(int index) {
        return properties.get(index);
    }
    public Common.NameValuePairOrBuilder getPropertiesOrBuilder(
            int index) {
        return properties.get(index);
    }

    private void initFields() {
        name = "";
        properties = Collections.emptyList();
    }
    /**
     * No required fields are checked, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computing sizes first memoizes them; writeMessage needs each property's size for its
        // length prefix.
        getSerializedSize();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeBytes(2, getNameBytes());
        }
        // Each element is written as its own tag-26 record, so an empty list writes nothing.
        for (int i = 0; i < properties.size(); i++) {
            output.writeMessage(3, properties.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not computed. Example: name "ab" with no properties gives 1 tag byte + 1 length
     * byte + 2 data bytes = 4. Nothing clears this cache, so the static setters must run before
     * the size is first read.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getNameBytes());
        }
        for (int i = 0; i < properties.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, properties.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload forwards to PARSER; the delimited forms below first read a varint
     * length, so several messages can share one stream.
     */
    public static NamedValueList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static NamedValueList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NamedValueList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static NamedValueList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NamedValueList parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static NamedValueList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static NamedValueList parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static NamedValueList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static NamedValueList parseFrom(
            CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }
    public static NamedValueList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static EventDetailBuilder newBuilder() {
        return EventDetailBuilder.create();
    }

    public EventDetailBuilder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges in the prototype's set name and properties.
     */
    public static EventDetailBuilder newBuilder(NamedValueList prototype) {
        EventDetailBuilder builder1 = newBuilder();
        EventDetailBuilder builder2 = builder1.mergeFrom(prototype);
        return builder2;
    }

    public EventDetailBuilder createBuilder() {
        return newBuilder(this);
    }

    /**
     * Used when this message is edited inside an enclosing builder, which the BuilderParent lets
     * the child notify.
     */
    protected EventDetailBuilder newBuilderWithParent(BuilderParent parent) {
        EventDetailBuilder builder = new EventDetailBuilder(parent, null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return createBuilder();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceTyped();
    }

    /**
     * Package-visible entry to the private stream constructor; the tag only keeps this signature
     * apart from the private one.
     */
    NamedValueList(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry,
            AccessTag tag)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    NamedValueList(GeneratedMessage.Builder builder, AccessTag tag) {
        this(builder);
    }

    // Accessors used by the builder to read and populate fields.
    static Object setNameField(NamedValueList message, Object name) {
        message.name = name;
        return name;
    }

    /**
     * Stores the list as given, with no copy or wrapping here, so the caller decides whether it
     * can still change.
     */
    static List setPropertiesField(NamedValueList message, List properties) {
        message.properties = properties;
        return properties;
    }

    static int setBitField(NamedValueList message, int bitField) {
        message.bitField = bitField;
        return bitField;
    }

    /**
     * Returns the raw stored form, String or ByteString, so the builder can copy it without
     * decoding.
     */
    static Object getNameField(NamedValueList message) {
        return message.name;
    }

    static List getPropertiesField(NamedValueList message) {
        return message.properties;
    }

    static boolean isAlwaysUseFieldBuildersForMerge() {
        return alwaysUseFieldBuilders;
    }

    static {
        // noInit leaves name and properties null, so initFields has to follow before the instance
        // is handed out.
        defaultInstance = new NamedValueList(true);
        defaultInstance.initFields();
    }

    /**
     * Returns the same list as getPropertiesField, typed with its element class.
     */
    static List<Common.NameValuePair> getPairsField(NamedValueList message) {
        return message.properties;
    }
}
