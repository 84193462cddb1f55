/*
 * Holds a protobuf message with an optional general message (field 1), an optional detail message
 * (field 2), a repeated list of entry messages (field 3) and any unrecognized fields. The parsing
 * constructor reads tags from a CodedInputStream and fills the fields. It records which optional
 * fields were present in bitField and freezes the entry list. getSerializedSize memoizes the
 * encoded length and writeTo calls it before writing the present fields. Builders of type
 * RuleConfigBuilder3 come from the static newBuilder methods, and package-level static setters let
 * same-package code write the fields directly.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleConfig2 extends GeneratedMessage
        implements RuleConfigOrBuilder4 {
    /**
     * Field numbers from the schema; writeTo and getSerializedSize put these same numbers into
     * each tag.
     */
    public static final int generalFieldNumber = 1;
    public static final int detailFieldNumber = 2;
    public static final int entriesFieldNumber = 3;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and
     * getParserForType.
     */
    public static Parser<RuleConfig2> parser = new RuleConfig2Parser();
    /**
     * Built once in the static initializer with empty defaults; fetchDefaultInstance, getDefault
     * and getDefaultInstanceForType all return it.
     */
    private static final RuleConfig2 defaultInstance;
    private static final long serialVersionUID = 0L;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 means general is set and 2 means detail is set. The entries list has no bit
     * here, because an empty list already means absent.
     */
    private int bitField;
    private PageStamp general;
    private RuleSet10 detail;
    private List<EventMessage> entries;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores the total here so later calls and
     * writeTo reuse it instead of walking the fields again.
     */
    private int memoizedSerializedSize = -1;

    static {
        // The boolean constructor reads no stream, so initFields must follow to give the default
        // instance its default sub-messages and empty list.
        defaultInstance = new RuleConfig2(true);
        defaultInstance.initFields();
    }

    /**
     * Used when a builder finishes; the builder's unknown fields are carried into the built
     * message so they are written back out.
     */
    private RuleConfig2(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag only selects this overload; fields stay unset until initFields is called.
     */
    private RuleConfig2(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleConfig2 fetchDefaultInstance() {
        return defaultInstance;
    }

    public RuleConfig2 getDefault() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses one message. Fields start at their defaults, and the switch breaks out to the
     * labelled block that reads the matching field. Any failure is rethrown as
     * InvalidProtocolBufferException carrying this partly filled message.
     */
    private RuleConfig2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        super();
        // Read once per parse; when it is zero, each handled field goes back to the top of the
        // loop through continue.
        int controlFlag = DynamicRulesManager_Factory.go;
        this.initFields();
        // Local bit 4 records that entries has been replaced by a fresh ArrayList, which tells the
        // finally block to wrap it.
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            // Reads tagged fields until tag 0 or a field that cannot be kept as unknown.
            do {
                if (done) {
                    return;
                }
                // A tag combines field number and wire type: field 1 with wire type 2 gives (1 <<
                // 3) | 2 = 10, field 2 gives 18 and field 3 gives 26.
                int tag = input.readTag();
                readEntry:
                {
                    readDetail:
                    {
                        readGeneral:
                        {
                            switch (tag) {
                                // Tag 0 means the input has ended, so done is set and the next
                                // pass returns.
                                case 0:
                                    done = true;
                                    if (controlFlag != 0) {
                                        break;
                                    }
                                    continue;
                                case 10:
                                    break readGeneral;
                                case 18:
                                    break readDetail;
                                case 26:
                                    break readEntry;
                                default:
                                    break;
                            }

                            // Unrecognized tags go into unknownFieldsBuilder; a false result, such
                            // as for an end-group tag, ends the parse.
                            if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            if (controlFlag == 0) {
                                continue;
                            }
                        }

                        // If field 1 already appeared earlier in the stream, the new value is
                        // merged into the old one instead of replacing it, as protobuf does for a
                        // repeated singular message field.
                        GeneralSettingsBuilder generalBuilder = null;
                        if ((this.bitField & 1) == 1) {
                            generalBuilder = this.general.newBuilderFrom();
                        }

                        this.general = (PageStamp) input.readMessage(PageStamp.PARSER, extensionRegistry);
                        if (generalBuilder != null) {
                            generalBuilder.mergeFrom(this.general);
                            this.general = generalBuilder.buildPartial();
                        }

                        this.bitField |= 1;
                        if (controlFlag == 0) {
                            continue;
                        }
                    }

                    // Same merge rule as for general: a second occurrence of field 2 is merged
                    // into the detail read before it.
                    DetailSettingsBuilder detailBuilder = null;
                    if ((this.bitField & 2) == 2) {
                        detailBuilder = this.detail.toBuilderCopy();
                    }

                    this.detail = (RuleSet10) input.readMessage(RuleSet10.PARSER, extensionRegistry);
                    if (detailBuilder != null) {
                        detailBuilder.mergeFrom(this.detail);
                        this.detail = detailBuilder.buildPartial();
                    }

                    this.bitField |= 2;
                    if (controlFlag == 0) {
                        continue;
                    }
                }

                // The list starts as the immutable empty list from initFields, so the first entry
                // swaps in a writable ArrayList before adding.
                if ((mutableBits & 4) != 4) {
                    this.entries = new ArrayList();
                    mutableBits |= 4;
                }

                this.entries.add(input.readMessage(EventMessage.PARSER, extensionRegistry));
            } while (controlFlag == 0);
        } catch (InvalidProtocolBufferException exception) {
            // Attaches the partly built message so callers can see what was read before the
            // failure.
            throw exception.setUnfinishedMessage(this);
        } catch (IOException exception) {
            // Other I/O errors are wrapped, so this constructor only throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(exception.getMessage())).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the message never exposes a writable entries
            // list.
            if ((mutableBits & 4) == 4) {
                this.entries = Collections.unmodifiableList(this.entries);
            }

            // Unknown fields read so far are kept even when parsing fails.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getMessageDescriptor() {
        return ProtoDescriptors3.getRuleConfig2Descriptor();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its builder; the library sets it
        // up lazily on the first call.
        return ProtoDescriptors3.getRuleConfig2FieldAccessorTable().ensureFieldAccessorsInitialized(RuleConfig2.class, RuleConfigBuilder3.class);
    }

    public Parser<RuleConfig2> getParserForType() {
        return parser;
    }

    /**
     * True only when field 1 was read or the bit was set through setBitField; after a parse
     * without field 1, getGeneral still returns the default instance from initFields.
     */
    public boolean hasGeneral() {
        return (this.bitField & 1) == 1;
    }

    public PageStamp getGeneral() {
        return this.general;
    }

    public GeneralSettingsOrBuilder getGeneralOrBuilder() {
        return this.general;
    }

    public boolean hasDetail() {
        return (this.bitField & 2) == 2;
    }

    public RuleSet10 getDetail() {
        return this.detail;
    }

    public DetailSettingsOrBuilder getDetailOrBuilder() {
        return this.detail;
    }

    /**
     * Unmodifiable after parsing, and empty when no field 3 was read.
     */
    public List<EventMessage> getEntriesList() {
        return this.entries;
    }

    public List<? extends EntryOrBuilder> getEntriesOrBuilderList() {
        return this.entries;
    }

    public int getEntriesCount() {
        return this.entries.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getEntriesCount() - 1.
     */
    public EventMessage getEntries(int index) {
        return this.entries.get(index);
    }

    public EntryOrBuilder getEntriesOrBuilder(int index) {
        return this.entries.get(index);
    }

    /**
     * Sets the values that getters return when a field is absent; it is called before parsing and
     * for the default instance.
     */
    private void initFields() {
        this.general = PageStamp.getDefaultInstance();
        this.detail = RuleSet10.getDefaultInstance();
        this.entries = Collections.emptyList();
    }

    /**
     * No field is required, so there is nothing to check and 1 is cached on the first call.
     */
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized != -1) {
            return memoized == 1;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes general and detail only when their presence bits are set, then the entries in list
     * order, then unknown fields. getSerializedSize runs first so that nested sizes, which the
     * length prefixes need, are already memoized.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        int controlFlag = DynamicRulesManager_Factory.go;
        this.getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeMessage(1, this.general);
        }

        if ((this.bitField & 2) == 2) {
            output.writeMessage(2, this.detail);
        }

        for (int index = 0; index < this.entries.size(); ++index) {
            output.writeMessage(3, this.entries.get(index));
            if (controlFlag != 0) {
                break;
            }
        }

        this.getUnknownFields().writeTo(output);
    }

    /**
     * Example: with general present and encoded in 5 bytes, no detail and no entries, the size is
     * 1 tag byte + 1 length byte + 5 = 7, plus the size of the unknown fields.
     */
    public int getSerializedSize() {
        int controlFlag = DynamicRulesManager_Factory.go;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.general);
            }

            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.detail);
            }

            for (int index = 0; index < this.entries.size(); ++index) {
                size += CodedOutputStream.computeMessageSize(3, this.entries.get(index));
                if (controlFlag != 0) {
                    break;
                }
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static RuleConfig2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RuleConfig2) parser.parseFrom(data);
    }

    public static RuleConfig2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleConfig2) parser.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RuleConfig2) parser.parseFrom(data);
    }

    public static RuleConfig2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleConfig2) parser.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig2 parseFrom(InputStream input) throws IOException {
        return (RuleConfig2) parser.parseFrom(input);
    }

    public static RuleConfig2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig2) parser.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static RuleConfig2 parseDelimitedFrom(InputStream input) throws IOException {
        return (RuleConfig2) parser.parseDelimitedFrom(input);
    }

    public static RuleConfig2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig2) parser.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleConfig2 parseFrom(CodedInputStream input) throws IOException {
        return (RuleConfig2) parser.parseFrom(input);
    }

    public static RuleConfig2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig2) parser.parseFrom(input, extensionRegistry);
    }

    public static RuleConfigBuilder3 newBuilder() {
        return RuleConfigBuilder3.create();
    }

    public RuleConfigBuilder3 newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom.
     */
    public static RuleConfigBuilder3 newBuilderFrom(RuleConfig2 prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RuleConfigBuilder3 toBuilderInstance() {
        return newBuilderFrom(this);
    }

    /**
     * Creates a builder tied to a parent builder, for editing this message as a nested field of
     * another message.
     */
    protected RuleConfigBuilder3 newBuilderWithParent(BuilderParent parent) {
        return new RuleConfigBuilder3(parent, null);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return this.newBuilderWithParent(parent);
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
        return getDefault();
    }

    /**
     * Exposes the protobuf library flag to package code; isAlwaysUseFieldBuilders returns the same
     * value.
     */
    static boolean getAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * These package-level setters write fields of an already built message directly and return the
     * stored value. hasGeneral and hasDetail still depend on the bits given to setBitField.
     */
    static PageStamp setGeneral(RuleConfig2 message, PageStamp general) {
        message.general = general;
        return message.general;
    }

    static RuleSet10 setDetail(RuleConfig2 message, RuleSet10 detail) {
        message.detail = detail;
        return message.detail;
    }

    static List setEntries(RuleConfig2 message, List entries) {
        message.entries = entries;
        return message.entries;
    }

    static int setBitField(RuleConfig2 message, int bitField) {
        message.bitField = bitField;
        return message.bitField;
    }

    /**
     * Returns the live entries list itself, with a raw type.
     */
    static List entriesOf(RuleConfig2 message) {
        return message.entries;
    }

    static boolean isAlwaysUseFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * Package-visible bridges to the private parsing and builder constructors; the marker argument
     * only selects the overload.
     */
    RuleConfig2(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    RuleConfig2(GeneratedMessage.Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }
    

    /**
     * Same list as entriesOf, typed as List<EventMessage>.
     */
    static List<EventMessage> getEntriesList(RuleConfig2 message) {
        return message.entries;
    }
}
