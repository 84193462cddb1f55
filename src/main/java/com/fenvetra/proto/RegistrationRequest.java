/*
 * Holds one immutable protocol-buffer message with eleven numbered fields (a nested PageRecord,
 * three text fields, two booleans, two 64-bit integers, two repeated message lists and a byte
 * payload) and converts it to and from the wire format. The stream constructor decodes tags one at
 * a time into the fields, and every static parseFrom overload hands its input to PARSER. Each
 * singular field records in presenceBits whether it was set, and writeTo and getSerializedSize
 * read that mask so only set fields are emitted; repeated fields are emitted element by element.
 * Text fields hold either a String or a ByteString and convert lazily in whichever direction a
 * getter asks for. The serialized size is cached on first use, so the package-level setters must
 * run before it.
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
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegistrationRequest extends GeneratedMessage implements RegistrationRequestOrBuilder {

    /**
     * Shared empty message built once in the static initializer; every field holds its initFields
     * default and no presence bit is set.
     */
    private static final RegistrationRequest defaultInstance;

    /**
     * All parseFrom and parseDelimitedFrom overloads, and getParserForType, go through this
     * parser.
     */
    public static Parser<RegistrationRequest> PARSER = new RegistrationRequestParser();

    /**
     * Fields read from the wire that match no known tag are kept here so writeTo can emit them
     * again unchanged.
     */
    private final UnknownFieldSet unknownFields;

    private static final long serialVersionUID = 0L;

    /**
     * One bit per singular field: info 1, label 2, description 4, enabled 8, timeout 0x10, active
     * 0x20, priority 0x40, tag 0x80, payload 0x100. The repeated fields have no bit; their
     * presence is simply a non-empty list.
     */
    private int presenceBits;

    public static final int INFO_FIELD_NUMBER = 1;
    private PageRecord info;
    public static final int LABEL_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString; the getters below swap it between the two forms and cache
     * the result. The same applies to description and tag.
     */
    private Object label;
    public static final int PROPERTIES_FIELD_NUMBER = 3;
    private List<Common.NameValuePair> properties;
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private Object description;
    public static final int ENABLED_FIELD_NUMBER = 5;
    private boolean enabled;
    public static final int TIMEOUT_FIELD_NUMBER = 6;
    private long timeout;
    public static final int ACTIVE_FIELD_NUMBER = 7;
    private boolean active;
    public static final int PRIORITY_FIELD_NUMBER = 8;
    private long priority;
    public static final int TAG_FIELD_NUMBER = 9;
    private Object tag;
    public static final int ENTRIES_FIELD_NUMBER = 10;
    private List<EventRecord> entries;
    public static final int PAYLOAD_FIELD_NUMBER = 11;
    private ByteString payload;
    /**
     * Caches for isInitialized and getSerializedSize, where -1 means not yet computed; both
     * constructors reset them to -1.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;

    /**
     * Does not call initFields, so every field stays null or zero until it is assigned through the
     * package-level setters near the end of the class.
     */
    private RegistrationRequest(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. Its fields are null until the static initializer calls
     * initFields.
     */
    private RegistrationRequest(boolean flag) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RegistrationRequest getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public RegistrationRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Decodes a whole message from the stream. Fields start at their defaults, and each field
     * number seen on the wire overwrites or extends them.
     */
    private RegistrationRequest(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        super();
        // a non-zero flag makes every branch fall through into the next one
        int i = DynamicRulesManager_Factory.go;
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Defaults must be in place before reading, because any field absent from the input keeps
        // its default value.
        initFields();
        // Local bits for this parse only: 4 means properties has become a fresh mutable list, and
        // 0x200 means the same for entries. The finally block reads them to know which lists to
        // wrap.
        int j = 0;
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try
        {
            boolean flag = false;
            do
            {
                if(flag)
                    break;
                // A tag is the field number shifted left three bits, OR the wire type. For
                // example, 10 is field 1 with wire type 2 (length-delimited), 40 is field 5 with
                // wire type 0 (varint), and 0 means the input has ended.
                int k = codedinputstream.readTag();
                switch(k)
                {
                // With the flag at zero, setting flag and breaking makes the next loop pass stop
                // before it reads another tag.
                case 0:
                    flag = true;
                    if(i == 0)
                        break;

                // Unknown tags are stored in the unknown-field builder. A false result from
                // parseUnknownField means an end-group tag was met, which also ends the parse.
                default:
                    if(parseUnknownField(codedinputstream, builder, extensionregistrylite, k))
                        break;
                    flag = true;
                    if(i == 0)
                        break;

                case 10:
                    SettingsBuilder builder2 = null;
                    // If field 1 already appeared earlier in the input, the new occurrence is
                    // merged into the earlier one instead of replacing it. So two partial
                    // PageRecords on the wire combine into one.
                    if((presenceBits & 1) == 1)
                        builder2 = info.newBuilderFrom();
                    info = (PageRecord)codedinputstream.readMessage(PageRecord.PARSER, extensionregistrylite);
                    if(builder2 != null)
                    {
                        builder2.mergeFrom(info);
                        info = builder2.buildPartial();
                    }
                    presenceBits |= 1;
                    if(i == 0)
                        break;

                case 18:
                    presenceBits |= 2;
                    label = codedinputstream.readBytes();
                    if(i == 0)
                        break;

                case 26:
                    // The first element replaces the shared empty list from initFields with a new
                    // ArrayList, so the default list is never appended to.
                    if((j & 4) != 4)
                    {
                        properties = new ArrayList();
                        j |= 4;
                    }
                    properties.add(codedinputstream.readMessage(Common.NameValuePair.PARSER, extensionregistrylite));
                    if(i == 0)
                        break;

                case 34:
                    presenceBits |= 4;
                    description = codedinputstream.readBytes();
                    if(i == 0)
                        break;

                case 40:
                    presenceBits |= 8;
                    enabled = codedinputstream.readBool();
                    if(i == 0)
                        break;

                case 48:
                    presenceBits |= 0x10;
                    timeout = codedinputstream.readInt64();
                    if(i == 0)
                        break;

                case 56:
                    presenceBits |= 0x20;
                    active = codedinputstream.readBool();
                    if(i == 0)
                        break;

                case 64:
                    presenceBits |= 0x40;
                    priority = codedinputstream.readInt64();
                    if(i == 0)
                        break;

                case 74:
                    presenceBits |= 0x80;
                    tag = codedinputstream.readBytes();
                    if(i == 0)
                        break;

                // Tag 82 is field 10, length-delimited. Entries are handled like properties, with
                // their own local bit.
                case 82:
                    if((j & 0x200) != 512)
                    {
                        entries = new ArrayList();
                        j |= 0x200;
                    }
                    entries.add(codedinputstream.readMessage(EventRecord.PARSER, extensionregistrylite));
                    if(i == 0)
                        break;

                // Tag 90 is field 11. The payload bytes are stored as read, without any UTF-8
                // check.
                case 90:
                    presenceBits |= 0x100;
                    payload = codedinputstream.readBytes();
                    break;
                }
            } while(i == 0);
        }
        catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // Attaching this partly filled message lets callers inspect whatever was decoded
            // before the error.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch(IOException ioexception)
        {
            // Plain I/O failures are rethrown as protocol errors so callers only need to handle
            // one exception type.
            throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on success and on failure alike, so lists created during the parse are always
            // made read-only before the message can be seen.
            if((j & 4) == 4)
                properties = Collections.unmodifiableList(properties);
            if((j & 0x200) == 512)
                entries = Collections.unmodifiableList(entries);
            // The unknown fields collected so far are frozen here, including on the error path.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoDescriptors3.getRegistrationRequestDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors3.getRegistrationRequestFieldAccessorTable().ensureFieldAccessorsInitialized(RegistrationRequest.class, RegistrationRequestBuilder.class);
    }

    public Parser<RegistrationRequest> getParserForType()
    {
        return PARSER;
    }

    public boolean hasInfo()
    {
        return (presenceBits & 1) == 1;
    }

    public PageRecord getInfo()
    {
        return info;
    }

    public ChannelOrBuilder getInfoOrBuilder()
    {
        return info;
    }

    public boolean hasLabel()
    {
        return (presenceBits & 2) == 2;
    }

    /**
     * Decodes the bytes as UTF-8 on every call until the bytes prove valid. Only then is the
     * decoded String cached, so invalid input keeps its original bytes for re-serializing.
     */
    public String getLabel()
    {
        Object obj = label;
        if(obj instanceof String)
            return (String)obj;
        ByteString bytestring = (ByteString)obj;
        String s = bytestring.toStringUtf8();
        if(bytestring.isValidUtf8())
            label = s;
        return s;
    }

    /**
     * Encodes a String value once and caches the bytes, so repeated calls during serialization
     * don't encode it again.
     */
    public ByteString getLabelBytes()
    {
        Object obj = label;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            label = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Returns the stored list itself. After parsing, that list is either the empty default or an
     * unmodifiable wrapper.
     */
    public List<Common.NameValuePair> getPropertiesList()
    {
        return properties;
    }

    public List<? extends Common.NameValuePairOrBuilder> getPropertiesOrBuilderList()
    {
        return properties;
    }

    public int getPropertiesCount()
    {
        // Index-based getters throw IndexOutOfBoundsException for any index at or beyond this
        // count.
        return properties.size();
    }

    public Common.NameValuePair getProperties(int i)
    {
        return properties.get(i);
    }

    public Common.NameValuePairOrBuilder getPropertiesOrBuilder(int i)
    {
        return properties.get(i);
    }

    public boolean hasDescription()
    {
        return (presenceBits & 4) == 4;
    }

    /**
     * Same lazy decode as getLabel: a String is cached only when the bytes are valid UTF-8.
     */
    public String getDescription()
    {
        Object obj = description;
        if(obj instanceof String)
            return (String)obj;
        ByteString bytestring = (ByteString)obj;
        String s = bytestring.toStringUtf8();
        if(bytestring.isValidUtf8())
            description = s;
        return s;
    }

    public ByteString getDescriptionBytes()
    {
        Object obj = description;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            description = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public boolean hasEnabled()
    {
        return (presenceBits & 8) == 8;
    }

    public boolean getEnabled()
    {
        return enabled;
    }

    public boolean hasTimeout()
    {
        return (presenceBits & 0x10) == 16;
    }

    public long getTimeout()
    {
        return timeout;
    }

    public boolean hasActive()
    {
        return (presenceBits & 0x20) == 32;
    }

    public boolean getActive()
    {
        return active;
    }

    public boolean hasPriority()
    {
        return (presenceBits & 0x40) == 64;
    }

    public long getPriority()
    {
        return priority;
    }

    public boolean hasTag()
    {
        return (presenceBits & 0x80) == 128;
    }

    /**
     * Same lazy decode as getLabel, applied to field 9.
     */
    public String getTag()
    {
        Object obj = tag;
        if(obj instanceof String)
            return (String)obj;
        ByteString bytestring = (ByteString)obj;
        String s = bytestring.toStringUtf8();
        if(bytestring.isValidUtf8())
            tag = s;
        return s;
    }

    public ByteString getTagBytes()
    {
        Object obj = tag;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            tag = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    public List<EventRecord> getEntriesList()
    {
        return entries;
    }

    public List<? extends ProcessEntryOrBuilder> getEntriesOrBuilderList()
    {
        return entries;
    }

    public int getEntriesCount()
    {
        return entries.size();
    }

    public EventRecord getEntries(int i)
    {
        return entries.get(i);
    }

    public ProcessEntryOrBuilder getEntriesOrBuilder(int i)
    {
        return entries.get(i);
    }

    /**
     * Tests bit 0x100, the highest bit used; payload is the ninth singular field.
     */
    public boolean hasPayload()
    {
        return (presenceBits & 0x100) == 256;
    }

    public ByteString getPayload()
    {
        return payload;
    }

    private void initFields()
    {
        info = PageRecord.getDefaultInstance();
        label = "";
        properties = Collections.emptyList();
        description = "";
        enabled = false;
        timeout = 0L;
        active = false;
        priority = 0L;
        tag = "";
        entries = Collections.emptyList();
        payload = ByteString.EMPTY;
    }

    /**
     * No required fields are checked, so the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized()
    {
        byte byte0 = memoizedIsInitialized;
        if(byte0 != -1)
            return byte0 == 1;
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order, and only singular fields whose presence bit
     * is set. For example, a message with only enabled=true and one entry writes field 5 and then
     * field 10.
     */
    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        int i = DynamicRulesManager_Factory.go;
        // Computed first so that this message's memoized size is filled before any bytes are
        // written.
        getSerializedSize();
        if((presenceBits & 1) == 1)
            codedoutputstream.writeMessage(1, info);
        if((presenceBits & 2) == 2)
            codedoutputstream.writeBytes(2, getLabelBytes());
        // With the flag at zero, this loop writes every properties element as its own field-3
        // record.
        int j = 0;
        do
        {
            if(j >= properties.size())
                break;
            codedoutputstream.writeMessage(3, properties.get(j));
            j++;
            if(i != 0)
                break;
        } while(true);
        if((presenceBits & 4) == 4)
            codedoutputstream.writeBytes(4, getDescriptionBytes());
        if((presenceBits & 8) == 8)
            codedoutputstream.writeBool(5, enabled);
        if((presenceBits & 0x10) == 16)
            codedoutputstream.writeInt64(6, timeout);
        if((presenceBits & 0x20) == 32)
            codedoutputstream.writeBool(7, active);
        if((presenceBits & 0x40) == 64)
            codedoutputstream.writeInt64(8, priority);
        if((presenceBits & 0x80) == 128)
            codedoutputstream.writeBytes(9, getTagBytes());
        int k = 0;
        do
        {
            if(k >= entries.size())
                break;
            codedoutputstream.writeMessage(10, entries.get(k));
            k++;
            if(i != 0)
                break;
        } while(true);
        if((presenceBits & 0x100) == 256)
            codedoutputstream.writeBytes(11, payload);
        // Unknown fields go last, after all known fields.
        getUnknownFields().writeTo(codedoutputstream);
    }

    /**
     * Sums the encoded size of each emitted field in the same order and under the same presence
     * tests as writeTo. For example, enabled alone costs one tag byte plus one value byte, so 2.
     */
    public int getSerializedSize()
    {
        int l = DynamicRulesManager_Factory.go;
        int i = memoizedSerializedSize;
        // Returns the cached value without recomputing. Any field changed after the first call is
        // therefore not reflected.
        if(i != -1)
            return i;
        int j = 0;
        if((presenceBits & 1) == 1)
            j += CodedOutputStream.computeMessageSize(1, info);
        if((presenceBits & 2) == 2)
            j += CodedOutputStream.computeBytesSize(2, getLabelBytes());
        int k = 0;
        do
        {
            if(k >= properties.size())
                break;
            j += CodedOutputStream.computeMessageSize(3, properties.get(k));
            k++;
            if(l != 0)
                break;
        } while(true);
        if((presenceBits & 4) == 4)
            j += CodedOutputStream.computeBytesSize(4, getDescriptionBytes());
        if((presenceBits & 8) == 8)
            j += CodedOutputStream.computeBoolSize(5, enabled);
        if((presenceBits & 0x10) == 16)
            j += CodedOutputStream.computeInt64Size(6, timeout);
        if((presenceBits & 0x20) == 32)
            j += CodedOutputStream.computeBoolSize(7, active);
        if((presenceBits & 0x40) == 64)
            j += CodedOutputStream.computeInt64Size(8, priority);
        if((presenceBits & 0x80) == 128)
            j += CodedOutputStream.computeBytesSize(9, getTagBytes());
        int i1 = 0;
        do
        {
            if(i1 >= entries.size())
                break;
            j += CodedOutputStream.computeMessageSize(10, entries.get(i1));
            i1++;
            if(l != 0)
                break;
        } while(true);
        if((presenceBits & 0x100) == 256)
            j += CodedOutputStream.computeBytesSize(11, payload);
        // Counts the unknown fields too, because writeTo emits them.
        j += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = j;
        return j;
    }

    /**
     * Java serialization goes through the superclass's replacement object instead of writing this
     * class's fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException
    {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload delegates to PARSER and casts the result. Malformed input surfaces
     * as InvalidProtocolBufferException.
     */
    public static RegistrationRequest parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return (RegistrationRequest)PARSER.parseFrom(bytestring);
    }

    public static RegistrationRequest parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return (RegistrationRequest)PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static RegistrationRequest parseFrom(byte abyte0[])
        throws InvalidProtocolBufferException
    {
        return (RegistrationRequest)PARSER.parseFrom(abyte0);
    }

    public static RegistrationRequest parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return (RegistrationRequest)PARSER.parseFrom(abyte0, extensionregistrylite);
    }

    public static RegistrationRequest parseFrom(InputStream inputstream)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseFrom(inputstream);
    }

    public static RegistrationRequest parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    /**
     * Reads a length prefix first and then only that many bytes, so several messages can be read
     * one after another from the same stream.
     */
    public static RegistrationRequest parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseDelimitedFrom(inputstream);
    }

    public static RegistrationRequest parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static RegistrationRequest parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseFrom(codedinputstream);
    }

    public static RegistrationRequest parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return (RegistrationRequest)PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static RegistrationRequestBuilder newBuilder()
    {
        return RegistrationRequestBuilder.create();
    }

    public RegistrationRequestBuilder createBuilder()
    {
        return newBuilder();
    }

    /**
     * A fresh builder with every field of the given message merged in. toBuilder uses it through
     * createBuilderCopy.
     */
    public static RegistrationRequestBuilder newBuilderFrom(RegistrationRequest registrationrequest)
    {
        return newBuilder().mergeFrom(registrationrequest);
    }

    public RegistrationRequestBuilder createBuilderCopy()
    {
        return newBuilderFrom(this);
    }

    /**
     * The builder is tied to a parent so that changes can be reported upward when this message is
     * nested in another builder.
     */
    protected RegistrationRequestBuilder newBuilderWithParent(GeneratedMessage.BuilderParent builderparent)
    {
        return new RegistrationRequestBuilder(builderparent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        return newBuilderWithParent(builderparent);
    }

    @Override
    public Message.Builder toBuilder()
    {
        return createBuilderCopy();
    }

    @Override
    public Message.Builder newBuilderForType()
    {
        return createBuilder();
    }

    /**
     * Package-level entry to the parsing constructor; the marker argument only tells this overload
     * apart from the private one.
     */
    RegistrationRequest(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite, ConstructorMarker constructormarker)
        throws InvalidProtocolBufferException
    {
        this(codedinputstream, extensionregistrylite);
    }

    /**
     * All three of these static helpers return the same superclass flag.
     */
    static boolean checkFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    RegistrationRequest(GeneratedMessage.Builder builder, ConstructorMarker constructormarker)
    {
        this(builder);
    }

    /**
     * The static setters write straight into an instance and return the stored value. They bypass
     * presence tracking, so setBitField must also be called to make set fields visible to
     * has-methods and writeTo.
     */
    static PageRecord setInfo(RegistrationRequest registrationrequest, PageRecord pagerecord)
    {
        registrationrequest.info = pagerecord;
        return registrationrequest.info;
    }

    static Object setLabel(RegistrationRequest registrationrequest, Object obj)
    {
        registrationrequest.label = obj;
        return registrationrequest.label;
    }

    static List setProperties(RegistrationRequest registrationrequest, List list)
    {
        registrationrequest.properties = list;
        return registrationrequest.properties;
    }

    static Object setDescription(RegistrationRequest registrationrequest, Object obj)
    {
        registrationrequest.description = obj;
        return registrationrequest.description;
    }

    static boolean setEnabled(RegistrationRequest registrationrequest, boolean flag)
    {
        registrationrequest.enabled = flag;
        return registrationrequest.enabled;
    }

    static long setTimeout(RegistrationRequest registrationrequest, long l)
    {
        registrationrequest.timeout = l;
        return registrationrequest.timeout;
    }

    static boolean setActive(RegistrationRequest registrationrequest, boolean flag)
    {
        registrationrequest.active = flag;
        return registrationrequest.active;
    }

    static long setPriority(RegistrationRequest registrationrequest, long l)
    {
        registrationrequest.priority = l;
        return registrationrequest.priority;
    }

    static Object setTag(RegistrationRequest registrationrequest, Object obj)
    {
        registrationrequest.tag = obj;
        return registrationrequest.tag;
    }

    static List setEntries(RegistrationRequest registrationrequest, List list)
    {
        registrationrequest.entries = list;
        return registrationrequest.entries;
    }

    static ByteString setPayload(RegistrationRequest registrationrequest, ByteString bytestring)
    {
        registrationrequest.payload = bytestring;
        return registrationrequest.payload;
    }

    /**
     * Replaces the whole presence mask at once. Bits not included here read as unset, even if a
     * value was stored.
     */
    static int setBitField(RegistrationRequest registrationrequest, int i)
    {
        registrationrequest.presenceBits = i;
        return registrationrequest.presenceBits;
    }

    /**
     * The raw getters return the stored object unconverted: a String or a ByteString for text
     * fields, and the stored list itself for repeated fields.
     */
    static Object getLabelRaw(RegistrationRequest registrationrequest)
    {
        return registrationrequest.label;
    }

    static List getPropertiesRaw(RegistrationRequest registrationrequest)
    {
        return registrationrequest.properties;
    }

    static boolean isUsingFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    static Object getDescriptionRaw(RegistrationRequest registrationrequest)
    {
        return registrationrequest.description;
    }

    static Object getTagRaw(RegistrationRequest registrationrequest)
    {
        return registrationrequest.tag;
    }

    static List getEntriesRaw(RegistrationRequest registrationrequest)
    {
        return registrationrequest.entries;
    }

    static boolean useFieldBuilders()
    {
        return alwaysUseFieldBuilders;
    }

    /**
     * Builds the default instance once, when the class loads.
     */
    static
    {
        defaultInstance = new RegistrationRequest(true);
        // Required because the boolean constructor leaves every field null, and getters on the
        // default instance expect empty values.
        defaultInstance.initFields();
    }
}
