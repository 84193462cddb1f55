/*
 * Defines an immutable protocol-buffer message for a push notification: an enum type, a message
 * text, a target, repeated tag strings, repeated DeviceIdentity entries and an int64 timestamp. A
 * stream-parsing constructor fills the fields tag by tag and records in bitField which optional
 * fields it saw. getSerializedSize and writeTo emit the same fields in field-number order, and
 * isInitialized checks the required ones. Both results are memoized, so the fields must stay fixed
 * once either is first called. Package-level static setters and getters let builder and parser
 * classes outside this class fill and read the private fields.
 */
package com.appdynamics.push.notification.api;

import com.appdynamics.push.notification.api.PushNotificationAPI.PushNotificationMessageType;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushNotificationMessage extends
	GeneratedMessage implements PushMessageOrBuilder {
    // Use PushNotificationMessage.newBuilder() to construct.
    private PushNotificationMessage(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Only unknown fields are taken from the builder here; every other field stays at its Java
        // default until set through the package-level static setters.
        this.unknownFields = builder.getUnknownFields();
    }

    private PushNotificationMessage(boolean noInit) {
        // Skips initFields, so all fields stay null or zero until the static block calls
        // initFields on the default instance.
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final PushNotificationMessage defaultInstance;

    public static PushNotificationMessage getDefaultInstance() {
        return defaultInstance;
    }

    public PushNotificationMessage getDefaultInstanceObject() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private PushNotificationMessage(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults go in first so that fields absent from the stream read as "", the empty lists,
        // 0 and the first enum constant.
        initFields();

		/*
		 * Mutable bitField.
		 */
        int mutable_bitField = 0;
        // Collects fields this parser does not recognise so that writeTo can emit them again after
        // the known fields.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                // Each tag is (field number << 3) | wire type, so 8 is field 1 varint, 18, 26, 34
                // and 42 are fields 2 to 5 length-delimited, and 48 is field 6 varint; 0 means the
                // input has ended.
                int tag = input.readTag();

                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    case 8: {
					/*
					 * Enum.
					 */
                        int enum_value = input.readEnum();

                        PushNotificationMessageType value = PushNotificationMessageType.valueOf(enum_value);

                        if (value == null) {
                            // An enum number with no constant, say 7, is kept as an unknown varint
                            // under field 1 and the type bit stays clear, so hasType is false and
                            // isInitialized fails.
                            unknownFields.mergeVarintField(1, enum_value);
                        } else {
                            this.bitField |= 0x00000001;

                            this.type = value;

                        }

                        break;
                    }

                    case 18: {
                        this.bitField |= 0x00000002;

                        // Bytes are stored raw; getMessage turns them into a String only when
                        // first asked for.
                        this.message = input.readBytes();

                        break;
                    }

                    case 26: {
                        this.bitField |= 0x00000004;

                        this.target = input.readBytes();

                        break;
                    }

                    case 34: {
                        // The first element replaces the shared default list with a fresh one;
                        // without this check later elements would be added to the shared default,
                        // or each element would start a new list.
                        if ((mutable_bitField & 0x00000008) != 0x00000008) {
                            this.tags = new LazyStringArrayList();

                            mutable_bitField |= 0x00000008;
                        }

                        // Each occurrence of tag 34 appends one element, so a tag repeated three
                        // times yields three list entries in stream order.
                        this.tags.add(input.readBytes());

                        break;
                    }

                    case 42: {
                        if ((mutable_bitField & 0x00000010) != 0x00000010) {
                            this.entries = new ArrayList<DeviceIdentity>();

                            mutable_bitField |= 0x00000010;
                        }

                        this.entries.add(input.readMessage(DeviceIdentity.PARSER, extensionRegistry));

                        break;
                    }

                    case 48: {
                        this.bitField |= 0x00000008;

                        this.timestamp = input.readInt64();

                        break;
                    }

                    default: {
                        // When parseUnknownField returns false the loop ends, leaving the rest of
                        // the input unread.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry,
                                tag)) {
                            done = true;
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, which is why the finally block
            // still runs to make its lists read-only.
            throw e.setUnfinishedMessage(this);
        }

        catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage())
                    .setUnfinishedMessage(this);
        }

        finally {
			/*
			 * Repeated.
			 */
            if ((mutable_bitField & 0x00000008) == 0x00000008) {
                this.tags =
                        new UnmodifiableLazyStringList(this.tags);
            }

            if ((mutable_bitField & 0x00000010) == 0x00000010) {
                this.entries =
                        Collections.unmodifiableList(this.entries);
            }

            this.unknownFields = unknownFields.build();

            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PushNotificationProto.getDetailDescriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Ties reflective field access to this class and PushMessageBuilder; the table is set up
        // on first use.
        return PushNotificationProto.getDetailAccessorTable().ensureFieldAccessorsInitialized(
                PushNotificationMessage.class, PushMessageBuilder.class);
    }

    public static Parser<PushNotificationMessage> PARSER = new
            PushNotificationMessageParser();

    @Override
    public Parser<PushNotificationMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for singular fields: 0x1 type, 0x2 message, 0x4 target, 0x8 timestamp. Tags
     * and entries have no bit, and a list's size stands for its presence.
     */
    private int bitField;
    public static final int TYPE_FIELD_NUMBER = 1;
    private PushNotificationMessageType type;

    public boolean hasType() {
        return (this.bitField & 0x00000001) == 0x00000001;
    }

    public PushNotificationMessageType getType() {
        return this.type;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;

    /**
     * Holds either a String or a ByteString; the two accessors below switch it between forms and
     * cache the result.
     */
    private Object message;

    public boolean hasMessage() {
        return (this.bitField & 0x00000002) == 0x00000002;
    }

    public String getMessage() {
        Object ref = this.message;

        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;

            String s = bs.toStringUtf8();

            // Invalid UTF-8 keeps the raw bytes, so the original bytes still serialize unchanged
            // while each call decodes them again.
            if (bs.isValidUtf8()) {
                this.message = s;
            }

            return s;
        }
    }

    public ByteString getMessageBytes() {
        Object ref = this.message;

        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);

            // Caches the encoded bytes in place of the String, so repeated serialization does not
            // encode again.
            this.message = b;

            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TARGET_FIELD_NUMBER = 3;

    /**
     * Same String-or-ByteString caching as message.
     */
    private Object target;

    public boolean hasTarget() {
        return (this.bitField & 0x00000004) == 0x00000004;
    }

    public String getTarget() {
        Object ref = this.target;

        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;

            String s = bs.toStringUtf8();

            if (bs.isValidUtf8()) {
                this.target = s;
            }

            return s;
        }
    }

    public ByteString getTargetBytes() {
        Object ref = this.target;

        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);

            this.target = b;

            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TAGS_FIELD_NUMBER = 4;

    private LazyStringList tags;

	/*
	 * Repeated String field.
	 */
    public List<String> getTagsList() {
        // Returns the stored list itself, which is read-only after parsing or when it is the
        // initFields default.
        return this.tags;
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    public String getTags(int index) {
        return this.tags.get(index);
    }

    public ByteString getTagsBytes(int index) {
        return this.tags.getByteString(index);
    }

    public static final int ENTRIES_FIELD_NUMBER = 5;

    private List<DeviceIdentity> entries;

    public List<DeviceIdentity> getEntriesList() {
        return this.entries;
    }

    /**
     * Each DeviceIdentity is also a DeviceIdentityOrBuilder, so the same list serves both views.
     */
    public List<? extends DeviceIdentityOrBuilder> getEntriesOrBuilderList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    public DeviceIdentity getEntries(int index) {
        return this.entries.get(index);
    }

    public DeviceIdentityOrBuilder getEntriesOrBuilder(int index) {
        return this.entries.get(index);
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 6;
    private long timestamp;

    public boolean hasTimestamp() {
        return (this.bitField & 0x00000008) == 0x00000008;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    private void initFields() {
        // These are also the values the default instance reports, and what a parsed message keeps
        // for fields missing from the input.
        this.type = PushNotificationMessageType.REGISTRATION_MESSAGE;

        this.message = "";

        this.target = "";

        this.tags = LazyStringArrayList.EMPTY;

        this.entries = Collections.emptyList();

        this.timestamp = 0L;
    }

    /**
     * -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte ii = this.memoizedIsInitialized;

        if (ii != -1) {
            return ii == 1;
        }

        // Type, message and target are required; timestamp and tags are not checked.
        if (!hasType()) {
            this.memoizedIsInitialized = 0;

            return false;
        } else if (!hasMessage()) {
            this.memoizedIsInitialized = 0;

            return false;
        } else if (!hasTarget()) {
            this.memoizedIsInitialized = 0;

            return false;
        }

        // Any entry that is not initialized makes the whole message uninitialized.
        for (int index = 0; index < getEntriesCount(); index++) {
            if (!getEntries(index).isInitialized()) {
                this.memoizedIsInitialized = 0;

                return false;
            }
        }

        this.memoizedIsInitialized = 1;

        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes this message's size first, which also computes each entry's size
        // through computeMessageSize before writeMessage writes the length prefixes.
        getSerializedSize();

        if ((this.bitField & 0x00000001) == 0x00000001) {
            // Fields are written in field-number order, and only singular fields whose bit is set
            // are written.
            output.writeEnum(1, this.type.getNumber());
        }

        if ((this.bitField & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getMessageBytes());
        }

        if ((this.bitField & 0x00000004) == 0x00000004) {
            output.writeBytes(3, getTargetBytes());
        }

        for (int i = 0; i < this.tags.size(); i++)
        {
            // Tags are written as bytes, so a tag that holds invalid UTF-8 round-trips unchanged.
            output.writeBytes(4, this.tags.getByteString(i));
        }

        for (int i = 0; i < this.entries.size(); i++)
        {
            output.writeMessage(5, this.entries.get(i));
        }

        if ((this.bitField & 0x00000008) == 0x00000008) {
            output.writeInt64(6, this.timestamp);
        }

        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; the static setters do not reset it.
     */
    private int memoizedSerializedSize = -1;

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;

        if (size != -1) {
            return size;
        }

        size = 0;

        if ((this.bitField & 0x00000001) == 0x00000001) {
            size +=
                    CodedOutputStream.computeEnumSize(1, this.type.getNumber());
        }

        if ((this.bitField & 0x00000002) == 0x00000002) {
            size +=
                    CodedOutputStream.computeBytesSize(2, getMessageBytes());
        }

        if ((this.bitField & 0x00000004) == 0x00000004) {
            size +=
                    CodedOutputStream.computeBytesSize(3, getTargetBytes());
        }

        {
            // Body bytes of the tags, each a length prefix plus its data; the tag bytes are added
            // next.
            int dataSize = 0;

            for (int i = 0; i < this.tags.size(); i++)
            {
                dataSize +=
                        CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
            }

            size += dataSize;

            // Field 4 with wire type 2 encodes as the single byte 34, so each element adds one
            // byte; a tag "ab" costs 1 + 1 + 2 = 4 bytes.
            size += 1 * getTagsList().size();
        }

        for (int i = 0; i < this.entries.size(); i++)
        {
            size +=
                    CodedOutputStream.computeMessageSize(5, this.entries.get(i));
        }

        if ((this.bitField & 0x00000008) == 0x00000008) {
            // A timestamp of 0 with its bit set costs 2 bytes, one tag and one varint byte, while
            // a negative timestamp costs 11 because negative int64 values take ten varint bytes.
            size +=
                    CodedOutputStream.computeInt64Size(6, this.timestamp);
        }

        // Unknown fields kept from parsing count toward the size because writeTo emits them last.
        size += getUnknownFields().getSerializedSize();

        this.memoizedSerializedSize = size;

        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Passes Java serialization straight to GeneratedMessage.
        return super.writeReplace();
    }

    public static PushNotificationMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input to PARSER, which produces instances of this
        // class.
        return PARSER.parseFrom(data);
    }

    public static PushNotificationMessage parseFrom(ByteString data,
                                                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNotificationMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PushNotificationMessage parseFrom(byte[] data,
                                                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PushNotificationMessage parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PushNotificationMessage parseFrom(InputStream input,
                                                    ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PushNotificationMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first, then exactly that many bytes as one message.
        return PARSER.parseDelimitedFrom(input);
    }

    public static PushNotificationMessage parseDelimitedFrom(InputStream input,
                                                             ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PushNotificationMessage parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static PushNotificationMessage parseFrom(CodedInputStream input,
                                                    ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PushMessageBuilder newBuilder() {
        return PushMessageBuilder.newBuilder();
    }

    public PushMessageBuilder newBuilderInstance() {
        return PushNotificationMessage.newBuilder();
    }

    public static PushMessageBuilder newBuilder(PushNotificationMessage envelope) {
        // Starts from a fresh builder and copies this message's fields into it.
        return PushNotificationMessage.newBuilder().mergeFrom(envelope);
    }

    public PushMessageBuilder toBuilderInstance() {
        return PushNotificationMessage.newBuilder(this);
    }

    protected PushMessageBuilder newBuilder(
            GeneratedMessage.BuilderParent parent) {
        // Creates a builder tied to a parent builder so that changes can be reported upward.
        return new PushMessageBuilder(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
        return newBuilder(builderParent);
    }

    @Override
    public Message.Builder toBuilder() {
        return toBuilderInstance();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }


    @Override
    public Message getDefaultInstanceForType() {
        return getDefaultInstanceObject();
    }

    // Package-level entry points used by the parser and the builder.
    PushNotificationMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry,
                            PushNotificationAccessMarker marker) throws InvalidProtocolBufferException {
        // The marker argument is not read; it only gives package classes a separate signature that
        // reaches the private parsing constructor.
        this(input, extensionRegistry);
    }

    PushNotificationMessage(GeneratedMessage.Builder builder, PushNotificationAccessMarker marker) {
        this(builder);
    }

    // Builders are top-level classes and cannot name the protected BuilderParent type.
    static GeneratedMessage.BuilderParent asParent(Object parent) {
        // Throws ClassCastException if the object is not a BuilderParent.
        return (GeneratedMessage.BuilderParent) parent;
    }

    static boolean isAlwaysUseFieldBuilders() {
        // Lets package classes read GeneratedMessage's protected flag;
        // isAlwaysUseFieldBuildersEnabled below returns the same flag.
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static boolean isAlwaysUseFieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    static PushNotificationMessageType setType(PushNotificationMessage detail, PushNotificationMessageType userAttributes) {
        // Writes the field directly without touching bitField; a caller that marks the field as
        // present must also call setBitField.
        detail.type = userAttributes;
        return userAttributes;
    }

    static Object setMessage(PushNotificationMessage detail, Object messages) {
        // Accepts a String or a ByteString, the two forms getMessage and getMessageBytes handle.
        detail.message = messages;
        return messages;
    }

    static Object setTarget(PushNotificationMessage detail, Object target) {
        detail.target = target;
        return target;
    }

    static LazyStringList setTags(PushNotificationMessage detail, LazyStringList tags) {
        // Stored as given, so getTagsList exposes this list as is; any later change to it also
        // changes the message.
        detail.tags = tags;
        return tags;
    }

    static List setEntries(PushNotificationMessage detail, List timeRanges) {
        detail.entries = timeRanges;
        return timeRanges;
    }

    static long setTimestamp(PushNotificationMessage detail, long timestamp) {
        detail.timestamp = timestamp;
        return timestamp;
    }

    static int setBitField(PushNotificationMessage detail, int bitField) {
        // Replaces the whole mask rather than OR-ing into it, so the caller must pass every
        // presence bit it wants set.
        detail.bitField = bitField;
        return bitField;
    }

    static Object getMessage(PushNotificationMessage detail) {
        // Returns the raw stored form, String or ByteString, without converting or caching.
        return detail.message;
    }

    static Object getTarget(PushNotificationMessage detail) {
        return detail.target;
    }

    static LazyStringList getTags(PushNotificationMessage detail) {
        return detail.tags;
    }

    static List getEntries(PushNotificationMessage detail) {
        return detail.entries;
    }

    static {
        // Built without initFields and then filled in, so its bitField stays 0 and every has
        // method on it returns false.
        defaultInstance = new PushNotificationMessage(true);

        defaultInstance.initFields();
    }
}
