/*
 * Holds one immutable protobuf message with ten fields: two nested messages, two repeated lists of
 * name-value pairs, a name string and five 64-bit numbers. Parsing happens in the stream
 * constructor. It loops over tags, stores each field, and records which singular fields were
 * present in bitField. writeTo and getSerializedSize then walk the same fields in field-number
 * order. They emit only the singular fields whose bit is set, plus every list element and the
 * unknown fields. getSerializedSize caches its total, and writeTo calls it first. Package-level
 * static setters and getters give code in the same package direct access to the private fields.
 */
package com.fenvetra.proto;

import appdynamics.pb.BackendIdentity;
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BackendRegistrationInfo
extends GeneratedMessage
implements BackendRegistrationInfoOrBuilder {
    /**
     * Shared parser behind every static parseFrom overload; BackendRegistrationInfoList also uses
     * it to read each nested entry.
     */
    public static Parser<BackendRegistrationInfo> PARSER = new BackendRegistrationInfoParser();
    /**
     * Shared empty instance built once in the static block, with every field at its initFields
     * default and no presence bit set.
     */
    private static final BackendRegistrationInfo defaultInstance;
    public static final int APP_INFO_FIELD_NUMBER = 1;
    private SequenceMarker appInfo;
    /**
     * Presence bits for the singular fields: 1 appInfo, 2 backendIdentifier, 4 createdAt, 8
     * updatedAt, 16 name, 32 sequence, 64 revision, 128 version. The two lists have no bit and
     * count as present when non-empty.
     */
    private int bitField;
    public static final int BACKEND_IDENTIFIER_FIELD_NUMBER = 2;
    private BackendIdentity.UnRegisteredBackendIdentifier backendIdentifier;
    public static final int PROPERTIES_FIELD_NUMBER = 3;
    private List<Common.NameValuePair> properties;
    public static final int CREATED_AT_FIELD_NUMBER = 4;
    private long createdAt;
    public static final int UPDATED_AT_FIELD_NUMBER = 5;
    private long updatedAt;
    public static final int NAME_FIELD_NUMBER = 6;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes store whichever form they
     * last produced, so repeat calls skip the conversion.
     */
    private Object name;
    public static final int ATTRIBUTES_FIELD_NUMBER = 7;
    private List<Common.NameValuePair> attributes;
    public static final int SEQUENCE_FIELD_NUMBER = 8;
    private long sequence;
    public static final int REVISION_FIELD_NUMBER = 9;
    private long revision;
    public static final int VERSION_FIELD_NUMBER = 10;
    private long version;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed and 1 means true; isInitialized fills it on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed; getSerializedSize stores the byte total here on its
     * first call and returns it from then on.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Only the unknown fields are taken from the builder here; the declared fields keep Java
     * defaults (null lists, null name, zero numbers) until assigned.
     */
    private BackendRegistrationInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block; the flag is ignored, and the fields stay unset until
     * initFields runs.
     */
    private BackendRegistrationInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static BackendRegistrationInfo getDefaultInstance() {
        return defaultInstance;
    }

    public BackendRegistrationInfo getDefaultInstanceTyped() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false, storing each
     * known field and keeping unrecognized ones. A tag is the field number shifted left three
     * bits, OR'd with the wire type. For example, 26 is field 3 (3<<3 = 24) with wire type 2
     * (length-delimited), and 32 is field 4 with wire type 0 (varint). Fields may arrive in any
     * order and may repeat: the last scalar value wins, repeated nested messages merge, and list
     * entries append.
     */
    private BackendRegistrationInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        int go = DynamicRulesManager_Factory.go;
        // Defaults must be in place first so that absent fields read as empty values rather than
        // null.
        this.initFields();
        // Tracks which list fields already hold a fresh ArrayList: 4 for properties and 64 for
        // attributes. These bits are separate from bitField.
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            int done = 0;
            do {
                if (done != 0) {
                    return;
                }
                // readTag returns 0 at end of input, which case 0 treats as the end of the
                // message.
                int tag = input.readTag();
                // The switch breaks out of the labeled block whose following code reads the field for that tag.
                versionField: {
                    revisionField: {
                        sequenceField: {
                            attributesField: {
                                nameField: {
                                    updatedAtField: {
                                        createdAtField: {
                                            propertiesField: {
                                                backendIdentifierField: {
                                                    appInfoField: {
                                                        switch (tag) {
                                                            case 0:
                                                                done = 1;
                                                                if (go != 0) {
                                                                    break;
                                                                }
                                                                continue;
                                                            case 10:
                                                                break appInfoField;
                                                            case 18:
                                                                break backendIdentifierField;
                                                            case 26:
                                                                break propertiesField;
                                                            case 32:
                                                                break createdAtField;
                                                            case 40:
                                                                break updatedAtField;
                                                            case 50:
                                                                break nameField;
                                                            case 58:
                                                                break attributesField;
                                                            case 64:
                                                                break sequenceField;
                                                            case 72:
                                                                break revisionField;
                                                            case 80:
                                                                break versionField;
                                                            // Unrecognized tags, including a known field number
                                                            // sent with a different wire type, fall out of the
                                                            // switch to the unknown-field handling below.
                                                            default:
                                                                break;
                                                        }
                                                        // parseUnknownField keeps the field in unknownFields
                                                        // so writeTo emits it again; a false return ends the
                                                        // loop.
                                                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                                            continue;
                                                        }
                                                        done = 1;
                                                        if (go == 0) {
                                                            continue;
                                                        }
                                                    }
                                                    ApplicationInfoBuilder appInfoBuilder = null;
                                                    // A second occurrence of field 1 is merged into the
                                                    // earlier value rather than replacing it, following
                                                    // protobuf merge rules for singular message fields.
                                                    if ((this.bitField & 1) == 1) {
                                                        appInfoBuilder = this.appInfo.toBuilderInstance();
                                                    }
                                                    this.appInfo = (SequenceMarker)input.readMessage(SequenceMarker.PARSER, extensionRegistry);
                                                    if (appInfoBuilder != null) {
                                                        appInfoBuilder.mergeFrom(this.appInfo);
                                                        this.appInfo = appInfoBuilder.buildPartial();
                                                    }
                                                    this.bitField |= 1;
                                                    if (go == 0) {
                                                        continue;
                                                    }
                                                }
                                                BackendIdentity.UnRegisteredBackendIdentifier.Builder backendIdentifierBuilder = null;
                                                // Same merge-on-repeat handling as appInfo, tracked
                                                // by bit 2.
                                                if ((this.bitField & 2) == 2) {
                                                    backendIdentifierBuilder = this.backendIdentifier.toBuilder();
                                                }
                                                this.backendIdentifier = (BackendIdentity.UnRegisteredBackendIdentifier)input.readMessage(BackendIdentity.UnRegisteredBackendIdentifier.PARSER, extensionRegistry);
                                                if (backendIdentifierBuilder != null) {
                                                    backendIdentifierBuilder.mergeFrom(this.backendIdentifier);
                                                    this.backendIdentifier = backendIdentifierBuilder.buildPartial();
                                                }
                                                this.bitField |= 2;
                                                if (go == 0) {
                                                    continue;
                                                }
                                            }
                                            // initFields left an immutable empty list, so the
                                            // first element needs a fresh ArrayList before add can
                                            // succeed.
                                            if ((mutableBits & 4) != 4) {
                                                this.properties = new ArrayList<Common.NameValuePair>();
                                                mutableBits |= 4;
                                            }
                                            this.properties.add((Common.NameValuePair)input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
                                            if (go == 0) {
                                                continue;
                                            }
                                        }
                                        // Field 4 sets bit 4; a later repeat of the tag overwrites
                                        // createdAt, so the last value read wins.
                                        this.bitField |= 4;
                                        this.createdAt = input.readInt64();
                                        if (go == 0) {
                                            continue;
                                        }
                                    }
                                    this.bitField |= 8;
                                    this.updatedAt = input.readInt64();
                                    if (go == 0) {
                                        continue;
                                    }
                                }
                                this.bitField |= 16;
                                // Stored as raw bytes without a UTF-8 check; getName decodes them
                                // on first access.
                                this.name = input.readBytes();
                                if (go == 0) {
                                    continue;
                                }
                            }
                            // Same lazy allocation as properties, flagged by bit 64 of
                            // mutableBits.
                            if ((mutableBits & 64) != 64) {
                                this.attributes = new ArrayList<Common.NameValuePair>();
                                mutableBits |= 64;
                            }
                            this.attributes.add((Common.NameValuePair)input.readMessage(Common.NameValuePair.PARSER, extensionRegistry));
                            if (go == 0) {
                                continue;
                            }
                        }
                        // From here the presence bits run one step behind the field numbers: field
                        // 8 uses 32, field 9 uses 64 and field 10 uses 128, matching the has*
                        // methods.
                        this.bitField |= 32;
                        this.sequence = input.readInt64();
                        if (go == 0) {
                            continue;
                        }
                    }
                    this.bitField |= 64;
                    this.revision = input.readInt64();
                    if (go == 0) {
                        continue;
                    }
                }
                this.bitField |= 128;
                this.version = input.readInt64();
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // The partly built message is attached so callers can inspect what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            // Other I/O failures are rewrapped so the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and failure alike, so any list that was appended to is frozen before
            // the message escapes. Lists never touched stay the shared empty list.
            if ((mutableBits & 4) == 4) {
                this.properties = Collections.unmodifiableList(this.properties);
            }
            if ((mutableBits & 64) == 64) {
                this.attributes = Collections.unmodifiableList(this.attributes);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors3.getBackendRegistrationInfoDescriptor();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection-based field access to this class and its builder type; the table is
        // filled in on first use.
        return ProtoDescriptors3.getBackendRegistrationInfoAccessorTable().ensureFieldAccessorsInitialized(BackendRegistrationInfo.class, BackendRegistrationInfoBuilder.class);
    }

    public Parser<BackendRegistrationInfo> getParserForType() {
        return PARSER;
    }

    public boolean hasAppInfo() {
        return (this.bitField & 1) == 1;
    }

    public SequenceMarker getAppInfo() {
        return this.appInfo;
    }

    /**
     * Returns the same object as getAppInfo; the immutable message itself serves as the read-only
     * view.
     */
    public ApplicationInfoOrBuilder getAppInfoOrBuilder() {
        return this.appInfo;
    }

    public boolean hasBackendIdentifier() {
        return (this.bitField & 2) == 2;
    }

    public BackendIdentity.UnRegisteredBackendIdentifier getBackendIdentifier() {
        return this.backendIdentifier;
    }

    public BackendIdentity.UnRegisteredBackendIdentifierOrBuilder getBackendIdentifierOrBuilder() {
        return this.backendIdentifier;
    }

    /**
     * After stream parsing this list is unmodifiable, or the shared empty list when field 3 never
     * appeared.
     */
    public List<Common.NameValuePair> getPropertiesList() {
        return this.properties;
    }

    public List<? extends Common.NameValuePairOrBuilder> getPropertiesOrBuilderList() {
        return this.properties;
    }

    public int getPropertiesCount() {
        return this.properties.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getPropertiesCount() - 1.
     */
    public Common.NameValuePair getProperties(int index) {
        return this.properties.get(index);
    }

    public Common.NameValuePairOrBuilder getPropertiesOrBuilder(int index) {
        return this.properties.get(index);
    }

    public boolean hasCreatedAt() {
        return (this.bitField & 4) == 4;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public boolean hasUpdatedAt() {
        return (this.bitField & 8) == 8;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public boolean hasName() {
        return (this.bitField & 16) == 16;
    }

    /**
     * Decodes the bytes as UTF-8 on the first call. The String replaces the stored bytes only when
     * they are valid UTF-8. Malformed input is therefore decoded again, with replacement
     * characters, on every call, and keeps its original bytes for serialization.
     */
    public String getName() {
        Object ref = this.name;
        if (ref instanceof String) {
            return (String)ref;
        }
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    /**
     * Encodes a stored String back to UTF-8 and caches the ByteString, so getSerializedSize and
     * writeTo, which both call this, reuse one encoding.
     */
    public ByteString getNameBytes() {
        Object ref = this.name;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = b;
            return b;
        }
        return (ByteString)ref;
    }

    public List<Common.NameValuePair> getAttributesList() {
        return this.attributes;
    }

    public List<? extends Common.NameValuePairOrBuilder> getAttributesOrBuilderList() {
        return this.attributes;
    }

    public int getAttributesCount() {
        return this.attributes.size();
    }

    /**
     * Same index rule as getProperties, bounded by getAttributesCount().
     */
    public Common.NameValuePair getAttributes(int index) {
        return this.attributes.get(index);
    }

    public Common.NameValuePairOrBuilder getAttributesOrBuilder(int index) {
        return this.attributes.get(index);
    }

    public boolean hasSequence() {
        return (this.bitField & 32) == 32;
    }

    public long getSequence() {
        return this.sequence;
    }

    public boolean hasRevision() {
        return (this.bitField & 64) == 64;
    }

    public long getRevision() {
        return this.revision;
    }

    public boolean hasVersion() {
        return (this.bitField & 128) == 128;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Sets every field to its protobuf default: default instances for the two nested messages,
     * shared immutable empty lists, zero for the numbers and an empty name. Presence bits are not
     * touched, so each has* method stays false.
     */
    private void initFields() {
        this.appInfo = SequenceMarker.defaultInstance();
        this.backendIdentifier = BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance();
        this.properties = Collections.emptyList();
        this.createdAt = 0;
        this.updatedAt = 0;
        this.name = "";
        this.attributes = Collections.emptyList();
        this.sequence = 0;
        this.revision = 0;
        this.version = 0;
    }

    /**
     * The message declares no required fields, so no check runs and the result is memoized as 1 on
     * the first call.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, with unknown fields last, so data read but not
     * understood round-trips. A singular field is written only when its presence bit is set, even
     * if its value is zero.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int go = DynamicRulesManager_Factory.go;
        // Computes and caches the sizes of this message and its nested messages before writing;
        // writeMessage needs each nested length to emit its prefix.
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeMessage(1, this.appInfo);
        }
        if ((this.bitField & 2) == 2) {
            output.writeMessage(2, this.backendIdentifier);
        }
        int i = 0;
        // Each list element is written as its own field-3 record, so an empty list writes nothing.
        while (i < this.properties.size()) {
            output.writeMessage(3, this.properties.get(i));
            ++i;
            if (go != 0) break;
        }
        if ((this.bitField & 4) == 4) {
            output.writeInt64(4, this.createdAt);
        }
        if ((this.bitField & 8) == 8) {
            output.writeInt64(5, this.updatedAt);
        }
        if ((this.bitField & 16) == 16) {
            output.writeBytes(6, this.getNameBytes());
        }
        int j = 0;
        while (j < this.attributes.size()) {
            output.writeMessage(7, this.attributes.get(j));
            ++j;
            if (go != 0) break;
        }
        if ((this.bitField & 32) == 32) {
            output.writeInt64(8, this.sequence);
        }
        if ((this.bitField & 64) == 64) {
            output.writeInt64(9, this.revision);
        }
        if ((this.bitField & 128) == 128) {
            output.writeInt64(10, this.version);
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Adds the tag-plus-payload size of each present field. For example, createdAt = 1 with bit 4
     * set costs one tag byte and one varint byte, 2 bytes in all, while any negative int64 takes
     * 10 varint bytes plus its tag, 11 bytes.
     */
    public int getSerializedSize() {
        int go = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.appInfo);
        }
        if ((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.backendIdentifier);
        }
        int i = 0;
        while (i < this.properties.size()) {
            size += CodedOutputStream.computeMessageSize(3, this.properties.get(i));
            ++i;
            if (go != 0) break;
        }
        if ((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(4, this.createdAt);
        }
        if ((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeInt64Size(5, this.updatedAt);
        }
        if ((this.bitField & 16) == 16) {
            // getNameBytes may swap a cached String for its encoded bytes here, so the first size
            // computation also prepares the bytes writeTo will use.
            size += CodedOutputStream.computeBytesSize(6, this.getNameBytes());
        }
        int j = 0;
        while (j < this.attributes.size()) {
            size += CodedOutputStream.computeMessageSize(7, this.attributes.get(j));
            ++j;
            if (go != 0) break;
        }
        if ((this.bitField & 32) == 32) {
            size += CodedOutputStream.computeInt64Size(8, this.sequence);
        }
        if ((this.bitField & 64) == 64) {
            size += CodedOutputStream.computeInt64Size(9, this.revision);
        }
        if ((this.bitField & 128) == 128) {
            size += CodedOutputStream.computeInt64Size(10, this.version);
        }
        // Unknown fields count toward the total because writeTo emits them too; the sum is cached
        // and returned by every later call.
        this.memoizedSerializedSize = size += this.getUnknownFields().getSerializedSize();
        return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER; the overloads without a registry resolve no
     * extensions.
     */
    public static BackendRegistrationInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackendRegistrationInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackendRegistrationInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BackendRegistrationInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BackendRegistrationInfo parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BackendRegistrationInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can be read one after
     * another from one stream; returns null when the stream is already at its end.
     */
    public static BackendRegistrationInfo parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static BackendRegistrationInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static BackendRegistrationInfo parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BackendRegistrationInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BackendRegistrationInfoBuilder newBuilder() {
        return BackendRegistrationInfoBuilder.create();
    }

    public BackendRegistrationInfoBuilder newBuilderForTypeTyped() {
        return BackendRegistrationInfo.newBuilder();
    }

    /**
     * Copies the prototype by merging it into a new builder; toBuilderTyped starts from the
     * current message this way.
     */
    public static BackendRegistrationInfoBuilder newBuilderFrom(BackendRegistrationInfo prototype) {
        return BackendRegistrationInfo.newBuilder().mergeFrom(prototype);
    }

    public BackendRegistrationInfoBuilder toBuilderTyped() {
        return BackendRegistrationInfo.newBuilderFrom(this);
    }

    /**
     * Used by the protobuf runtime when this message is edited as a nested field inside another
     * builder.
     */
    protected BackendRegistrationInfoBuilder createBuilder(GeneratedMessage.BuilderParent parent) {
        return new BackendRegistrationInfoBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return this.createBuilder(parent);
    }

    /**
     * These overrides route the untyped Message API to the typed methods above, so both paths
     * return the same builder and default instance.
     */
    @Override
    public Message.Builder toBuilder() {
        return this.toBuilderTyped();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.newBuilderForTypeTyped();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefaultInstanceTyped();
    }

    /**
     * Package-level entry into the private stream constructor; the marker argument is not used.
     */
    BackendRegistrationInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * checkAlwaysUseFieldBuilders, getAlwaysUseFieldBuilders and readAlwaysUseFieldBuilders all
     * return the same inherited GeneratedMessage flag.
     */
    static boolean checkAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    BackendRegistrationInfo(GeneratedMessage.Builder builder, AccessMarker marker) {
        this(builder);
    }

    /**
     * Each static set* method writes one private field directly and returns the value assigned.
     * None of them touch bitField, so presence must be set separately through setBitField.
     */
    static SequenceMarker setAppInfo(BackendRegistrationInfo message, SequenceMarker value) {
        message.appInfo = value;
        return value;
    }

    static BackendIdentity.UnRegisteredBackendIdentifier setBackendIdentifier(BackendRegistrationInfo message, BackendIdentity.UnRegisteredBackendIdentifier value) {
        message.backendIdentifier = value;
        return value;
    }

    /**
     * The list is stored as given, with no copy or unmodifiable wrapper.
     */
    static List setProperties(BackendRegistrationInfo message, List value) {
        message.properties = value;
        return value;
    }

    static long setCreatedAt(BackendRegistrationInfo message, long value) {
        message.createdAt = value;
        return value;
    }

    static long setUpdatedAt(BackendRegistrationInfo message, long value) {
        message.updatedAt = value;
        return value;
    }

    /**
     * Accepts either a String or a ByteString, the two forms getName and getNameBytes cast to; any
     * other type makes those casts throw ClassCastException.
     */
    static Object setName(BackendRegistrationInfo message, Object value) {
        message.name = value;
        return value;
    }

    static List setAttributes(BackendRegistrationInfo message, List value) {
        message.attributes = value;
        return value;
    }

    static long setSequence(BackendRegistrationInfo message, long value) {
        message.sequence = value;
        return value;
    }

    static long setRevision(BackendRegistrationInfo message, long value) {
        message.revision = value;
        return value;
    }

    static long setVersion(BackendRegistrationInfo message, long value) {
        message.version = value;
        return value;
    }

    /**
     * Replaces the whole presence mask, using the bit layout described on bitField.
     */
    static int setBitField(BackendRegistrationInfo message, int value) {
        message.bitField = value;
        return value;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    static List getPropertiesInternal(BackendRegistrationInfo message) {
        return message.properties;
    }

    static boolean getAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * May return either a String or a ByteString, depending on which accessor ran last.
     */
    static Object getNameInternal(BackendRegistrationInfo message) {
        return message.name;
    }

    static List getAttributesInternal(BackendRegistrationInfo message) {
        return message.attributes;
    }

    static boolean readAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    static {
        // Built with the no-init constructor and then given defaults, so this shared instance has
        // every presence bit clear and empty lists.
        defaultInstance = new BackendRegistrationInfo(true);
        BackendRegistrationInfo.defaultInstance.initFields();
    }
}
