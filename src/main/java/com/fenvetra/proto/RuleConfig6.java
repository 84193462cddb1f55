/*
 * Holds one immutable rule configuration message made of two strings, a boolean, two 32-bit
 * integers and a list of tag strings, and converts it to and from the protobuf binary wire format.
 * Parsing enters through the static PARSER, which reaches the stream constructor. That constructor
 * reads field tags until the input ends, records in presenceBits which single-valued fields it
 * saw, and keeps unrecognized fields in unknownFields. writeTo and getSerializedSize emit only the
 * single fields whose presence bit is set, then the tags and the kept unknown fields. Builders
 * come from RuleConfigBuilder4, and the package-level static setters let same-package code fill
 * the private fields directly.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

public final class RuleConfig6 extends GeneratedMessage implements RuleConfigOrBuilder6 {
    /**
     * Bit 0x1 marks name, 0x2 label, 0x4 enabled, 0x8 priority and 0x10 limit as present. The hasX
     * methods and both serializers test these bits, so a value stored without its bit is never
     * written out.
     */
    private int presenceBits;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. getName and getNameBytes swap one form for the other
     * on demand; label works the same way.
     */
    private Object name;
    public static final int LABEL_FIELD_NUMBER = 3;
    private Object label;
    public static final int ENABLED_FIELD_NUMBER = 4;
    private boolean enabled;
    public static final int PRIORITY_FIELD_NUMBER = 5;
    private int priority;
    public static final int LIMIT_FIELD_NUMBER = 6;
    private int limit;
    public static final int TAGS_FIELD_NUMBER = 7;
    private LazyStringList tags;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed; any other value is the cached answer, where 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. After the first call to getSerializedSize, later calls return the
     * cached number without recounting.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    public static Parser<RuleConfig6> PARSER;
    private static final RuleConfig6 defaultInstance;

    static {
        // PARSER is assigned before the default instance is built. The default instance is then
        // given its field defaults through initFields.
        RuleConfig6.PARSER = new RuleConfigParser3();
        defaultInstance = new RuleConfig6(true);
        RuleConfig6.defaultInstance.initFields();
    }

    /**
     * Takes only the unknown fields from the builder; the field values themselves are not copied
     * here.
     */
    private RuleConfig6(final GeneratedMessage.Builder<?> builder) {
        super((GeneratedMessage.Builder)builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used for the default instance. Fields stay at Java defaults until the static block calls
     * initFields.
     */
    private RuleConfig6(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static RuleConfig6 getDefaultInstance() {
        return RuleConfig6.defaultInstance;
    }

    public RuleConfig6 getDefault() {
        return RuleConfig6.defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private RuleConfig6(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final int go = DynamicRulesManager_Factory.go;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set first, so any field absent from the input reads as an empty string,
        // false, 0 or an empty list.
        this.initFields();
        // Bit 0x20 records whether tags has been replaced by a fresh list during this parse. This
        // keeps appends off the shared LazyStringArrayList.EMPTY that initFields installed.
        int mutable_bitField0 = 0;
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    break;
                }
                // readTag returns 0 at the end of input. Every other tag packs the field number
                // times 8 plus the wire type. So 18 is field 2 length-delimited (2*8+2), and 32 is
                // field 4 as a varint (4*8+0).
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    }
                    default: {
                        // parseUnknownField keeps an unrecognized field in the unknownFields
                        // builder and returns true. A false return ends the parse.
                        if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 18: {
                        this.presenceBits |= 0x1;
                        // Stores the raw bytes without decoding; getName converts them to text on
                        // first access. If the tag repeats, the last occurrence wins.
                        this.name = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 26: {
                        this.presenceBits |= 0x2;
                        this.label = input.readBytes();
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 32: {
                        this.presenceBits |= 0x4;
                        // Each single-valued field sets its presence bit before reading, and a
                        // repeated tag overwrites the earlier value.
                        this.enabled = input.readBool();
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 40: {
                        this.presenceBits |= 0x8;
                        this.priority = input.readInt32();
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 48: {
                        this.presenceBits |= 0x10;
                        this.limit = input.readInt32();
                        if (go == 0) {
                            continue;
                        }
                    }
                    case 58: {
                        // 58 is field 7 length-delimited (7*8+2). Each occurrence appends one
                        // entry, so duplicates are kept in input order.
                        if ((mutable_bitField0 & 0x20) != 0x20) {
                            this.tags = (LazyStringList)new LazyStringArrayList();
                            mutable_bitField0 |= 0x20;
                        }
                        this.tags.add(input.readBytes());
                    }
                }
            } while (go == 0);
        }
        catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so callers can inspect what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on failure. It wraps the tags read-only and freezes the unknown
            // fields, so even the unfinished message carried by an exception has its final shape.
            if ((mutable_bitField0 & 0x20) == 0x20) {
                this.tags = (LazyStringList)new UnmodifiableLazyStringList(this.tags);
            }
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleConfigDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleConfigFieldAccessorTable().ensureFieldAccessorsInitialized((Class)RuleConfig6.class, (Class)RuleConfigBuilder4.class);
    }

    public Parser<RuleConfig6> getParserForType() {
        return RuleConfig6.PARSER;
    }

    public boolean hasName() {
        return (this.presenceBits & 0x1) == 0x1;
    }

    /**
     * When name still holds bytes, they are decoded as UTF-8. The String is cached only if the
     * bytes were valid UTF-8. Invalid bytes stay stored as-is, so getNameBytes still returns the
     * exact input.
     */
    public String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.name = s;
        }
        return s;
    }

    public ByteString getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            // Encodes the cached String and stores the ByteString in its place. Later byte reads
            // and serialization then reuse it without re-encoding.
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.name = (Object)b;
            return b;
        }
        return (ByteString)ref;
    }

    public boolean hasLabel() {
        return (this.presenceBits & 0x2) == 0x2;
    }

    public String getLabel() {
        final Object ref = this.label;
        if (ref instanceof String) {
            return (String)ref;
        }
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.label = s;
        }
        return s;
    }

    public ByteString getLabelBytes() {
        final Object ref = this.label;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label = (Object)b;
            return b;
        }
        return (ByteString)ref;
    }

    public boolean hasEnabled() {
        return (this.presenceBits & 0x4) == 0x4;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean hasPriority() {
        return (this.presenceBits & 0x8) == 0x8;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasLimit() {
        return (this.presenceBits & 0x10) == 0x10;
    }

    public int getLimit() {
        return this.limit;
    }

    public List<String> getTagsList() {
        // After a parse that read at least one tag, this is the unmodifiable wrapper; otherwise it
        // is the shared empty list. Either way callers cannot add to it.
        return (List<String>)this.tags;
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    public String getTags(final int index) {
        // Returns the entry as a String. An index outside 0 to getTagsCount()-1 throws from the
        // underlying list.
        return (String)this.tags.get(index);
    }

    public ByteString getTagsBytes(final int index) {
        return this.tags.getByteString(index);
    }

    /**
     * Shared by the parsing constructor and the default instance. These are the values a reader
     * sees for any field whose presence bit is clear.
     */
    private void initFields() {
        this.name = "";
        this.label = "";
        this.enabled = false;
        this.priority = 0;
        this.limit = 0;
        this.tags = (LazyStringList)LazyStringArrayList.EMPTY;
    }

    /**
     * No field is checked for presence here, so the first call caches 1 and every call returns
     * true.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        final int go = DynamicRulesManager_Factory.go;
        // Computes and caches the size before any bytes are written; the returned value is not
        // used in this method.
        this.getSerializedSize();
        if ((this.presenceBits & 0x1) == 0x1) {
            output.writeBytes(2, this.getNameBytes());
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            output.writeBytes(3, this.getLabelBytes());
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            output.writeBool(4, this.enabled);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            output.writeInt32(5, this.priority);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            output.writeInt32(6, this.limit);
        }
        for (int i = 0; i < this.tags.size(); ++i) {
            // Each tag goes out as its own field-7 entry, using the byte form from the list so it
            // is not re-encoded.
            output.writeBytes(7, this.tags.getByteString(i));
            if (go != 0) {
                break;
            }
        }
        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        final int go = DynamicRulesManager_Factory.go;
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int memoizedSerializedSize = 0;
        if ((this.presenceBits & 0x1) == 0x1) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
        }
        if ((this.presenceBits & 0x2) == 0x2) {
            memoizedSerializedSize += CodedOutputStream.computeBytesSize(3, this.getLabelBytes());
        }
        if ((this.presenceBits & 0x4) == 0x4) {
            memoizedSerializedSize += CodedOutputStream.computeBoolSize(4, this.enabled);
        }
        if ((this.presenceBits & 0x8) == 0x8) {
            memoizedSerializedSize += CodedOutputStream.computeInt32Size(5, this.priority);
        }
        if ((this.presenceBits & 0x10) == 0x10) {
            memoizedSerializedSize += CodedOutputStream.computeInt32Size(6, this.limit);
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
            if (go != 0) {
                break;
            }
        }
        // The 1 * count term adds one tag byte per list entry, since tag 58 fits in a single
        // varint byte. Example: tags "a" and "bc" give dataSize (1+1)+(1+2)=5, plus 2 tag bytes,
        // so 7 bytes on top of the single fields and unknown fields.
        return this.memoizedSerializedSize = memoizedSerializedSize + dataSize + 1 * this.getTagsList().size() + this.getUnknownFields().getSerializedSize();
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates Java serialization to the superclass replacement object instead of writing
        // this class's fields.
        return super.writeReplace();
    }

    public static RuleConfig6 parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException
        // on malformed data.
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(data);
    }

    public static RuleConfig6 parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig6 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(data);
    }

    public static RuleConfig6 parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(data, extensionRegistry);
    }

    public static RuleConfig6 parseFrom(final InputStream input) throws IOException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(input);
    }

    public static RuleConfig6 parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleConfig6 parseDelimitedFrom(final InputStream input) throws IOException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message.
        return (RuleConfig6)RuleConfig6.PARSER.parseDelimitedFrom(input);
    }

    public static RuleConfig6 parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig6)RuleConfig6.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static RuleConfig6 parseFrom(final CodedInputStream input) throws IOException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(input);
    }

    public static RuleConfig6 parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return (RuleConfig6)RuleConfig6.PARSER.parseFrom(input, extensionRegistry);
    }

    public static RuleConfigBuilder4 newBuilder() {
        return RuleConfigBuilder4.createBuilder();
    }

    public RuleConfigBuilder4 createBuilder() {
        return newBuilder();
    }

    public static RuleConfigBuilder4 newBuilderFrom(final RuleConfig6 prototype) {
        // Starts from an empty builder and merges the prototype's fields into it.
        return newBuilder().mergeFrom(prototype);
    }

    public RuleConfigBuilder4 newBuilderFromThis() {
        return newBuilderFrom(this);
    }

    protected RuleConfigBuilder4 newBuilderWithParent(final GeneratedMessage.BuilderParent parent) {
        // The null marker argument only selects the constructor overload; the parent receives
        // change notifications from the builder.
        final RuleConfigBuilder4 builder = new RuleConfigBuilder4(parent, (ConstructorMarker2)null);
        return builder;
    }

    @Override
    protected Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
        return this.newBuilderWithParent(parent);
    }

    @Override
    public Message.Builder toBuilder() {
        return this.newBuilderFromThis();
    }

    @Override
    public Message.Builder newBuilderForType() {
        return this.createBuilder();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return this.getDefault();
    }

    RuleConfig6(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final ConstructorMarker2 constructorMarker2) throws InvalidProtocolBufferException {
        // The marker parameter only separates this overload from the private constructor it
        // forwards to.
        this(codedInputStream, extensionRegistryLite);
    }

    static boolean alwaysUseFieldBuildersEnabled() {
        return GeneratedMessage.alwaysUseFieldBuilders;
    }

    RuleConfig6(final GeneratedMessage.Builder generatedMessage$Builder, final ConstructorMarker2 constructorMarker2) {
        this(generatedMessage$Builder);
    }

    static Object setName(final RuleConfig6 ruleConfig6, final Object name) {
        // Writes the raw field without touching presenceBits. setPresenceBits must also be called
        // for the value to count as present and be serialized.
        return ruleConfig6.name = name;
    }

    static Object setLabel(final RuleConfig6 ruleConfig6, final Object label) {
        return ruleConfig6.label = label;
    }

    static boolean setEnabled(final RuleConfig6 ruleConfig6, final boolean enabled) {
        return ruleConfig6.enabled = enabled;
    }

    static int setPriority(final RuleConfig6 ruleConfig6, final int priority) {
        return ruleConfig6.priority = priority;
    }

    static int setLimit(final RuleConfig6 ruleConfig6, final int limit) {
        return ruleConfig6.limit = limit;
    }

    static LazyStringList setTags(final RuleConfig6 ruleConfig6, final LazyStringList tags) {
        return ruleConfig6.tags = tags;
    }

    static int setPresenceBits(final RuleConfig6 ruleConfig6, final int presenceBits) {
        // Replaces the whole bit set. Callers must pass every bit they want kept, using the masks
        // listed on the field.
        return ruleConfig6.presenceBits = presenceBits;
    }

    static Object getNameField(final RuleConfig6 ruleConfig6) {
        // Returns the stored object as-is, which may be either a String or a ByteString.
        return ruleConfig6.name;
    }

    static Object getLabelField(final RuleConfig6 ruleConfig6) {
        return ruleConfig6.label;
    }

    static LazyStringList getTagsField(final RuleConfig6 ruleConfig6) {
        return ruleConfig6.tags;
    }
}
